/*
 * Shows a list of use cases, each with a command name, in a RecyclerView inside a StatefulLayout
 * that can switch to error or empty-state screens. On start the fragment checks the saved business
 * map id and connectivity, then fills the list locally and binds a fresh adapter. If a network
 * response arrives, its "data" array is parsed with Gson and replaces the list. Each error
 * screen's button resets the layout to content and reruns the same start-up check, so a retry
 * follows the same path as the first load.
 */
package com.renriza.nucleusapp.Fragments.ICS

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.IcsUseCasesRecyclerAdapter
import com.renriza.nucleusapp.Model.IcsUseCase
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse

import org.json.JSONObject

/**
 * Fragment listing ICS use cases (bot commands)
 */
class ICSUseCaseFragment : Fragment(),OnNetworkResponse {
    private var rootViewDashboard: View? = null
    private val TAG = "ICSUseCaseFragment"
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    /**
     * Starts as an empty list so that the first clear() in getIcsUseCasesList has something to act
     * on; the reference is swapped out in onNetworkResponse.
     */
    var mIcsUseCaseArrayList: ArrayList<IcsUseCase>? = ArrayList<IcsUseCase>()
    private var adapter: IcsUseCasesRecyclerAdapter? = null

    var networkHelper : NetworkHelper?=null
    /**
     * Shared by every error screen: showing content first hides the error view, so a retry that
     * ends in no action still leaves the list area visible.
     */
    private var clickListenerError: View.OnClickListener? = View.OnClickListener {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
        initComponents()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_ics_use_case, container, false)
        return rootViewDashboard
    }

    /**
     * initHere must run before initComponents, because initComponents dereferences
     * userSavedPreferences and cd with !! and would throw if they were still null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initHere()
        initComponents()
    }

    private fun initHere() {
        networkHelper = NetworkHelper(requireActivity())
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    /**
     * When businessMapId is null or empty, nothing runs at all, so the layout keeps whatever state
     * it already shows.
     */
    private fun initComponents() {
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId.isNotEmpty()) {
            if (cd!!.isConnectedToInternet) {
                getIcsUseCasesList()
            } else {
                showNoInternetConnection()
            }
        }
    }

    /**
     * Clearing before the rebuild keeps a retry from appending a second set of entries to the
     * first.
     */
    private fun getIcsUseCasesList() {
        mIcsUseCaseArrayList!!.clear()
        setupBotsProcessListView()
    }

    /**
     * The list stores references, so repeated adds share objects: it ends with 9 rows, where iuc
     * appears twice, iuc1 and iuc2 three times each, and iuc3 once.
     */
    private fun setupBotsProcessListView() {

        //Setup Recyclerview with sample entries
        val iuc = IcsUseCase()
        iuc.botCommandName = "Northwind-Termination"
        val iuc1 = IcsUseCase()
        iuc1.botCommandName = "Fabrikam-WifiCreation"

        val iuc2 = IcsUseCase()
        iuc2.botCommandName = "Northwind-Termination"
        val iuc3 = IcsUseCase()
        iuc3.botCommandName = "Fabrikam-WifiCreation"
        mIcsUseCaseArrayList!!.add(iuc)
        mIcsUseCaseArrayList!!.add(iuc1)
        mIcsUseCaseArrayList!!.add(iuc1)
        mIcsUseCaseArrayList!!.add(iuc1)

        mIcsUseCaseArrayList!!.add(iuc2)
        mIcsUseCaseArrayList!!.add(iuc2)
        mIcsUseCaseArrayList!!.add(iuc2)

        mIcsUseCaseArrayList!!.add(iuc3)
        mIcsUseCaseArrayList!!.add(iuc)
        // A new adapter is created on each call, bound to the current list reference.
        adapter = IcsUseCasesRecyclerAdapter(requireActivity(), mIcsUseCaseArrayList!!)
        setUpRecyclerView()
    }

    /**
     * Sets the layout manager, the adapter and fixed size on the same RecyclerView; requireView
     * throws if the fragment has no view.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.mICSUseCaseRecyclerView)!!.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.mICSUseCaseRecyclerView)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.mICSUseCaseRecyclerView)!!.setHasFixedSize(true)
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): ICSUseCaseFragment {
            val fragment = ICSUseCaseFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Any non-zero code, or any other tag, even with code 0, leads to the timeout screen.
        if (responseCode == 0 && tag == "GetProcessListData") {
            val json = JSONObject(response)
            // JSONObject.get throws JSONException when "data" is absent, so in practice these
            // checks separate a JSON null, whose string form is "null", and an empty array "[]"
            // from real content.
            if (json["data"] != null && json["data"].toString() != "null" && json["data"].toString() != "[]") {
                Log.e("ProcessList", json["data"].toString())
                val gson = Gson()
                mIcsUseCaseArrayList?.clear()

                // The list reference is replaced here, so the old adapter no longer sees it;
                // a new adapter is built below bound to this new list.
                mIcsUseCaseArrayList = gson.fromJson<Any>(
                    json.getJSONArray("data").toString(),
                    object : TypeToken<ArrayList<IcsUseCase?>?>() {}.type
                ) as ArrayList<IcsUseCase>
                // Content is shown before binding so that the list is visible in place of any
                // earlier error screen.
                requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
                // The adapter is bound to the parsed entries only.
                adapter = IcsUseCasesRecyclerAdapter(requireActivity(), mIcsUseCaseArrayList!!)
                setUpRecyclerView()
            }
            else {
                // Reached for a JSON null or an empty array; the Refresh button reruns
                // initComponents.
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty " + json["data"])
            }
        }
        else {
            showTimeOutException()
        }
    }

    /**
     * Each show* method checks that the stateful view exists before replacing its content with a
     * custom state built from an image, text and the retry listener.
     */
    private fun showTimeOutException() {
        if (requireView().findViewById<View>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_timeout, 200, 200)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    private fun showNoDataFoundMessage() {
        if (requireView().findViewById<View>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 200, 200)
                    .message("There are no process list here, please refresh it")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    private fun showFailedMessage() {
        if (requireView().findViewById<View>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_failed, 200, 200)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    private fun showNoInternetConnection() {
        if (requireView().findViewById<View>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 200, 200)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }
}
