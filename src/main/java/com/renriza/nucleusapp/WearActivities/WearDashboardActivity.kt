/*
 * Shows a watch dashboard that lists applications with their KPIs and lets the user pick a
 * business map from a filter tree. On create it reads saved preferences and shows any cached
 * drawer menu. It then requests the drawer menu, the server details and the filter tree. Drawer
 * and server-detail replies come back through onNetworkResponse by tag, while the filter tree
 * arrives in an Ion callback. Clicking a leaf in the tree broadcasts refresh_process_id, and its
 * receiver saves the chosen business map and reloads server details. Menu rows open screens only
 * once a business map is saved.
 */
package com.renriza.nucleusapp.WearActivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.wearable.activity.WearableActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.WearMenuListAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.WearModel.GroundStation.Drawer
import com.renriza.nucleusapp.WearModel.GroundStation.Filter
import com.renriza.nucleusapp.Model.FilterJson
import com.renriza.nucleusapp.WearModel.GroundStation.KpiMenuId
import com.renriza.nucleusapp.WearModel.GroundStation.ServerDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearToMobileHelper.MobileDataSharing
import com.renriza.nucleusapp.TreeView.AndroidTreeView
import com.renriza.nucleusapp.TreeView.IconTreeItemHolder
import com.renriza.nucleusapp.TreeView.TreeNode
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the callback for NetworkHelper calls and as the row-click listener handed to
 * WearMenuListAdapter, so both server replies and menu taps arrive in this activity.
 */
class WearDashboardActivity : WearableActivity() , OnNetworkResponse ,OnClickListener{

    private lateinit var cd: ConnectionDetector

    /**
     * Created in getUserSavedPreferenceData, which onCreate runs before any step that reads
     * tokens, user data or cached menus from it.
     */
    private lateinit var userSavedPreferences: UserSavedPreferences

    /** Helper For Network Calls */
    lateinit var networkHelper: NetworkHelper


    private lateinit var aWearMenuListAdapter: WearMenuListAdapter

    /**
     * These dialog views are set only by openFilterDialog. setProcessId and bindDataToFilter read
     * them, so they may run only after the dialog has been built.
     */
    private lateinit var dialogFilter: AlertDialog
    private lateinit var btnDialogApply: Button
    private lateinit var containerView: ViewGroup
    private lateinit var tView: AndroidTreeView
    private lateinit var layout: View

    /*Filter tree data, loaded from saved preferences or from the service*/
    private var filterMenuList: List<Filter>? = null

    /*Set when the user taps the filter icon before the tree is loaded, so the dialog opens once it arrives*/
    private var openFilterAfterFetch = false

    /*If there will be changes in any menu of filter treeview then  in it's value will hold through it*/
    private var selectedBusinessMapId: String? = null
    private var selectedBusinessMapName: String? = null

    /*Local Variable For The Declaration of GroundStation , Menu List*/
    var kpiMenuIdList = ArrayList<KpiMenuId>()       //** Holds The Key Value , Kpi Id **//
    /**
     * Replaced as a whole each time the drawer menu is parsed, either from the cache in
     * getNavigationDrawerDataFromServer or from the server reply in onNetworkResponse.
     */
    var navigationList = ArrayList<Drawer>()


    // Refresh Dashboard Data BroadCast
    private val mRefreshDashboardData = object : BroadcastReceiver() {

        // Fires after a leaf of the filter tree is clicked. The extras carry that node's key and
        // label, which setProcessId saves as the business map.
        override fun onReceive(context: Context, intent: Intent) {

            selectedBusinessMapId = intent.getStringExtra("processId")
            selectedBusinessMapName = intent.getStringExtra("processName")

            setProcessId()
        }
    }


    // Finish WearDashbord BroadCast
    private val finishDashbard = object : BroadcastReceiver() {

        // Closes the dashboard when a finish_dashboard broadcast from this app arrives. The
        // receiver is registered as not exported.
        override fun onReceive(context: Context, intent: Intent) {
            finish()

        }
    }

