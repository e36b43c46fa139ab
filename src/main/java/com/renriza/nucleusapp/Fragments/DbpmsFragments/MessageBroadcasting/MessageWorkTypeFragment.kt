/*
 * Requests the same broadcast message list endpoint as MessageQueueTypeFragment, with
 * DBPMS_MB_ISEMPUPDATE set to "1", and binds the parsed rows into the layout that fragment
 * inflates. Once the activity is created, the helpers are built and then the request is posted, in
 * that order. A reply tagged GetDBPMSMessageList with responseCode 0 and non-null data is parsed
 * by Gson into myAuditInfoArrayList and given to a new adapter. Failed replies, other tags and
 * null data leave the screen as it was.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments.MessageBroadcasting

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
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSMessageBroadcastingListAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcasting
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import org.json.JSONException
import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MessageWorkTypeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MessageWorkTypeFragment : Fragment(), OnNetworkResponse {

    /**
     * Found in rootViewDashboard only when a reply is bound.
     */
    private var messageBroadcastingRecyclerView: RecyclerView? = null
    /**
     * Kept so bindAuditInfoRecyclerView can search the inflated layout after onCreateView has
     * returned.
     */
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * Created before the request is posted; the request method dereferences it with !!.
     */
    var networkHelper: NetworkHelper? = null
    /**
     * Null until a reply carries data; each such reply replaces the whole list.
     */
    private var myAuditInfoArrayList: List<MessageBroadcasting>? = null
    private var adapter: DBPMSMessageBroadcastingListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the queue-type layout, so the RecyclerView id looked up later comes from that
        // layout.
        rootViewDashboard = inflater.inflate(R.layout.fragment_dbpms_mb_queue_type, container, false)
        return rootViewDashboard



    }

    /**
     * Runs after onCreateView, so rootViewDashboard is set before any reply can be bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()

    }

    private fun initComponents() {
        // Prepares the helpers and asks for the employee messages; it shows no loading state.
        getUserSavedPreferenceData()
        mGetTaskAllocationListFromServer()
    }

    /**
     * Must run before the request, which dereferences userSavedPreferences and networkHelper with
     * !!; activity!! throws if the fragment is detached.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }
    /**
     * Builds a new adapter over the current list on each call, so a later reply replaces the rows;
     * the list must be non-null, which holds because it is assigned just before the call.
     */
    private fun bindAuditInfoRecyclerView() {
        messageBroadcastingRecyclerView =
            rootViewDashboard!!.findViewById<View>(R.id.dbpmsMessageBroadcastingRecyclerView) as RecyclerView
        adapter = DBPMSMessageBroadcastingListAdapter(
            activity!!,
            myAuditInfoArrayList!!
        )

        val mLayoutManager = LinearLayoutManager(activity)
        messageBroadcastingRecyclerView!!.layoutManager = mLayoutManager
        messageBroadcastingRecyclerView!!.adapter = adapter
        messageBroadcastingRecyclerView!!.setHasFixedSize(true)
    }

    /**
     * Unlike the queue fragment, nothing on screen changes before this request is sent.
     */
    private fun mGetTaskAllocationListFromServer() {

        val attributes: MutableMap<String, String> = HashMap()

        // The header is set only when a token is saved; a token_type of "Bearer" and an
        // access_token of "abc" give "Bearer abc".
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            attributes[Constants.OAUTH] =
                "${userSavedPreferences!!.dbpmsAccessToken.token_type} ${userSavedPreferences!!.dbpmsAccessToken.access_token}"
        }
        val objRequest = JsonObject()
        try {
            objRequest.addProperty(Constants.DBPMS_PASSWORD, "")
            objRequest.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // "1" here against "0" in MessageQueueTypeFragment; the body is otherwise the same.
            objRequest.addProperty(Constants.DBPMS_MB_ISEMPUPDATE, "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_LIST, attributes,
            objRequest, Priority.HIGH, "GetDBPMSMessageList", this
        )
    }

    /**
     * Stores the parsed list and binds the RecyclerView; it does not touch the stateful layout.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0) {
            if (tag == "GetDBPMSMessageList") {

                // org.json only extracts data; Gson parses that text again below.
                val responseObject = JSONObject(response)

                // A JSON null under data prints as "null"; such a reply, like a non-zero
                // responseCode, leaves the list and RecyclerView unchanged.
                if (responseObject["data"] != null && responseObject["data"].toString() != "null") {
                    // The TypeToken subclass keeps the generic element type, so Gson builds
                    // MessageBroadcasting objects.
                    val listType = object : TypeToken<ArrayList<MessageBroadcasting>>() {
                    }.type
                    myAuditInfoArrayList = Gson().fromJson<Any>(responseObject["data"].toString(), listType) as ArrayList<MessageBroadcasting>
                    bindAuditInfoRecyclerView()
                }
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MessageWorkTypeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): MessageWorkTypeFragment {
            // The bundle is set before attachment, so the strings are kept if the system recreates
            // the fragment.
            return MessageWorkTypeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

}
