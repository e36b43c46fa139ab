/*
 * Fetches the broadcast message list for the signed-in DBPMS client and shows it as a scrolling
 * list inside a stateful layout. Once the activity is created, initComponents builds the
 * connection detector, saved preferences and network helper, and only then posts the request,
 * because the request path dereferences those helpers with !!. The request carries
 * DBPMS_MB_ISEMPUPDATE "0" and, when a token is saved, an auth header. The reply comes back
 * through onNetworkResponse, which parses the data array with Gson into myAuditInfoArrayList and
 * hands it to a newly built adapter. Empty data and failed replies each switch the stateful layout
 * to their own custom state.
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
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Keys under which newInstance stores its two strings in the fragment's arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MessageQueueTypeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MessageQueueTypeFragment : Fragment(), OnNetworkResponse {

    /**
     * Looked up from rootViewDashboard each time a reply is bound, and given a new adapter each
     * time.
     */
    private var messageBroadcastingRecyclerView: RecyclerView? = null
    /**
     * The view returned by onCreateView; bindAuditInfoRecyclerView searches it, so it must be
     * inflated before any reply is handled.
     */
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    /**
     * Supplies the DBPMS access token and client id for the request body and header; built in
     * getUserSavedPreferenceData.
     */
    private var userSavedPreferences: UserSavedPreferences? = null

    var networkHelper: NetworkHelper? = null
    /**
     * Null until the first reply with non-null data. Each such reply replaces it as a whole and
     * never appends to it.
     */
    private var myAuditInfoArrayList: List<MessageBroadcasting>? = null
    private var adapter: DBPMSMessageBroadcastingListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootViewDashboard = inflater.inflate(R.layout.fragment_dbpms_mb_queue_type, container, false)
        return rootViewDashboard



    }


    /**
     * Runs after onCreateView, so view and rootViewDashboard are already non-null when the request
     * method looks up the stateful layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MessageQueueTypeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): MessageQueueTypeFragment {
            // The bundle is set before the fragment is attached, so the strings are kept when the
            // system recreates the fragment.
            return MessageQueueTypeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    /**
     * Order matters: getUserSavedPreferenceData must create the helpers that the request method
     * dereferences with !!.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        mGetTaskAllocationListFromServer()
    }

    /**
     * NetworkHelper is given activity!!, so this throws unless the fragment is attached to an
     * activity.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }
    /**
     * Builds a new adapter over the current list on each call, so a later reply replaces the rows
     * instead of adding to them; myAuditInfoArrayList must be non-null, and it is only called
     * right after that field is assigned.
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
     * Posts one request to the message list endpoint tagged GetDBPMSMessageList, the tag
     * onNetworkResponse matches to recognise the reply.
     */
    private fun mGetTaskAllocationListFromServer() {
        // Only a reply tagged GetDBPMSMessageList replaces this loading state.
        view!!.findViewById<StatefulLayout>(R.id.stateful).showLoading()

        val attributes: MutableMap<String, String> = HashMap()

        // The header is added only when a token is saved; a token_type of "Bearer" and an
        // access_token of "abc" give "Bearer abc".
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            attributes[Constants.OAUTH] =
                "${userSavedPreferences!!.dbpmsAccessToken.token_type} ${userSavedPreferences!!.dbpmsAccessToken.access_token}"
        }
        val objRequest = JsonObject()
        try {
            objRequest.addProperty(Constants.DBPMS_PASSWORD, "")
            objRequest.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // This fragment sends "0" here, while MessageWorkTypeFragment builds the same body
            // with "1"; that field is the only difference between their requests.
            objRequest.addProperty(Constants.DBPMS_MB_ISEMPUPDATE, "0")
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
     * A non-zero responseCode for this request shows the failure state; any other tag is ignored.
     * Replies arriving after the view is gone are ignored.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (view == null) return

        if (responseCode == 0) {
            if (tag == "GetDBPMSMessageList") {
                // The content state is shown first; when data turns out to be null, the no-data
                // state below replaces it.
                view!!.findViewById<StatefulLayout>(R.id.stateful).showContent()
                // org.json is used only to pull out data, whose text is then parsed a second time
                // by Gson.
                val responseObject = JSONObject(response)

                // A JSON null stored under data prints as the string "null", so this comparison is
                // what sends such a reply to the no-data state.
                if (responseObject["data"] != null && responseObject["data"].toString() != "null") {
                    // The anonymous TypeToken subclass keeps the element type at runtime, so Gson
                    // builds MessageBroadcasting objects rather than generic maps.
                    val listType = object : TypeToken<ArrayList<MessageBroadcasting>>() {
                    }.type
                    myAuditInfoArrayList = Gson().fromJson<Any>(responseObject["data"].toString(), listType) as ArrayList<MessageBroadcasting>
                    bindAuditInfoRecyclerView()
                } else {
                    showNoDataFoundMessage()
                }


            }
        } else if (tag == "GetDBPMSMessageList") {
            showFailedMessage()
        }
    }
    /**
     * Each show method checks that the stateful layout exists, then replaces its content with a
     * custom state whose image is 200 by 200.
     */
    private fun showTimeOutException() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(
                            R.drawable.ic_timeout,
                            200,
                            200
                        )
                        .title("OPERATION TIMED OUT!")
                        .message("A communication error occurred: \"Operation timed out\"")
                )
        }

    }

    /**
     * The no-data state has an image and a message but no title; it is shown when the reply's data
     * is null.
     */
    private fun showNoDataFoundMessage() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(
                            R.drawable.ic_nodata,
                            200,
                            200
                        )
                        .message("There are no queue specific list here")
                )
        }
    }

    /**
     * Reached from onNetworkResponse when this request's reply has a non-zero responseCode.
     */
    private fun showFailedMessage() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(
                            R.drawable.ic_failed,
                            200,
                            200
                        )
                        .title("Failed!")
                        .message("Something went wrong, please try again")
                )
        }

    }

    /**
     * Shows the no-internet image, title and message in the same stateful layout.
     */
    private fun showNoInternetConnection() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(
                            R.drawable.icon_nointernet,
                            200,
                            200
                        )
                        .title("NO INTERNET")
                        .message("You are not connected to Internet, please try later")
                )
        }

    }

}
