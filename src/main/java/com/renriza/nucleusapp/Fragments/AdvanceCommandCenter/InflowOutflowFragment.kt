/*
 * Shows inflow and outflow records in a list that is fetched from a web service for a preset day
 * range or a custom date range, and refetched on a timer. Once the activity exists, the helpers
 * are built. A main-thread Handler then runs a Runnable that sends a request and reposts itself
 * every 59 seconds, using the arguments held in mRefreshParams. The filter dialog's presets and
 * its custom dates also go through getInventoryStatusData, which overwrites mRefreshParams, so the
 * timer repeats the latest choice. Replies arrive in onNetworkResponse, which parses the list with
 * Gson and either builds a new adapter or shows a no-data state.
 */
package com.renriza.nucleusapp.Fragments.AdvanceCommandCenter

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.AdvancedCCAdapter.AdccInflowOutflowAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.ACCInflow
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * Receives the results of the calls it hands to NetworkHelper with itself as the listener.
 */
class InflowOutflowFragment : Fragment(), OnNetworkResponse {

    var rootViewDashboard: View? = null
    private var layout: View? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Replaced by a freshly parsed list on each successful reply, and read when the adapter is
     * built.
     */
    private var adccInflowOutflowArray: ArrayList<ACCInflow>? = ArrayList<ACCInflow>()
    private var adapter: AdccInflowOutflowAdapter? = null
    /**
     * The Runnable reposts itself, so removeCallbacks on someHandler is the only thing that stops
     * the loop.
     */
    var someRunnable: Runnable? = null
    var someHandler: Handler? = null
    private var containerView: ViewGroup? = null
    /**
     * Holds the arguments of the latest request (day count, from date, to date), which the timer
     * reads on each tick.
     */
    private var mRefreshParams = arrayOf("30", "string2", "string3")

    //Date Picker
    private var dbpmsSRFromDate: TextView? = null
    private var dbpmsSRToDate: TextView? = null
    private var sdSubmitFilterButton: Button? = null
    private var sdCancelFilterButton: Button? = null
    /**
     * Rebuilt each time openFilterDialog runs, and the view fields above are pointed at that
     * newest dialog.
     */
    private var dialogFilter: AlertDialog? = null
    private var acc_date_filter_7days: LinearLayout? = null
    private var acc_date_filter_15days: LinearLayout? = null
    private var acc_date_filter_20days: LinearLayout? = null
    private var acc_date_filter_30days: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_acc_inflow_outflow, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The preferences and network helpers must exist before the first timer tick, because
        // getInventoryStatusData dereferences them with !!.
        getUserSavedPreferenceData()
        initComponents()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun initComponents() {
        bindCurrentTime()
        requireView().findViewById<LinearLayout>(R.id.acc_open_date_filter_dialog).setOnClickListener {
            openFilterDialog()
        }
    }

    private fun bindCurrentTime() {
        // Loads the default 30 day data now and then reloads the last selected filter every 59 seconds
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        // Resets to the 30-day default so that the first tick loads 30 days.
        mRefreshParams = arrayOf("30", "string2", "string3")
        someRunnable = object : Runnable {
            override fun run() {
                getInventoryStatusData(mRefreshParams[0], mRefreshParams[1], mRefreshParams[2])
                // Reposts after sending, so another request follows 59 seconds later until the
                // callbacks are removed.
                someHandler!!.postDelayed(this, 59000L)
            }
        }
        // Uses the main looper, so requests start on the UI thread and the UI work that follows
        // also stays there.
        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    private fun openFilterDialog() {
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because the dialog provides the window.
        layout = inflater.inflate(R.layout.dialog_acc_date_filter, null)
        sdSubmitFilterButton = layout!!.findViewById(R.id.sdSubmitFilterButton)
        sdCancelFilterButton = layout!!.findViewById(R.id.sdCancelFilterButton)
        dbpmsSRFromDate = layout!!.findViewById(R.id.dbpmsSRFromDate)
        dbpmsSRToDate = layout!!.findViewById(R.id.dbpmsSRToDate)
        acc_date_filter_7days = layout!!.findViewById(R.id.acc_date_filter_7days)
        acc_date_filter_15days = layout!!.findViewById(R.id.acc_date_filter_15days)
        acc_date_filter_20days = layout!!.findViewById(R.id.acc_date_filter_20days)
        acc_date_filter_30days = layout!!.findViewById(R.id.acc_date_filter_30days)
        dialogFilter = AlertDialog.Builder(activity!!).setView(layout).create()
        // A window feature must be requested before the dialog installs its content, which happens
        // on show, so this call comes first.
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both flags off, only Submit, Cancel or a preset row closes the dialog.
        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)
        datePickerFunctionality()
        dialogFilter!!.show()
        mBindDateButtonFunctionality()
    }