    // Referesh Server Details
    private val refereshServerDetails = object : BroadcastReceiver() {

        // The screen named by currentFragment is told to refresh first, and then fresh server
        // details are requested for the saved business map.
        override fun onReceive(context: Context, intent: Intent) {
            sendBroadCast()
            getServerDetails()


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_dashbord)
        setAmbientEnabled()
        sendMessageToMobile()
        // This call must come before the drawer, server-detail and filter requests, because it
        // creates the lateinit preferences and network helper that they use.
        getUserSavedPreferenceData()           //** Calling Function For Intialization Of Objects Like 'userSavedPreferences' ...
        getNavigationDrawerDataFromServer()
        getServerDetails()


        getFilterWindowData()                        // Fetching Filter Data
        setFilterIconFuntionality()

        // Rotary input is wired to the outer scroll view, and the list inside it is made
        // non-focusable so it does not take focus.
        CommonHelper.scrollRotaryListeners(this, findViewById<ScrollView>(R.id.scrollView))

        findViewById<RecyclerView>(R.id.wMenuListRecyclerView).isFocusable = false

    }



    private lateinit var mobileDataSharing: MobileDataSharing

    /**
     * The instance is kept in a field because onStop disconnects it.
     */
    private fun sendMessageToMobile() {
        mobileDataSharing = MobileDataSharing(this)
        mobileDataSharing.sendUserDataToWear("comingFromWearSplashScreen=>UserNotLoggedIn")
    }


    private fun setProcessId() {
        // This runs only from the refresh_process_id receiver, which is registered in
        // openFilterDialog, so dialogFilter is already set. A null id or "0" leaves the dialog
        // open and the saved map unchanged. Any other id closes the dialog, saves the id and name,
        // and reloads server details for that map.
        if(selectedBusinessMapId != null && selectedBusinessMapId != "0") {
            dialogFilter.dismiss()
            UserSavedPreferences(this).businessMapId = selectedBusinessMapId
            UserSavedPreferences(this).businessMapName = selectedBusinessMapName

            getServerDetails()


        }
    }

    private fun setFilterIconFuntionality() {
        findViewById<RelativeLayout>(R.id.wearIconFilter)!!.setOnClickListener{
            showTreeView()
        }
    }

    private fun showTreeView() {
        // A cached filter tree replaces the one in memory. With no cache and no list in memory,
        // the tree is fetched, and the dialog opens once it arrives.
        if(userSavedPreferences.filterArray !=null && userSavedPreferences.filterArray!=""){
            val gson = Gson()
            filterMenuList = gson.fromJson<ArrayList<Filter>>(userSavedPreferences.filterArray, object : TypeToken<ArrayList<Filter>>() {
            }.type)
        }

        // The field is copied into a local so the null check smart-casts. The Ion callback in
        // getFilterWindowData can reassign the field later.
        val filterMenuList = this.filterMenuList
        if (filterMenuList != null) {
            openFilterDialog(this, filterMenuList)

        } else {

            // With nothing to show yet, this flag makes the Ion callback open the dialog once the
            // tree arrives, even when a business map is already saved.
            openFilterAfterFetch = true
            getFilterWindowData()


        }
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)

        networkHelper = NetworkHelper(this)

        userSavedPreferences.currentActivity = "WearDashboardScreen"

        // Both receivers are registered as not exported, so only this app's broadcasts reach them.
        // They stay registered until onDestroy.
        ContextCompat.registerReceiver(this, finishDashbard, IntentFilter("finish_dashboard"), ContextCompat.RECEIVER_NOT_EXPORTED)

