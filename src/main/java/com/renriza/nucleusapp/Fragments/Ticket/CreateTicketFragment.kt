/*
 * Builds a ticket-creation form with five dropdowns (environment, feature, KPI, priority and
 * type), each backed by a list that starts with a placeholder entry whose ID is "00" and then
 * holds the entries from CommonHelper. After the host activity is created, initHere builds the
 * network helper, connection detector and preference wrapper, and only then does initComponents
 * fill the spinners, because the priority spinner reads from the preferences. Each spinner's
 * listener copies the chosen entry's ID into its own selected...ID field. Network replies come
 * back through onNetworkResponse, which acts only on the "GetProcessListData" tag and logs that
 * reply's data.
 */
package com.renriza.nucleusapp.Fragments.Ticket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.CreateTicketAdapters.SpinnerEnvironmentAdapter
import com.renriza.nucleusapp.Adapters.CreateTicketAdapters.SpinnerFeatureAdapter
import com.renriza.nucleusapp.Adapters.CreateTicketAdapters.SpinnerTicketKPIAdapter
import com.renriza.nucleusapp.Adapters.CreateTicketAdapters.SpinnerTicketPriorityAdapter
import com.renriza.nucleusapp.Adapters.CreateTicketAdapters.SpinnerTicketTypeAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.CreateTicket.Environment
import com.renriza.nucleusapp.Model.CreateTicket.Feature
import com.renriza.nucleusapp.Model.CreateTicket.TicketKPI
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.CreateTicket.TicketType
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class CreateTicketFragment : Fragment(), OnNetworkResponse {

    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences
    private val TAG = "CreateTicketFragment"
    /**
     * Nullable and set in initHere, so it stays null until onActivityCreated has run.
     */
    var networkHelper: NetworkHelper? = null
    /**
     * Each selected...ID holds the ID of the current choice in its spinner; it is null until that
     * spinner's listener first fires and "00" while the placeholder is chosen.
     */
    private var selectedEnvironmentID: String? = null
    private var selectedFeatureID: String? = null
    private var selectedKPIID: String? = null
    private var selectedTicketPriorityID: String? = null
    private var selectedTicketTypeID: String? = null
    private var rootViewDashboard: View? = null
    /**
     * Each list without the mySpinner prefix backs a spinner adapter. Index 0 is the placeholder
     * and index n+1 holds the nth CommonHelper entry, so a spinner position indexes straight into
     * it.
     */
    private val myEnvironmentArrayList = ArrayList<Environment>()
    /**
     * The mySpinner...ArrayList fields hold a CommonHelper list only while it is copied and are
     * cleared right after. Being lateinit, reading one before its init method has run throws.
     */
    private lateinit var mySpinnerEnvironmentArrayList: ArrayList<Environment>
    private val myFeatureArrayList = ArrayList<Feature>()
    private lateinit var mySpinnerFeatureArrayList: ArrayList<Feature>
    private val mKPIArrayList = ArrayList<TicketKPI>()
    private lateinit var mySpinnerKPIArrayList: ArrayList<TicketKPI>
    private val myTicketPriorityArrayList = ArrayList<TicketPriority>()
    private lateinit var mySpinnerTicketPriorityArrayList: ArrayList<TicketPriority>
    private val myTicketTypeArrayList = ArrayList<TicketType>()
    private lateinit var mySpinnerTicketTypeArrayList: ArrayList<TicketType>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_create_ticket, container, false)
        // The spinners are wired later, in onActivityCreated, once requireView() can find them in
        // this inflated view.
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initHere must run first: initSpinnerTicketPriorityFunctionality reads the lateinit
        // userSavedPreferences, and that read would throw UninitializedPropertyAccessException if
        // the order were swapped.
        initHere()
        initComponents()
    }

    private fun initHere() {
        // requireActivity() throws IllegalStateException if the fragment is not attached, while
        // the next two constructors receive the nullable activity as is.
        networkHelper = NetworkHelper(requireActivity())
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    private fun initComponents() {
        // Each mGet... wrapper only calls its initSpinner... method, which fills the spinner
        // synchronously from CommonHelper, so all five spinners are ready when this method
        // returns.
        mGetSpinnerEnvironmentListFromServer()
        mGetSpinnerFeatureListFromServer()
        mGetSpinnerTicketKPIListFromServer()
        mGetSpinnerTicketPriorityListFromServer()
        mGetSpinnerTicketTypeListFromServer()
    }

    private fun mGetSpinnerEnvironmentListFromServer() {
        initSpinnerEnvironmentFunctionality()
    }

    private fun mGetSpinnerFeatureListFromServer() {
        initSpinnerFeatureFunctionality()
    }

    private fun mGetSpinnerTicketKPIListFromServer() {
        initSpinnerTicketKpiFunctionality()
    }

    private fun mGetSpinnerTicketPriorityListFromServer() {
        initSpinnerTicketPriorityFunctionality()
    }

    private fun mGetSpinnerTicketTypeListFromServer() {
        initSpinnerTicketTypeFunctionality()
    }

    private fun initSpinnerEnvironmentFunctionality() {

        val environment = Environment()
        environment.environmentID = "00"
        environment.environmentName = "Select Environment"
        // Clearing first keeps a repeat call from stacking a second placeholder and duplicate
        // entries.
        myEnvironmentArrayList.clear()
        myEnvironmentArrayList.add(environment)

        // The !! throws NullPointerException if getEnvArray returns null. For example, a result of
        // [A, B] gives the adapter list [placeholder, A, B].
        mySpinnerEnvironmentArrayList = CommonHelper.getEnvArray()!!
        //adding spinner data
        for (i in mySpinnerEnvironmentArrayList.indices){
            myEnvironmentArrayList.add(mySpinnerEnvironmentArrayList[i])
        }

        // After the copy, the entries live only in myEnvironmentArrayList, which is the list the
        // adapter and the listener both read.
        mySpinnerEnvironmentArrayList.clear()

        val myEnvironmentListAdapter = SpinnerEnvironmentAdapter(requireActivity(),myEnvironmentArrayList)

        requireView().findViewById<Spinner>(R.id.createTSpinnerEnvironment).adapter = myEnvironmentListAdapter
        requireView().findViewById<Spinner>(R.id.createTSpinnerEnvironment)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                l: Long
            ) {
                // The adapter was given this same list, so the position maps directly to the
                // entry. With [placeholder, A, B], position 2 stores B's ID. The !! throws if that
                // entry's environmentID is null.
                selectedEnvironmentID = myEnvironmentArrayList[position].environmentID!!

                if (myEnvironmentArrayList[position].environmentID!! == "00") {
                } else {
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    private fun initSpinnerFeatureFunctionality() {

        val feature = Feature()
        feature.featureId = "00"
        feature.featureName = "Select Feature"
        myFeatureArrayList.clear()
        myFeatureArrayList.add(feature)

        // The steps follow the environment spinner: placeholder "00", the CommonHelper entries
        // behind it, and the !! throwing if getFturArray returns null.
        mySpinnerFeatureArrayList = CommonHelper.getFturArray()!!
        //adding spinner features
        for (i in mySpinnerFeatureArrayList.indices){
            myFeatureArrayList.add(mySpinnerFeatureArrayList[i])
        }

        mySpinnerFeatureArrayList.clear()


        val mySpinnerFeatureListAdapter = SpinnerFeatureAdapter(requireActivity(),myFeatureArrayList)

        requireView().findViewById<Spinner>(R.id.createTSpinnerFeature).adapter = mySpinnerFeatureListAdapter
        requireView().findViewById<Spinner>(R.id.createTSpinnerFeature)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                l: Long
            ) {
                // The position indexes myFeatureArrayList directly. Position 0 yields "00", and a
                // null featureId throws.
                selectedFeatureID = myFeatureArrayList[position].featureId!!

                if (myFeatureArrayList[position].featureId!! == "00") {
                } else {
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    private fun initSpinnerTicketKpiFunctionality() {

        val ticketKPI = TicketKPI()
        ticketKPI.ticketKPIId = "00"
        ticketKPI.ticketKPIName = "Select KPI"
        mKPIArrayList.clear()
        mKPIArrayList.add(ticketKPI)

        // getKpiArray returning null throws here. Otherwise its entries follow the "Select KPI"
        // placeholder in mKPIArrayList.
        mySpinnerKPIArrayList = CommonHelper.getKpiArray()!!
        //adding spinner KPIs
        for (i in mySpinnerKPIArrayList.indices){
            mKPIArrayList.add(mySpinnerKPIArrayList[i])
        }

        mySpinnerKPIArrayList.clear()


        val mySpinnerKPIListAdapter = SpinnerTicketKPIAdapter(requireActivity(),mKPIArrayList)

        requireView().findViewById<Spinner>(R.id.createTSpinnerTicketKPI).adapter = mySpinnerKPIListAdapter
        requireView().findViewById<Spinner>(R.id.createTSpinnerTicketKPI)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                l: Long
            ) {
                // Position 0 stores "00". Any other position stores the ticketKPIId of the
                // matching CommonHelper entry.
                selectedKPIID = mKPIArrayList[position].ticketKPIId!!

                if (mKPIArrayList[position].ticketKPIId!! == "00") {
                } else {
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    private fun initSpinnerTicketPriorityFunctionality() {

        val ticketPriority = TicketPriority()
        ticketPriority.priorityId = "00"
        ticketPriority.priorityname = "Select Priority"
        myTicketPriorityArrayList.clear()
        myTicketPriorityArrayList.add(ticketPriority)

        // The priority list is the one saved from the support master data (GetSMStatus); before
        // Support has saved it, only the placeholder is offered.
        mySpinnerTicketPriorityArrayList = if (userSavedPreferences!!.smStatusPriorityList != null) CommonHelper.getpriArray(userSavedPreferences!!.smStatusPriorityList)!! else ArrayList()
        //adding spinner priorities
        for (i in mySpinnerTicketPriorityArrayList.indices){
            myTicketPriorityArrayList.add(mySpinnerTicketPriorityArrayList[i])
        }

        mySpinnerTicketPriorityArrayList.clear()


        // When smStatusPriorityList was null, this adapter holds only the "Select Priority" entry,
        // so selectedTicketPriorityID can only become "00".
        val mySpinnerTicketPriorityListAdapter = SpinnerTicketPriorityAdapter(requireActivity(),myTicketPriorityArrayList)

        requireView().findViewById<Spinner>(R.id.createTSpinnerTicketPriority).adapter = mySpinnerTicketPriorityListAdapter
        requireView().findViewById<Spinner>(R.id.createTSpinnerTicketPriority)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                l: Long
            ) {
                // The priority IDs come from the list parsed out of the saved preference string,
                // shifted by one position for the placeholder.
                selectedTicketPriorityID = myTicketPriorityArrayList[position].priorityId!!

                if (myTicketPriorityArrayList[position].priorityId!! == "00") {
                } else {
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    private fun initSpinnerTicketTypeFunctionality() {

        val ticketType = TicketType()
        ticketType.ticketTypeId = "00"
        ticketType.ticketTypeName = "Select Type"
        myTicketTypeArrayList.clear()
        myTicketTypeArrayList.add(ticketType)

        // getTypArray returning null throws here. Otherwise its entries follow the "Select Type"
        // placeholder.
        mySpinnerTicketTypeArrayList = CommonHelper.getTypArray()!!
        //adding spinner types
        for (i in mySpinnerTicketTypeArrayList.indices){
            myTicketTypeArrayList.add(mySpinnerTicketTypeArrayList[i])
        }

        mySpinnerTicketTypeArrayList.clear()


        val mySpinnerTicketTypeListAdapter = SpinnerTicketTypeAdapter(requireActivity(),myTicketTypeArrayList)

        requireView().findViewById<Spinner>(R.id.createTSpinnerTicketType).adapter = mySpinnerTicketTypeListAdapter
        requireView().findViewById<Spinner>(R.id.createTSpinnerTicketType)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                l: Long
            ) {
                // Position 0 stores "00". Position n stores the ticketTypeId of the (n-1)th
                // CommonHelper entry.
                selectedTicketTypeID = myTicketTypeArrayList[position].ticketTypeId!!

                if (myTicketTypeArrayList[position].ticketTypeId!! == "00") {
                } else {
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only responseCode 0 is handled; replies with any other code are dropped without logging.
        // The tag then picks which request the reply belongs to.
        if (responseCode == 0) {
            when (tag) {
                "GetProcessListData" -> {

                    // JSONObject(response) throws JSONException when the body is not a JSON
                    // object, and jsonObject["data"] throws when the object has no "data" key.
                    val jsonObject = JSONObject(response)

                    // Data counts as present unless it is JSON null, which prints as "null", or an
                    // empty array printing "[]". For example, {"data":[]} takes the else branch,
                    // while {"data":[1]} is logged.
                    if (jsonObject["data"] != null &&
                        jsonObject["data"].toString() != "null" &&
                        jsonObject["data"].toString() != "[]"
                    ) {

                        // Logged at error level under the fixed tag "ProcessList" rather than this
                        // fragment's TAG.
                        Log.e("ProcessList",jsonObject["data"].toString())

                        Gson()

                    } else {
                        // An empty or null data field is recorded through HyperLog at info level
                        // under this fragment's TAG.
                        HyperLog.i(TAG,"Response is Null or Empty " + jsonObject["data"])
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): CreateTicketFragment =
            CreateTicketFragment().apply {
                // The new fragment gets an empty arguments Bundle.
                arguments = Bundle()
            }
    }
}
