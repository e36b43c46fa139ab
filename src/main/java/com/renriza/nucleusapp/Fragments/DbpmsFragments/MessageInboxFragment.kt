/*
 * Loads inbox messages from the server into a list and lets a row be marked as submitted. Once the
 * view exists, the fragment posts the user and client IDs, with the saved token when there is one.
 * The reply comes back through onNetworkResponse, routed by its tag string, is parsed with Gson
 * into MessageInbox items and is bound to a RecyclerView, or a no-data view is shown instead. A
 * row action from the adapter returns through OnClickCompletedForApproveList, which posts that
 * row's message ID to the update endpoint. On the exact success text, the row's isSubmit flag is
 * set and the list is redrawn. Both requests share myAuditInfoArrayList, so an update needs a list
 * that has already loaded.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSMessageInboxListAdapter
import com.renriza.nucleusapp.Interfaces.OnClickListenerForApproveList
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageInbox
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
import org.json.JSONException
import org.json.JSONObject

/**
 * Argument keys written by newInstance; this class does not read them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MessageInboxFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MessageInboxFragment : Fragment(), OnClickListenerForApproveList, OnNetworkResponse {
    private var rootViewDashboard: View? = null
    private var dbpmsMessageInboxRecyclerView: RecyclerView? = null
    private var adapter: DBPMSMessageInboxListAdapter? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Parsed inbox rows; null until the list request succeeds. The update path indexes it by
     * adapter position, and the success branch flags entries in it.
     */
    private var myAuditInfoArrayList: List<MessageInbox>? = null
    /**
     * Row index of the update being answered, read by the update branch of onNetworkResponse to
     * pick the row to flag.
     */
    var position: Int? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_message_inbox, container, false)
        return rootViewDashboard
    }

    /**
     * initComponents is called here rather than in onCreateView because the fetch uses
     * requireView, which works only after onCreateView has returned the inflated root.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents() {
        // The helpers are created first because the fetch below dereferences userSavedPreferences
        // and networkHelper with !!.
        getUserSavedPreferenceData()
        mGetTaskAllocationListFromServer()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // activity!! throws if the fragment is not attached when this runs.
        networkHelper = NetworkHelper(activity!!)
    }

    /**
     * Runs only after a non-empty list has parsed. The fragment itself is passed as the click
     * listener, so row actions come back to OnClickCompletedForApproveList.
     */
    private fun bindAuditInfoRecyclerView() {
        dbpmsMessageInboxRecyclerView = rootViewDashboard!!.findViewById(R.id.dbpmsMessageInboxRecyclerView)
        adapter = DBPMSMessageInboxListAdapter(this, myAuditInfoArrayList!!)
        dbpmsMessageInboxRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        dbpmsMessageInboxRecyclerView!!.adapter = adapter
        dbpmsMessageInboxRecyclerView!!.setHasFixedSize(true)
    }

    private fun mGetTaskAllocationListFromServer() {
        // The loading state stays until a reply with code 0 and this tag arrives, when
        // onNetworkResponse swaps it for the content or the no-data view.
        val statefulLayout = requireView().findViewById<StatefulLayout>(R.id.stateful)
        statefulLayout.showLoading()
        val headerHashMap: MutableMap<String, String> = HashMap()
        // The auth header is added only when a token is saved. Its value is the token type, a
        // space and the access token, so type "T" and token "X" give "T X".
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            val accessToken = userSavedPreferences!!.dbpmsAccessToken
            headerHashMap[Constants.OAUTH] = "" + accessToken.token_type + " " + accessToken.access_token
        }
        val paramObject = JsonObject()
        try {
            paramObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            paramObject.addProperty(Constants.DBPMS_PASSWORD, "")
            paramObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This tag string is how onNetworkResponse recognises the list reply, so it must match the
        // first branch exactly.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MESSAGE_INBOX_LIST,
            headerHashMap,
            paramObject,
            Priority.HIGH,
            "GetDBPMSMIDetails",
            this
        )
    }

    /**
     * Adapter row callback. Position is an index into myAuditInfoArrayList, in the same order the
     * adapter was given.
     */
    override fun OnClickCompletedForApproveList(position: Int, flag: Boolean) {
        mUpdateMessageBoxIntoServer(position, flag)
    }

    /**
     * The position is kept in a field so the reply handler knows which row to mark. Each request's
     * listener sets it back to its own position before the reply is handled.
     */
    private fun mUpdateMessageBoxIntoServer(position: Int, flag: Boolean) {
        this.position = position
        val headerHashMap: MutableMap<String, String> = java.util.HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            val accessToken =
                userSavedPreferences!!.dbpmsAccessToken
            headerHashMap[Constants.OAUTH] = "" + accessToken.token_type + " " + accessToken.access_token
        }
        val paramObject = JsonObject()
        try {
            paramObject.addProperty(Constants.DBPMS_PASSWORD, "")
            // Throws if the list has not loaded, because of the !!, or if position is outside the
            // list.
            paramObject.addProperty(Constants.DBPMS_MI_MSGID, myAuditInfoArrayList!![position].messageID)
            paramObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MESSAGE_INBOX_UPDATE,
            headerHashMap,
            paramObject,
            Priority.HIGH,
            "GetDBPMSUpdateMessageBox",
            object : OnNetworkResponse {
                // Delegates with the unchanged tag, so the update branch of the shared handler
                // processes the reply.
                override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
                    this@MessageInboxFragment.position = position
                    this@MessageInboxFragment.onNetworkResponse(responseCode, response, tag)
                }
            }
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Replies can arrive after the view is destroyed. Returning here keeps requireView from
        // throwing.
        if (view == null) return
        // Only code 0 is acted on. Any other code falls through both branches, leaving the loading
        // state or the list as it was.
        if (responseCode == 0 && tag == "GetDBPMSMIDetails") {
            val jsonObject = JSONObject(response)
            // JSONObject.get throws if the key is absent. A JSON null value prints as "null", so
            // this check rejects both a missing array and a null one.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val statefulLayout = requireView().findViewById<StatefulLayout>(R.id.stateful)
                statefulLayout.showContent()
                // Gson reads the data array into MessageInbox items. The anonymous TypeToken
                // subclass keeps the generic element type at runtime.
                myAuditInfoArrayList = Gson().fromJson(
                    jsonObject.get("data").toString(),
                    object : TypeToken<ArrayList<MessageInbox>>() {}.type
                )
                // An empty array gets the same no-data view as a null data field.
                if (myAuditInfoArrayList!!.isNotEmpty()) {
                    bindAuditInfoRecyclerView()
                } else {
                    showNoDataFoundMessage()

                }
            } else {
                showNoDataFoundMessage()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSUpdateMessageBox") {
            val jsonObject = JSONObject(response)
            // Only this exact message text counts as success. Any other text leaves the row
            // unchanged and shows nothing.
            if (jsonObject.get("responseMessage") != null && jsonObject.get("responseMessage")
                    .toString() == "Update Successfully"
            ) {
                // The wrapping listener set position just before this call, so the flagged row is
                // the one this request was made for.
                myAuditInfoArrayList!![position!!].isSubmit = true
                adapter!!.notifyDataSetChanged()
                Toasty.success(
                    requireActivity(),
                    jsonObject.get("responseMessage").toString(),
                    Toasty.LENGTH_LONG,
                    true
                ).show()
            }

        }


    }

    /**
     * Shows an image, a title and a message. Unlike the other report screens, this view has no
     * retry button.
     */
    private fun showNoDataFoundMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("No message available here")
            )
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MessageInboxFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MessageInboxFragment().apply {
                // Stores both strings under the two argument keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