        ContextCompat.registerReceiver(this, refereshServerDetails, IntentFilter("referesh_serverdetails"), ContextCompat.RECEIVER_NOT_EXPORTED)


    }


    /**
     * Shows the cached drawer menu at once if one exists, and otherwise shows the loader. In both
     * cases it then posts for a fresh menu, whose reply onNetworkResponse handles under the tag
     * GetDrawerMenu.
     */
    private fun getNavigationDrawerDataFromServer() {
        if(userSavedPreferences.drawerMenuArray!=null &&
            userSavedPreferences.drawerMenuArray!="") {
            val gson = Gson()

            if (navigationList != null) {
                navigationList.clear()
            }
            navigationList = gson.fromJson(userSavedPreferences.drawerMenuArray, object : TypeToken<ArrayList<Drawer>>() {}.type)

            bindMenuRecyclerView(navigationList)

        }else{
            // The loader stays visible until the GetDrawerMenu reply is bound in
            // onNetworkResponse.
            findViewById<RelativeLayout>(R.id.progressLoader).visibility= View.VISIBLE

        }


        // The OAuth header value is the token type and the access token joined by one space. With
        // no saved token, the header is left out.
        val header = HashMap<String,String>()
        if (userSavedPreferences.accessToken!=null) {
            header.put(Constants.OAUTH, userSavedPreferences.accessToken.token_type.toString() + " " + userSavedPreferences.accessToken.access_token)
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, "")

            jsonObject.addProperty(Constants.USERID, userSavedPreferences.userData!!.userID)

        } catch (e: JSONException) {
            e.printStackTrace()
        }


        /** Call the web service*/
        networkHelper.call(Constants.POST, WebServicesUrl.GET_DRAWER_LIST, header, jsonObject, Priority.HIGH, "GetDrawerMenu",this)
    }


    /**
     * Posts the authentication value, the saved business map id and the user id. The reply, tagged
     * GetServerData, is stored as ServerDetails in onNetworkResponse. This runs at start, after a
     * new business map is chosen, and on the referesh_serverdetails broadcast.
     */
    private fun getServerDetails() {

        val header = HashMap<String,String>()
        if (userSavedPreferences.accessToken!=null) {
            header.put(Constants.OAUTH, userSavedPreferences.accessToken.token_type.toString() + " " + userSavedPreferences.accessToken.access_token)
        }
        val jsonObject = JsonObject()


        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences.userData.authentication!!)
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences.businessMapId)
            jsonObject.addProperty(Constants.USERID, userSavedPreferences.userData.userID!!)


        } catch (e: JSONException) {
            e.printStackTrace()

        }


        /** Call the web service*/
        networkHelper.call(Constants.POST, WebServicesUrl.GET_SERVER_DETAILS, header, jsonObject, Priority.HIGH, "GetServerData",this)
    }


    ///** Binding Drawer Menu Dynamically**//
    private fun bindMenuRecyclerView(navigationList: ArrayList<Drawer>) {


        // Flattens the applications into one list of rows. Each application gets a header row
        // (viewHeader 1), followed by one row per KPI (viewHeader 0) that holds the KPI id and
        // name in applicationId and applicationName. Example: app A with KPIs k1, k2, k3 and app B
        // with k4 give A, k1 (fisrtPosition 1), k2, k3 (lastPosition 2), B, k4 (both markers).
        mergedMenuArray?.clear()
        for (i in 0 until navigationList.size) {
            // The first application with an empty KPI list ends the loop, so it and all later
            // applications are left out. Lists from onNetworkResponse and from the cache already
            // have such entries removed.
            if(navigationList[i].kpiList!!.size==0){
                break
            }
            val drawer1 = Drawer()

            drawer1.applicationId = navigationList[i].applicationId!!
            drawer1.applicationName = navigationList[i].applicationName!!
            drawer1.viewHeader = 1

            mergedMenuArray.add(drawer1)

            for( j in 0 until navigationList[i].kpiList!!.size) {
                val drawer = Drawer()

                drawer.applicationId = navigationList[i].kpiList!![j].KPIId!!
                drawer.applicationName = navigationList[i].kpiList!![j].KPIName!!
                drawer.viewHeader = 0

                if(j == 0){
                    drawer.fisrtPosition=1
                }


                if(j == navigationList[i].kpiList!!.size-1){
                    drawer.lastPosition =2
                }
                mergedMenuArray.add(drawer)
            }
        }


        // A new adapter and layout manager are set on each call, so the list shows the latest
        // mergedMenuArray. OnClickCompleted positions index this same array.
        aWearMenuListAdapter = WearMenuListAdapter(this, mergedMenuArray,this)
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.wMenuListRecyclerView)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.wMenuListRecyclerView)!!.itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.wMenuListRecyclerView)!!.adapter = aWearMenuListAdapter
        aWearMenuListAdapter.notifyDataSetChanged()

    }


    /**
     * Adds one tree node per filter entry under rootNode, recursing into nested entries at any
     * depth. Each node carries the entry's name and key, which nodeClickListener later reads back.
     */
    private fun treeViewGenerator(nodesList: List<Filter>, rootNode: TreeNode) {
        for (i in nodesList.indices) {
            val n = TreeNode(IconTreeItemHolder.IconTreeItem(R.drawable.icon_process, nodesList[i].name, nodesList[i].key))

            if (nodesList[i].nodes != null && !nodesList[i].nodes!!.isEmpty()) {
                treeViewGenerator(nodesList[i].nodes!!, n)
            }


            rootNode.addChild(n)
        }

    }

    private fun openFilterDialog(context: Context, filterList: List<Filter>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.dialog_vertical_filter, null)

        // The leaf-click receiver is registered here, so picking a business map has an effect only
        // once the dialog has opened. onDestroy unregisters it.
        ContextCompat.registerReceiver(this, mRefreshDashboardData, IntentFilter("refresh_process_id"), ContextCompat.RECEIVER_NOT_EXPORTED)

        btnDialogApply = layout.findViewById(R.id.dialog_cl_btn_apply)
        containerView = layout.findViewById(R.id.container222)

        val builder = AlertDialog.Builder(this).setView(layout)
        dialogFilter = builder.create()
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogFilter.window!!.setGravity(Gravity.CENTER)
        dialogFilter.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Apply only closes the dialog. The choice is saved when a leaf is clicked, not here.
        btnDialogApply.setOnClickListener {


            dialogFilter.dismiss()

        }


        bindDataToFilter(filterList)
        dialogFilter.show()

    }


    /**
     * Builds the request body for the filter tree from the saved user id and an empty password.
     */
    private fun getFilterData(): FilterJson {
        val filterData = FilterJson()
        filterData.password = ""
        filterData.userid = userSavedPreferences.userData.userID!!

        return filterData
    }


    private fun getFilterWindowData() {
        try {
            val gson = GsonBuilder().create()
            val jsonStr = gson.toJson(getFilterData())
            // The FilterJson is serialized with Gson and parsed back into a JsonObject, because
            // Ion's setJsonObjectBody takes a Gson JsonObject.
            val jsonObject = JsonParser().parse(jsonStr) as JsonObject


            Ion.with(this)
                .load("POST", WebServicesUrl.GET_BUSINESS_PROCESS)
                .addHeader(Constants.OAUTH, userSavedPreferences.accessToken.token_type.toString() + " " + userSavedPreferences.accessToken.access_token)
                .addHeader("Content-Type", "application/json")
                .setJsonObjectBody(jsonObject)
                .asString()
                .withResponse()
                .setCallback { e, result ->
                    if (e != null) {


                        e.printStackTrace()
                    } else {

                        // A reply is skipped when it is empty or is the authorization-denied
                        // message. Stripping the prefix {"Message":" and the suffix ."} from
                        // {"Message":"Authorization has been denied for this request."} leaves
                        // exactly the compared text.
                        if (result.result.toString() != "" && result.result.toString().replace("{\"Message\":\"", "").replace(".\"}", "") != "Authorization has been denied for this request") {

                            val gson = Gson()
                            filterMenuList = gson.fromJson<ArrayList<Filter>>(result.result.toString(), object : TypeToken<ArrayList<Filter>>() {
                            }.type)

                            // The raw body is cached so that showTreeView can rebuild the tree
                            // from preferences without a new request.
                            userSavedPreferences.filterArray = result.result.toString()


                            // The dialog opens when the user asked for it, or on its own when no
                            // business map is saved. The text "null" counts as unsaved.
                            if (openFilterAfterFetch || userSavedPreferences.businessMapId ==null || userSavedPreferences.businessMapId =="" || userSavedPreferences.businessMapId =="null") {

                                openFilterAfterFetch = false
                                openFilterDialog(this, filterMenuList!!)


                            }


                        }
                    }
                }


        } catch (e: Exception) {

            e.printStackTrace()
        }
    }


    /**
     * Builds the root from top-level entries and attaches the tree to the dialog container. With
     * an empty list, nothing is added and the dialog shows no tree.
     */
    private fun bindDataToFilter(myBotsUsageArrayList: List<Filter>) {
        var node: TreeNode
        if (!myBotsUsageArrayList.isEmpty()) {
            node = TreeNode.root()

            /** Loop For Creating Parent Node On Tree View **/
            for (i in myBotsUsageArrayList.indices) {
                val name = myBotsUsageArrayList[i].name
                val key = myBotsUsageArrayList[i].key

                val nodeItem = IconTreeItemHolder.IconTreeItem(R.drawable.icon_client, name, key)
                val n = TreeNode(nodeItem)


                // Only parents with child nodes are added to the tree
                if (myBotsUsageArrayList[i].nodes != null && !myBotsUsageArrayList[i].nodes!!.isEmpty()) {
                    treeViewGenerator(myBotsUsageArrayList[i].nodes!!, n)
                    node.addChild(n)
                }


            }
            // The tree view is built with the dialog layout's context, and every node click goes
            // to nodeClickListener.
            tView = AndroidTreeView(layout.context, node)
            tView.setDefaultAnimation(true)
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
            tView.setDefaultViewHolder(IconTreeItemHolder::class.java)
            tView.setDefaultNodeClickListener(nodeClickListener)
            containerView.addView(tView.getView())
        }

    }


    override fun OnClickCompleted(position: Int, flag: Boolean) {
        // Navigation happens only when a business map is saved, and null, empty or the text "null"
        // count as unsaved. Otherwise the filter tree opens so the user picks a map first.
        if(navigationList != null && kpiMenuIdList != null && mergedMenuArray != null && userSavedPreferences.businessMapId!=null && userSavedPreferences.businessMapId!="" && userSavedPreferences.businessMapId!="null"){

            // Names are matched with spaces removed and case ignored, so "Ground Station" matches.
            // currentFragment is saved so that sendBroadCast knows which screen to refresh.
            if(mergedMenuArray[position].applicationName!!.replace(" ","").equals("GroundStation", true)){
                userSavedPreferences.currentFragment=  "GroundStation"

                startActivity(Intent(this,WGroundStationActivity::class.java))
            }else if(mergedMenuArray[position].applicationName!!.replace(" ","").equals("CommandCenter", true)){
                userSavedPreferences.currentFragment=  "CommandCenter"

                startActivity(Intent(this,WCommandCenterActivity::class.java))

            }else if(mergedMenuArray[position].applicationName!!.replace(" ","").equals("VRM", true)) {
                userSavedPreferences.currentFragment = "VRM"
                startActivity(Intent(this, WGSVirtualResourceActivity::class.java))

            }else if(mergedMenuArray[position].applicationId =="13") {
                userSavedPreferences.currentFragment = "Inbox"
                startActivity(Intent(this, WGSVirtualResourceActivity::class.java))

            }
        }




        else{
            showTreeView()

        }
    }

       /**
        * A response code of 0 counts as success, and the tag tells which request the body answers.
        * Other codes or tags are ignored.
        */
       override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode == 0 && tag=="GetServerData") {


            val jsonObject = JSONObject(response)
            // A JSON null under data prints as "null", so this string check skips replies that
            // carry no payload.
            if(jsonObject.get("data") !=null && jsonObject.get("data").toString() != "null"){

                val networkData =JSONObject(response)
                val gson = Gson()

                userSavedPreferences.saveServerDetails(gson.fromJson(networkData.getJSONObject("data").toString(),ServerDetails::class.java))

            }
        }else if(responseCode== 0 && tag=="GetDrawerMenu"){
            val jsonObject = JSONObject(response)

            if(jsonObject.get("data") !=null && jsonObject.get("data").toString() != "null"){


                val gson = Gson()


                if (navigationList != null) {
                    navigationList.clear()
                }
                navigationList = gson.fromJson(jsonObject.get("data").toString(), object : TypeToken<ArrayList<Drawer>>() {}.type)


                // Add Those Menus Which Have Kpi List Not Empty
                val learningArrayList = ArrayList<Drawer>()
                for (i in 0 until navigationList.size) {
                    if(navigationList[i].kpiList!!.size!=0){
                        learningArrayList.add(navigationList[i])
                    }
                }

                // Applications without KPIs are dropped before caching. The cached JSON is what
                // getNavigationDrawerDataFromServer shows at the next start, before the server
                // replies.
                userSavedPreferences.drawerMenuArray = gson.toJson(learningArrayList).toString()


                bindMenuRecyclerView(learningArrayList)
                findViewById<RelativeLayout>(R.id.progressLoader).visibility= View.GONE

            }

        }



        }


    /**
     * Sends an app-private refresh broadcast only for GroundStation or CommandCenter, the values
     * that OnClickCompleted stores. Any other value sends nothing.
     */
    private fun sendBroadCast(){
        if(userSavedPreferences.currentFragment!=null && userSavedPreferences.currentFragment=="GroundStation"){
            sendBroadcast(Intent("referesh_groundstation").setPackage(packageName))
        }
        else if(userSavedPreferences.currentFragment!=null && userSavedPreferences.currentFragment=="CommandCenter") {
            sendBroadcast(Intent("referesh_commandcenter").setPackage(packageName))
        }



    }



    /**
     * OnClick Callback From Tree View
     */

    private val nodeClickListener = TreeNode.TreeNodeClickListener { node, value ->
        val item = value as IconTreeItemHolder.IconTreeItem



        // Only leaf nodes pick a business map, and clicking a parent sends nothing. The broadcast
        // stays in this app and reaches mRefreshDashboardData.
        if (node.children.size == 0) {

            val mIntent = Intent("refresh_process_id")
            mIntent.setPackage(packageName)
            mIntent.putExtra("processId", item.id)
            mIntent.putExtra("processName", item.text)
            sendBroadcast(mIntent)
        }

    }
    /**
     * Flattened Menu: Each Application Header Followed By Its Kpi Items
     */
    val mergedMenuArray = ArrayList<Drawer>()


    override fun onDestroy() {
        super.onDestroy()
            // The receivers are unregistered in the order they were registered. If the filter
            // dialog never opened, the third unregister throws IllegalArgumentException, which is
            // caught here.
            try {
                networkHelper.cancelAll()
                unregisterReceiver(refereshServerDetails)
                unregisterReceiver(finishDashbard)
                unregisterReceiver(mRefreshDashboardData)
            } catch (exception: IllegalArgumentException) {
                exception.printStackTrace();
            } catch (exception: Exception) {
                exception.printStackTrace();
            }

    }


    override fun onStop() {
        super.onStop()
        // Ends the MobileDataSharing session that sendMessageToMobile began in onCreate.
        mobileDataSharing.disconect()

    }
}
