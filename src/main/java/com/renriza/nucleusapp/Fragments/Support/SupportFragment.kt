/*
 * Shows a drill-down support list in a RecyclerView. It starts from top-level entries built from
 * the saved drawer menu and goes one level deeper each time the adapter reports a click. Each
 * opened level is kept as a JSON string in mSupportItemsArrayList, which works as a back stack
 * that bindSupportBackList pops when the host broadcasts "setsupporticonbackicon". A level with no
 * local children is fetched through NetworkHelper, and the reply comes back in onNetworkResponse,
 * routed by request tag. Navigation state such as the comingFromSupportPage marker and the clicked
 * FAQ and application ids lives in UserSavedPreferences, so the order in which these are written
 * decides how later clicks and back presses behave.
 */
package com.renriza.nucleusapp.Fragments.Support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SupportItemsRecyclerAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerSupport
import com.renriza.nucleusapp.Model.Support.FaqChild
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
 * A simple [Fragment] subclass.
 * Use the [SupportFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class SupportFragment : Fragment(), OnNetworkResponse, OnClickListenerSupport {

    /**
     * Used as the HyperLog tag for response logging.
     */
    private val TAG = "SupportFragment"
    private var rootViewDashboard: View? = null
    /**
     * Created in initHere, so every request path depends on initHere having run first.
     */
    var networkHelper: NetworkHelper? = null
    /**
     * Back stack of level JSON strings, one per opened level below the top list; the last element
     * is the level shown now. It is emptied whenever the top list is rebuilt.
     */
    var mSupportItemsArrayList: ArrayList<String>? = ArrayList()
    /**
     * Like userSavedPreferences, this is set only in initHere and dereferenced with !! everywhere
     * else.
     */
    private var cd: ConnectionDetector? = null
    private var adapter: SupportItemsRecyclerAdapter? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Retry handler for the error screens: it restores the content state and reruns
     * initComponents, which either reloads the top list or shows the no-internet screen again, and
     * reattaches the fab listener.
     */
    private val clickListenerError: View.OnClickListener? = View.OnClickListener {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
        initComponents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_support_main, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView, so the requireView lookups in initComponents find the inflated
     * layout. initHere must come first because initComponents reads cd and userSavedPreferences.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initHere()
        initComponents()
    }

    /**
     * Clearing clickedFaqId makes a later leaf click in OnClickCompleted keep the fab hidden until
     * an id is stored.
     */
    private fun initHere() {
        networkHelper = NetworkHelper(requireActivity())
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        userSavedPreferences!!.clickedFaqId = ""
        // Both receivers are tied to the activity and are removed in onDestroy.
        requireActivity().registerReceiver(mSetBackIconForSupportPage, IntentFilter("setsupporticonbackicon"))
        requireActivity().registerReceiver(mBindSupportDashboardPage, IntentFilter("setsupporticondashboardicon"))
    }

    private fun initComponents() {

        // Only the top-list load depends on connectivity; the fab listener is attached in both
        // cases.
        if (cd!!.isConnectedToInternet) {
            getIcsUseCasesList()
        } else {
            showNoInternetConnection()
        }
        mFabButtonClick()

    }

    /**
     * The fab swaps the list for the ticket form and asks the host to retitle to "Create ticket".
     */
    private fun mFabButtonClick() {
        val fab = requireView().findViewById<FloatingActionButton>(R.id.fabCreateTicket)
        fab.setOnClickListener {
            showTicketFragment()
            sendBroadCastToChangeTicketFragment("Create ticket")
        }
    }

    /**
     * A back press signalled by the host pops one level of the drill-down.
     */
    private val mSetBackIconForSupportPage: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            bindSupportBackList()
        }
    }

    /**
     * The host signal replaces the list with the support dashboard.
     */
    private val mBindSupportDashboardPage: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showSupportDashboardFragment()
        }
    }

    /**
     * Builds the top list from the saved drawer menu and marks the first entry's application as
     * clicked. It then requests that application's ticket options, so they are stored before the
     * ticket form is opened. The markers written at the end make the next click in
     * OnClickCompleted take the top-level path.
     */
    private fun getIcsUseCasesList() {

        setupBotsProcessListView(CommonHelper.bindInitialObjectMappingFAQS(userSavedPreferences!!.drawerMenusFromLocall))

        // Opening the top list discards any levels drilled into before.
        mSupportItemsArrayList?.clear()
        // With an empty top list, no application id is set and no status request is sent.
        if (CommonHelper.bindInitialObjectMappingFAQS(userSavedPreferences!!.drawerMenusFromLocall).size != 0) {
            userSavedPreferences!!.clickedApplicationId = CommonHelper.bindInitialObjectMappingFAQS(userSavedPreferences!!.drawerMenusFromLocall).get(0).applicationId
            mGetSupportModuleStatus()
        }

        userSavedPreferences!!.comingFromSupportPage = "SupportPage1"
        userSavedPreferences!!.comingFromSupportFAQPage = "SupportPage"

    }

    /**
     * Each level gets a new adapter rather than updating the old one; the parameter shadows the
     * field of the same name.
     */
    private fun setupBotsProcessListView(mSupportItemsArrayList: ArrayList<FaqChild>) {
        adapter = SupportItemsRecyclerAdapter(requireActivity(), this, mSupportItemsArrayList)
        setUpRecyclerView()
    }

    /**
     * Hides the child-fragment container and shows the list, undoing showTicketFragment and
     * showSupportDashboardFragment.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<View>(R.id.mTicketFragmentContainer).visibility = View.GONE
        requireView().findViewById<View>(R.id.stateful).visibility = View.VISIBLE

        requireView().findViewById<RecyclerView>(R.id.mSupportRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.mSupportRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.mSupportRecyclerView).setHasFixedSize(true)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Adapter callback: a non-empty supportArray means open that entry's children, and an empty
     * one means a leaf click that only updates the fab. At the top level, children that convert to
     * an empty list are fetched from the server using the entry's ApplicationId; otherwise the
     * string is pushed and shown locally. Example: under "SupportPage2", clicking an entry with
     * children pushes them in the else branch, and the check below then finds the same string on
     * top and skips a second push.
     */
    override fun OnClickCompleted(supportArray: String, mClickedSupportArray: String) {

        if (supportArray != "") {
            userSavedPreferences!!.backIconSupportPage = "mClickedSubMenu"

            // The fab stays hidden while nested levels are shown.
            requireView().findViewById<View>(R.id.fabCreateTicket).visibility = View.GONE
            sendBroadCastToSetBackIconInHomeDrawer()

            if (userSavedPreferences!!.comingFromSupportPage.equals("SupportPage1")) {
                // mConvertSupportItems parses the same string again below when it is not empty.
                if (CommonHelper.mConvertSupportItems(supportArray).size == 0) {
                    if (cd!!.isConnectedToInternet) {
                        mGetFAQsList(supportArray)
                    } else {
                        showNoInternetConnection()
                    }
                } else {
                    mSupportItemsArrayList!!.add(supportArray)
                    setupBotsProcessListView(CommonHelper.mConvertSupportItems(supportArray))
                }
            } else {
                mSupportItemsArrayList!!.add(supportArray)
                setupBotsProcessListView(CommonHelper.mConvertSupportItems(supportArray))

            }

            // The branch above has already pushed supportArray, so the last-element comparison
            // normally matches and prevents a duplicate entry; the assignment keeps the marker
            // unchanged.
            if (userSavedPreferences!!.comingFromSupportPage.equals("SupportPage2")) {
                userSavedPreferences!!.comingFromSupportPage = "SupportPage2"
                if (mSupportItemsArrayList!![mSupportItemsArrayList!!.size - 1] != supportArray) {
                    mSupportItemsArrayList!!.add(supportArray)
                }
                // An empty child array at this depth leads straight to ticket creation.
                if (supportArray == "[]") {
                    showTicketFragment()
                    sendBroadCastToChangeTicketFragment("Create ticket")
                }
            }
        } else {
            // For a leaf click, the fab is shown only when a real FAQ id is stored, meaning
            // neither empty nor the "0" that back navigation writes at application level.
            if (userSavedPreferences!!.clickedFaqId != "") {
                if (userSavedPreferences!!.clickedFaqId != "0") requireView().findViewById<View>(R.id.fabCreateTicket).visibility = View.VISIBLE else requireView().findViewById<View>(R.id.fabCreateTicket).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.fabCreateTicket).visibility = View.GONE
            }
            adapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Carries no extras; callers set backIconSupportPage before sending it.
     */
    private fun sendBroadCastToSetBackIconInHomeDrawer() {
        val ticketIntent = Intent("setsupporticon")
        requireActivity().sendBroadcast(ticketIntent)
    }

    /**
     * The title is "Create ticket" when the form opens and "Support" after a back step.
     */
    private fun sendBroadCastToChangeTicketFragment(mTitle: String) {
        val ticketIntent = Intent("setsupportchangeticketfragmetn")
        ticketIntent.putExtra("mTitle", mTitle)
        requireActivity().sendBroadcast(ticketIntent)
    }

    /**
     * The list and fab are hidden before the container is filled, so only the ticket form is
     * visible.
     */
    private fun showTicketFragment() {
        requireView().findViewById<View>(R.id.mTicketFragmentContainer).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.fabCreateTicket).visibility = View.GONE
        requireView().findViewById<View>(R.id.stateful).visibility = View.GONE
        val mTicketFragment = SupportCreateTicketFragment()
        // The child fragment manager places the ticket page into this fragment's container
        // and replaces whatever was there.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.mTicketFragmentContainer, mTicketFragment.newInstance("", ""), "Dashboard")
                .commit()
    }

    /**
     * Same swap as showTicketFragment but with the dashboard, also recording currentFragment in
     * preferences.
     */
    private fun showSupportDashboardFragment() {
        requireView().findViewById<View>(R.id.mTicketFragmentContainer).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.fabCreateTicket).visibility = View.GONE
        requireView().findViewById<View>(R.id.stateful).visibility = View.GONE
        val mDashboardFragment = SupportDashboardFragment()
        childFragmentManager
                .beginTransaction()
                .replace(R.id.mTicketFragmentContainer, mDashboardFragment, " Support Dashboard")
                .commit()
        userSavedPreferences!!.currentFragment = "SupportDashboard"
    }

    /**
     * Pops one level, and listCount is the index of the top element. Example: with [A,B,C],
     * listCount is 2, so B's items are shown, ids are restored from A, and C is removed. With
     * [A,B], listCount is 1 and index -1 throws IndexOutOfBoundsException, so the catch restores
     * ids from A and B is removed. With [A] or an empty stack, the top list is rebuilt.
     */
    private fun bindSupportBackList() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
        requireView().findViewById<View>(R.id.fabCreateTicket).visibility = View.GONE
        if (!mSupportItemsArrayList!!.isEmpty()) {
            val listCount = mSupportItemsArrayList!!.size - 1
            // A single stacked level means the next view is the top list.
            if (mSupportItemsArrayList!!.size == 0 ||
                    listCount <= 0) {
                userSavedPreferences!!.backIconSupportPage = "mNotClickedSubMenu"
                mSupportItemsArrayList!!.clear()
                userSavedPreferences!!.comingFromSupportPage = "SupportPage1"
                userSavedPreferences!!.clickedFaqId = "0"
                // Back at the top, the first top-level entry becomes the clicked application
                // again, as in getIcsUseCasesList.
                userSavedPreferences!!.clickedApplicationId = CommonHelper.bindInitialObjectMappingFAQS(userSavedPreferences!!.drawerMenusFromLocall).get(0).applicationId!!
                setupBotsProcessListView(CommonHelper.bindInitialObjectMappingFAQS(userSavedPreferences!!.drawerMenusFromLocall))
                sendBroadCastToSetBackIconInHomeDrawer()
            } else {
                // Shows the level below the one being popped.
                setupBotsProcessListView(CommonHelper.mConvertSupportItems(mSupportItemsArrayList!![listCount - 1]))
                try {
                    // The level before the one being shown decides which id is restored
                    if (mSupportItemsArrayList!![listCount - 2] != null) {
                        // A non-empty applicationId on that earlier level's first item marks it as
                        // an application-level list, so the FAQ id resets to "0" and the
                        // application id is kept. Otherwise that item's faqId becomes the clicked
                        // FAQ.
                        if (CommonHelper.mConvertSupportItems(mSupportItemsArrayList!![listCount - 2])[0].applicationId != "") {
                            userSavedPreferences!!.setClickedFaqId("0")
                            userSavedPreferences!!.clickedApplicationId = CommonHelper.mConvertSupportItems(mSupportItemsArrayList!![listCount - 2])[0].applicationId
                        } else {
                            userSavedPreferences!!.setClickedFaqId(CommonHelper.mConvertSupportItems(mSupportItemsArrayList!![listCount - 2])[0].faqId)
                        }
                    }
                } catch (ex: IndexOutOfBoundsException) {
                    userSavedPreferences!!.setClickedFaqId("0")
                    // Back at the KPI level of one application: that application stays the clicked one.
                    userSavedPreferences!!.clickedApplicationId = CommonHelper.mConvertSupportItems(mSupportItemsArrayList!![listCount - 1])[0].applicationId
                }
                // The removal comes after the id restores because those reads index relative to
                // the size before popping.
                mSupportItemsArrayList!!.removeAt(listCount)
                sendBroadCastToChangeTicketFragment("Support")
            }

        } else {
            // An empty stack gets the same reset as the single-level case.
            userSavedPreferences!!.backIconSupportPage = "mNotClickedSubMenu"
            mSupportItemsArrayList!!.clear()
            setupBotsProcessListView(CommonHelper.bindInitialObjectMappingFAQS(userSavedPreferences!!.drawerMenusFromLocall))
            userSavedPreferences!!.comingFromSupportPage = "SupportPage1"
            userSavedPreferences!!.clickedFaqId = "0"
            userSavedPreferences!!.clickedApplicationId = CommonHelper.bindInitialObjectMappingFAQS(userSavedPreferences!!.drawerMenusFromLocall).get(0).applicationId!!
            sendBroadCastToSetBackIconInHomeDrawer()
        }

    }

    /**
     * Shows the loading state until onNetworkResponse replaces it. The entry's ApplicationId is
     * stored in preferences as a string and sent in the request body as an int.
     */
    private fun mGetFAQsList(mDrawerFirstApplicationArray: String) {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val mDrawerClickedFaqsList = JSONObject(mDrawerFirstApplicationArray)

        val mDrawerApplicationid = mDrawerClickedFaqsList.getInt("ApplicationId")
        userSavedPreferences!!.setClickedApplicationId(mDrawerClickedFaqsList.getString("ApplicationId"))
        val headers = HashMap<String,String>()
        // An Authorization-style header is added only when a token is saved, formed as token_type,
        // a space, then access_token.
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] = "${userSavedPreferences!!.accessToken!!.token_type} ${userSavedPreferences!!.accessToken!!.access_token}"
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            jsonObject.addProperty(Constants.SUPPORT_APPLICATIONID, mDrawerApplicationid)
            jsonObject.addProperty(Constants.SUPPORT_ACTION, "Select")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply comes back to onNetworkResponse with the tag "GetSMFaqDetails".
        networkHelper!!.call(Constants.POST,
                WebServicesUrlHelper.GET_SUPPORT_FAQS_LIST_NEW_API,
                headers,
                jsonObject, Priority.HIGH, "GetSMFaqDetails", this);
    }

    /**
     * Fetches ticket options for the stored clickedApplicationId, which must parse as an int. The
     * reply comes back tagged "GetSMStatus".
     */
    private fun mGetSupportModuleStatus() {

        val headers = HashMap<String,String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] = "${userSavedPreferences!!.accessToken!!.token_type} ${userSavedPreferences!!.accessToken!!.access_token}"
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            jsonObject.addProperty(Constants.SUPPORT_APPLICATIONID, userSavedPreferences!!.clickedApplicationId.toInt())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_SUBMIT_TICKET_STATUS, headers,
                jsonObject, Priority.HIGH, "GetSMStatus", this);
    }

    /**
     * Dispatches on the tag. A FAQ reply is dropped if the view is gone, because its handlers call
     * requireView. A failed status request shows nothing.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A non-zero responseCode shows the failure screen for the FAQ request and touches no
        // preferences.
        if (tag.equals("GetSMFaqDetails") && view == null) return
        // On success, data that is non-empty is saved as the second-level list and pushed on the
        // stack. The marker switches to "SupportPage2", so later clicks push children locally
        // instead of fetching them. Data of "null" or "[]", or any parse error, shows the no-data
        // screen.
        if (responseCode == 0 && tag.equals("GetSMFaqDetails")) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.get("data").toString() == "null" ||
                        jsonObject.get("data").toString() == "[]") {
                    showNoDataFoundMessage()
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
                } else {
                    userSavedPreferences!!.setFAQSSecondLevelArrayList(jsonObject.get("data").toString())
                    userSavedPreferences!!.setComingFromSupportPage("SupportPage2")
                    mSupportItemsArrayList!!.add(jsonObject.get("data").toString())
                    setupBotsProcessListView(CommonHelper.bindSecondLeelObjectMappingFAQS(userSavedPreferences!!.getFAQSSecondLevelArrayList()))
                }

            } catch (e: Exception) {
                showNoDataFoundMessage()
            }
        } else if (responseCode == 0 && tag.equals("GetSMStatus")) {
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.get("data") == null ||
                        jsonObject.get("data").toString() == "null") {
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
                } else {

                    // The whole data object is saved first, followed by its five sub-lists in
                    // order. A missing key throws into the catch, which leaves the earlier ones
                    // stored. For example, without "PriorityList", SMStatus, TicketRights and
                    // EmailFlagList are saved and the last three are not.
                    userSavedPreferences!!.setSMStatus(jsonObject.get("data").toString())
                    userSavedPreferences!!.setStatusTicketRightsList(JSONObject(jsonObject.get("data").toString()).get("TicketRights").toString())
                    userSavedPreferences!!.setSMStatusEmailFlagList(JSONObject(jsonObject.get("data").toString()).get("EmailFlagList").toString())
                    userSavedPreferences!!.setSMStatusPriorityList(JSONObject(jsonObject.get("data").toString()).get("PriorityList").toString())
                    userSavedPreferences!!.setStatusArrayList(JSONObject(jsonObject.get("data").toString()).get("StatusList").toString())
                    userSavedPreferences!!.setTypeList(JSONObject(jsonObject.get("data").toString()).get("TypeList").toString())
                }

            } catch (e: Exception) {
                HyperLog.i(TAG, "Response is Null or Empty $response")
            }
        } else if (tag.equals("GetSMFaqDetails")) {
            showFailedMessage()
        }

    }

    /**
     * Timeout screen whose retry button reruns initComponents through clickListenerError.
     */
    private fun showTimeOutException() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.ic_timeout, 200, 200)
                            .title("OPERATION TIMED OUT!")
                            .message("A communication error occurred:" + " \"" + "Operation timed out" + "\"")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * This screen has no retry button; leaving it goes through back navigation, where
     * bindSupportBackList calls showContent.
     */
    private fun showNoDataFoundMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.ic_nodata, 100, 100)
                            .message("There are no faq list here")
            )
        }
    }

    /**
     * Failure screen for the FAQ request, with retry through clickListenerError.
     */
    private fun showFailedMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.ic_failed, 100, 100)
                            .title("Failed!")
                            .message("Something went wrong, please try again")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Shown both for the top-list load and for a top-level click that needs a fetch while offline.
     */
    private fun showNoInternetConnection() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.icon_nointernet, 100, 100)
                            .title("NO INTERNET")
                            .message("You are not connected to Internet, please try later")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError)
            )
        }
    }


    /**
     * Removes the receivers registered in initHere. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and the general catch covers
     * requireActivity failing once the fragment is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(mSetBackIconForSupportPage)
            requireActivity().unregisterReceiver(mBindSupportDashboardPage)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Creates a new instance of this fragment with empty arguments.
         *
         * @return A new instance of fragment SupportFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): SupportFragment {
            val fragment = SupportFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
