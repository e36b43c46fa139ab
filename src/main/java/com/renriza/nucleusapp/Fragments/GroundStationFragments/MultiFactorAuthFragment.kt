package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Activities.DialogActivity
import com.renriza.nucleusapp.Adapters.DialogAuthenticatorRecyclerAdapter
import com.renriza.nucleusapp.Adapters.TwoFactOAuthBotsListRecyclerAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.ChoseAppOnClickListener
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotList
import com.renriza.nucleusapp.Model.PackageInformation
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import java.io.BufferedReader
import java.io.InputStreamReader

import org.json.JSONException
import org.json.JSONObject


/**
 * Top-level private constants are visible only inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MultiFactorAuthFragment : Fragment(), OnClickListener, ChoseAppOnClickListener,
    OnNetworkResponse {
    private var layout: View? = null
    var mPackageInfoList: ArrayList<PackageInformation>? = null
    private var mDAdapter: DialogAuthenticatorRecyclerAdapter? = null
    /**
     * Delay in milliseconds before DialogActivity is opened.
     */
    private val splashTime = 5000
    private var dialogFilter: AlertDialog? = null
    private var btnDialogApply: Button? = null
    private var rV_AuthenticationAppList: RecyclerView? = null
    var mary: ArrayList<ApplicationInfo>? = null

    private var listView: RecyclerView? = null
    var gsBotListArrayList: ArrayList<BotList>? = null
    private var mAdapter: TwoFactOAuthBotsListRecyclerAdapter? = null
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var rootView: View? = null
    private var cd: ConnectionDetector? = null
    private var containerView: ViewGroup? = null
    private var clickListenerError: View.OnClickListener? = null
    private var listener: OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_multi_factor_auth, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with unregisterReceiver in onDestroy; registering again without that call would
        // leave the old receiver attached.
        requireActivity().registerReceiver(mRefreshVRMData, IntentFilter("refresh"))
        getUserSavedPreferenceData()
        // getUserSavedPreferenceData must run first because the later steps dereference cd,
        // userSavedPreferences and networkHelper with !!.
        InitComponents(rootView!!)
        checkInternetConnection()
        setSearchViewFunctionality()
        listener = this
    }

    private fun checkInternetConnection() {
        // Built before any state screen is shown, since every custom state passes this listener to
        // its button.
        clickListenerError = View.OnClickListener {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotList()
            } else {
                showFailedMessage()
            }
        }


        // Without a business map id no request is made and the stateful layout keeps its initial
        // state.
        if (userSavedPreferences!!.businessMapId != null &&
            userSavedPreferences!!.businessMapId.isNotEmpty()
        ) {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotList()
            } else {
                showNoInternetConnection()
            }
        }
    }


    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(requireActivity())
        userSavedPreferences = UserSavedPreferences(requireActivity())
        networkHelper = NetworkHelper(requireActivity())
    }


    private fun InitComponents(rootView: View) {
        listView = rootView.findViewById(R.id.botLocationRecyclerview)
    }

    private fun setupBotsLocationListView(botsLocationList: List<BotList>) {
        mAdapter = TwoFactOAuthBotsListRecyclerAdapter(this, botsLocationList)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        listView!!.layoutManager = LinearLayoutManager(requireActivity())
        listView!!.adapter = mAdapter
        listView!!.setHasFixedSize(true)
    }


    private fun getGroundStationBotList() {
        // requireView() throws if the view is gone, so this must run between onCreateView and
        // onDestroyView.
        val stateful = requireView().findViewById<StatefulLayout>(R.id.stateful)
        stateful.showLoading()
        val headers =
            HashMap<String, String>()
        val params =
            HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            // The header value is the token type and access token joined by one space, e.g.
            // "Bearer" and "abc" give "Bearer abc"; with no token the header is omitted.
            headers[Constants.OAUTH] = userSavedPreferences!!.accessToken
                .token_type.toString() + " " +
                    userSavedPreferences!!.accessToken.access_token
        }
        val json = JsonObject()
        // Only JSONException is caught here; a null authentication, user ID or server name throws
        // NullPointerException from the !! instead.
        try {
            json.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            json.addProperty(
                Constants.GETBUSINESSMAPID,
                userSavedPreferences!!.businessMapId
            )
            json.addProperty(Constants.USERID, userSavedPreferences!!.userData
                .userID!!)
            json.addProperty(
                Constants.GETSERVERNAME,
                // An empty name when no server details are saved, as the other bot-list callers send.
                userSavedPreferences!!.serverDetails?.servername ?: ""
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This tag must match the one checked in onNetworkResponse, or the reply is dropped.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_BOTLIST,
            headers,
            json,
            Priority.HIGH,
            "GetMultiAuthData",
            this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Responses with a non-zero code or another tag are ignored, so the stateful layout stays
        // on its loading state for them.
        if (responseCode == 0 && tag == "GetMultiAuthData") {
            val jsonObject = JSONObject(response)
            val status = jsonObject["Authentication"]
            // JSONObject.get never returns null and throws JSONException when a key is missing; a
            // JSON null comes back as JSONObject.NULL, whose toString() is "null", so the string
            // check is what catches an empty data field.
            if (status != "Authentication Failed") {
                if (jsonObject["data"] != null &&
                    jsonObject["data"].toString() != "null"
                ) {
                    // The anonymous TypeToken subclass keeps the generic ArrayList<BotList> type
                    // at runtime so Gson builds BotList items.
                    val groundStation: ArrayList<BotList> =
                        Gson().fromJson(
                            jsonObject["data"].toString(),
                            object : TypeToken<ArrayList<BotList>>() {}.type
                        )
                    // Holds the full, unfiltered list as received.
                    gsBotListArrayList = groundStation
                    setupBotsLocationListView(groundStation)
                    // Content is shown only after the adapter is attached, so the list is never
                    // visible empty.
                    requireView().findViewById<StatefulLayout>(R.id.stateful)
                        .showContent()
                } else {
                    showNoDataFoundMessage()
                }
            } else {
                // Any Authentication value other than "Authentication Failed" is treated as
                // success.
                CommonHelper.sendLogoutBroadCastReceiver(requireActivity())
            }
        }
    }

    private fun showTimeOutException() {
        val stateful = requireView().findViewById<StatefulLayout>(R.id.stateful)
        stateful.showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_timeout, 200, 200)
                .title("OPERATION TIMED OUT!")
                .message("A communication error occurred: \"Operation timed out\"")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }

    private fun showNoDataFoundMessage() {
        val stateful = requireView().findViewById<StatefulLayout>(R.id.stateful)
        stateful.showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_nodata, 200, 200)
                .title("NO DATA")
                .message("There are no bot list here, please refresh it")
                .buttonText("Refresh")
                .buttonClickListener(clickListenerError)
        )
    }

    private fun showFailedMessage() {
        val stateful = requireView().findViewById<StatefulLayout>(R.id.stateful)
        stateful.showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_failed, 200, 200)
                .title("Failed!")
                .message("Something went wrong, please try again")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }

    private fun showNoInternetConnection() {
        val stateful = requireView().findViewById<StatefulLayout>(R.id.stateful)
        stateful.showCustom(
            CustomStateOptions()
                .image(R.drawable.icon_nointernet, 200, 200)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }

    private fun setSearchViewFunctionality() {

        val editText =
            requireView().findViewById<View>(R.id.action_search) as EditText
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // The adapter exists only once the bot list has been loaded
                mAdapter?.filter?.filter(cs)
                mAdapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(arg0: Editable) {}
        })

    }


    /**
     * Any row click opens the app chooser, whatever position or flag is passed.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean) {
        showListofApps()
    }

     fun showListofApps(
    ) {
        val pm = requireActivity().packageManager
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        mPackageInfoList = java.util.ArrayList<PackageInformation>()
        mary = ArrayList()
        for (packageInfo in packages) {
            // contains() matches anywhere in the package name, not only at its start, so any
            // package holding one of these four fragments is left out.
            if (!packageInfo.packageName.contains("com.samsung") &&
                        !packageInfo.packageName.contains("com.monotype") &&
                        !packageInfo.packageName.contains("com.android") &&
                        !packageInfo.packageName.contains("com.sec")) {
                mary!!.add(packageInfo)

                val info = PackageInformation()

                // loadLabel falls back to the package name when the app has no label.
                info.applicationName = packageInfo.loadLabel(pm).toString()
                info.packageName = packageInfo.packageName
                info.appIcon = getAppIconByPackageName(packageInfo.packageName)
                mPackageInfoList!!.add(info)
            }
            // Logged for every installed package, including the ones filtered out above.
            Log.d("", "Installed package :" + packageInfo.loadLabel(pm))
            Log.d("", "Source dir : " + packageInfo.sourceDir)
        }

        openAuthAppListDialog(requireActivity(), mPackageInfoList!!)
    }

    override fun OnClickCompletedChoosedApp(position: Int, flag: Boolean) {
        val pm = requireActivity().packageManager
        // The position indexes mPackageInfoList, the same list handed to the dialog adapter, so
        // rows and entries line up.
        startActivity(pm.getLaunchIntentForPackage("" + mPackageInfoList!![position].packageName))
        // DialogActivity follows the chosen app after splashTime.
        openDialog()
    }

    private fun ChecWhetherAppisOpenedOrNot() {
        try {
            val process = Runtime.getRuntime().exec(
                arrayOf(
                    "logcat",
                    "-d"
                )
            )
            val bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream)
            )
            val log = StringBuilder()
            val separator = System.getProperty("line.separator")
            while (true) {
                val line: String = bufferedReader.readLine()
                log.append(line)
                log.append(separator)
                Toast.makeText(activity, log.toString(), Toast.LENGTH_LONG).show()
            }
        } catch (ex: Exception) {
            Toast.makeText(activity, ex.message, Toast.LENGTH_LONG).show()
        }
    }
    private fun openDialog() {
        val handler = Handler()
        handler.postDelayed({
            val intent = Intent(activity,DialogActivity::class.java)
            // NEW_TASK is required because the start goes through the application context, which
            // is not an activity; REORDER_TO_FRONT brings an existing DialogActivity forward
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // requireActivity() runs only when the delay ends, so it throws IllegalStateException
            // if the fragment was detached during those 5 seconds.
            requireActivity().applicationContext.startActivity(intent)
        }, splashTime.toLong())
    }

    private fun openAuthAppListDialog(context: Context, authenticatorListArry: List<PackageInformation>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null root is used because the dialog supplies the parent; layout params on the XML
        // root are therefore not applied.
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.dialog_list_authentication_app, null)
        layout = view
        btnDialogApply =
            view.findViewById(R.id.dialog_cl_btn_apply)
        containerView = view.findViewById(R.id.container222)
        rV_AuthenticationAppList =view.findViewById(R.id.rV_AuthenticationAppList)
        mDAdapter = DialogAuthenticatorRecyclerAdapter(this,authenticatorListArry)
        rV_AuthenticationAppList!!.layoutManager = LinearLayoutManager( activity )
        rV_AuthenticationAppList!!.adapter = mDAdapter
        rV_AuthenticationAppList!!.setHasFixedSize(true)

        bindDataToAuthenticationAppList()
        dialogFilter = AlertDialog.Builder(requireActivity())
            .setView(layout)
            .create()
        // Window features must be requested before the dialog content is added, which happens on
        // show().
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!
            .setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        // The transparent background lets the inflated layout's own background form the visible
        // dialog.
        dialogFilter!!.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        btnDialogApply!!.setOnClickListener {
        }
        dialogFilter!!.show()
    }

    private fun bindDataToAuthenticationAppList() {


    }

    /**
     * Falls back to the launcher icon when the package is not found, so the result is never null.
     */
    fun getAppIconByPackageName(ApkTempPackageName: String): Drawable {
        var icon: Drawable
        try {
            icon = requireActivity().packageManager.getApplicationIcon(ApkTempPackageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            icon = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_launcher)!!
        }
        return icon
    }



    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException if registration never happened, and
        // requireActivity() throws if the fragment is already detached; both are caught.
        try {
            if (mRefreshVRMData != null) {
                requireActivity().unregisterReceiver(mRefreshVRMData)
            }
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): MultiFactorAuthFragment {
            val fragment = MultiFactorAuthFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    private val mRefreshVRMData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reloads only while the saved current fragment is "MultiFactorAuth"; otherwise the
            // no-internet state is shown without checking connectivity.
            if (userSavedPreferences!!.currentFragment == "MultiFactorAuth") {
                getGroundStationBotList()
            } else {
                showNoInternetConnection()
            }
        }
    }
}