    private fun mBindDateButtonFunctionality() {
        // Each preset sends its day count with fixed second and third values, sets the label and
        // closes the dialog. Because the arguments are stored, the timer keeps repeating that
        // preset.
        acc_date_filter_7days!!.setOnClickListener {
            getInventoryStatusData("7", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "7 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_15days!!.setOnClickListener {
            getInventoryStatusData("15", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "15 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_20days!!.setOnClickListener {
            getInventoryStatusData("20", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "20 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_30days!!.setOnClickListener {
            getInventoryStatusData("30", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "30 Days"
            dialogFilter!!.dismiss()
        }
        sdSubmitFilterButton!!.setOnClickListener {
            // Submit sends "1" with the two chosen dates, and only when
            // CommonHelper.getDateValidation accepts them. Otherwise a toast is shown and the
            // dialog stays open.
            if (CommonHelper.getDateValidation(dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())) {
                getInventoryStatusData("1", dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())
                requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "Custom Date"
                dialogFilter!!.dismiss()
            } else {
                Toasty.error(activity!!, "Please choose valid date", Toast.LENGTH_LONG).show()
            }
        }
        // Cancel leaves mRefreshParams and the label as they were.
        sdCancelFilterButton!!.setOnClickListener { dialogFilter!!.dismiss() }
    }

    private fun datePickerFunctionality() {
        // Both fields start at CommonHelper.getCurrentDate, so submitting without picking anything
        // sends the same day twice.
        setCurrentDate()
        dbpmsSRFromDate!!.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate!!.setOnClickListener { openToDatePicker() }
    }

    private fun setCurrentDate() {
        dbpmsSRFromDate!!.text = CommonHelper.getCurrentDate()
        dbpmsSRToDate!!.text = CommonHelper.getCurrentDate()
    }

    private fun openFromDatePicker() {
        val c = Calendar.getInstance()
        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]
        // Opens on today. monthOfYear is 0-based, hence the +1: month 0 with day 9 writes "1/9/"
        // followed by the year, with no zero padding.
        val datePickerDialog = DatePickerDialog(activity!!,
                { _, year, monthOfYear, dayOfMonth -> dbpmsSRFromDate!!.text = "${monthOfYear + 1}/$dayOfMonth/$year" }, mYear, mMonth, mDay)
        // Setting maxDate to now blocks future days. The two pickers do not limit each other, and
        // Submit only passes both strings to CommonHelper.getDateValidation.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    private fun openToDatePicker() {
        val c = Calendar.getInstance()
        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(activity!!,
                { _, year, monthOfYear, dayOfMonth -> dbpmsSRToDate!!.text = "${monthOfYear + 1}/$dayOfMonth/$year" }, mYear, mMonth, mDay)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    private fun setupInventoryStatusListView() {
        // Builds a new adapter on each successful reply, over the list that was just parsed.
        adapter = AdccInflowOutflowAdapter(activity!!, adccInflowOutflowArray!!)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        val stateful = requireView().findViewById<StatefulLayout>(R.id.stateful)
        // Switches the stateful layout back to content after any earlier no-data state.
        stateful.showContent()
        requireView().findViewById<RecyclerView>(R.id.adccInflowOutFlowRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.adccInflowOutFlowRecyclerView).adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    private fun getInventoryStatusData(mGetNumberOfDays: String, fromDate: String, toDate: String) {
        // Stored before anything is sent, so the timer repeats these arguments even when the early
        // return below skips this request.
        mRefreshParams = arrayOf(mGetNumberOfDays, fromDate, toDate)
        val headersParams: HashMap<String, String> = HashMap<String, String>()
        // The header is added only when a token exists, as token_type, a space and access_token;
        // for example "Bearer" and "abc" give "Bearer abc".
        if (userSavedPreferences!!.getAccessToken() != null) {
            headersParams[Constants.OAUTH] = "${userSavedPreferences!!.getAccessToken().token_type} ${userSavedPreferences!!.getAccessToken().access_token}"
        }
        val data = JsonObject()
        try {
            // If the saved authentication is null, the elvis return leaves without sending, and no
            // reply will come.
            data.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.getUserData().authentication ?: return)
            data.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.businessMapId)
            data.addProperty(Constants.USERID, userSavedPreferences!!.userId)
            data.addProperty(Constants.PARAM1, mGetNumberOfDays)
            data.addProperty(Constants.PARAM2, fromDate)
            data.addProperty(Constants.PARAM3, toDate)
            // The fourth and fifth parameters are always sent as these fixed literals.
            data.addProperty(Constants.PARAM4, "string4")
            data.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag must match the one checked in onNetworkResponse, or the reply is ignored.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_ADCC_INOUTDATA,
                headersParams, data, Priority.HIGH, "getInflowOutflowData", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Replies with another code or tag are dropped, and so are replies that arrive after the
        // view is gone.
        if (responseCode == 0 && tag == "getInflowOutflowData" && view != null) {
            val jObj = JSONObject(response)
            // If the Authentication key is missing or says "Authentication Failed", the screen is
            // left unchanged and no no-data state is shown.
            if (jObj.has("Authentication") && jObj["Authentication"] != "Authentication Failed") {
                // A JSON null turns into the string "null", so an explicit null in the reply also
                // leads to the no-data state.
                if (jObj["InflowOutflowDetails"] != null && jObj["InflowOutflowDetails"].toString() != "null") {
                    val gson = Gson()
                    adccInflowOutflowArray?.clear()
                    // Assigns a new list object, so an adapter built earlier still holds the old
                    // list until setupInventoryStatusListView builds a new one.
                    adccInflowOutflowArray = gson.fromJson(jObj["InflowOutflowDetails"].toString(), object : TypeToken<ArrayList<ACCInflow?>?>() {}.type)
                    // A present but empty array also leads to the no-data state.
                    if (adccInflowOutflowArray!!.size != 0) {
                        setupInventoryStatusListView()
                    } else {
                        showNoDataFoundMessage()
                    }
                } else {
                    showNoDataFoundMessage()
                }
            }
        }
    }

    private fun showNoDataFoundMessage() {
        // The null check skips the update when the view is gone or has no stateful view.
        val stateful = view?.findViewById<StatefulLayout>(R.id.stateful)
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().message("No data available."))
        }
    }

    fun newInstance(position: Int, screenLocation: String): InflowOutflowFragment {
        val inflowOutflowFragment = InflowOutflowFragment()
        val args = Bundle()
        inflowOutflowFragment.arguments = args
        return inflowOutflowFragment
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancels Ion and NetworkHelper requests first and then stops the timer. Any
            // exception, including a null from the !! calls, is printed so that destruction still
            // completes.
            Ion.getDefault(activity!!).cancelAll()
            networkHelper!!.cancelAll()
            someHandler!!.removeCallbacks(someRunnable!!)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
