/*
 * Shows a process snapshot chart in a WebView and reloads it on a repeating timer.
 * onActivityCreated first builds the connection, preference and network helpers, then starts a
 * Handler loop on the main looper whose ticks POST a request to the snapshot endpoint with this
 * fragment as listener. onNetworkResponse parses the JSON reply and, when ProcessSnapshot holds
 * data, passes it through CommonHelper into HTML that the WebView loads. Along the way it toggles
 * a progress bar and a no-data label. The helpers must exist before the first tick, since
 * getProcessSnapshotData dereferences them with !!, and onDestroy cancels pending requests and
 * removes the loop's callback.
 */
package com.renriza.nucleusapp.Fragments.AdvanceCommandCenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.androidnetworking.common.Priority
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that networkHelper reports each finished request back through
 * onNetworkResponse, together with the tag it was sent with.
 */
class SnapshotFragment : Fragment() ,OnNetworkResponse{

    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * The handler and runnable are shared by bindCurrentTime, which replaces them, and onDestroy,
     * which unschedules the runnable from the handler.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    var rootViewDashboard: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(
            R.layout.fragment_acc_snapshot_sankey_chart, container,
            false
        )

        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        initComponents()
    }

    /**
     * Builds a separate SnapshotFragment whose arguments are an empty Bundle; it is an instance
     * method, so a caller needs an existing instance to call it.
     */
    fun newInstance(position: Int, screenLocation: String): SnapshotFragment {
        val args = Bundle()
        val fragment = SnapshotFragment()
        fragment.setArguments(args)
        return fragment
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences =
            UserSavedPreferences(activity)
        // activity!! throws if the fragment is detached; this runs from onActivityCreated, when an
        // activity is attached.
        networkHelper = NetworkHelper(activity!!)
    }

    private fun initComponents() {
        bindCurrentTime()
    }

    // Loads the snapshot data now and then reloads it every 59 seconds
    private fun bindCurrentTime() {
        // Unschedules any earlier runnable before a new handler replaces the old one; otherwise
        // two cycles would keep sending requests.
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        someRunnable = object :Runnable{
            override fun run() {
                getProcessSnapshotData()
               // The runnable reposts itself after starting each request, so the cycle only ends
               // when onDestroy removes it or a restarted loop replaces it. The delay counts from when the request is sent, not
               // from when its response arrives.
               someHandler!!.postDelayed(this,59000)
            }
        }
         // The main looper keeps every tick, and the UI work it triggers, on the UI thread. post
         // rather than postDelayed makes the first load immediate instead of after 59 seconds.
         someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    private fun bindSnapshotChartView(mSnapshotArrayString: String) {
        // An empty converted string means there is nothing to draw, so the WebView keeps whatever
        // it showed before.
        if (mSnapshotArrayString != "") {
            setUpProcessSnapshotChartView(mSnapshotArrayString)
        }
    }


    private fun setUpProcessSnapshotChartView(mSnapshotArrayString: String) {

        if (view!!.findViewById<View?>(R.id.webview_ProcessSnapshotChartView) != null) {
            view!!.findViewById<WebView>(R.id.webview_ProcessSnapshotChartView).settings.javaScriptEnabled =
                true
            view!!.findViewById<WebView>(R.id.webview_ProcessSnapshotChartView).settings.setGeolocationEnabled(
                true
            )
            view!!.findViewById<WebView>(R.id.webview_ProcessSnapshotChartView).setSoundEffectsEnabled(
                true
            )
            // Width is converted from pixels to density-independent units. For example, 1080 px at
            // density 3.0 gives 360, rounded to 360, minus 55 gives 305, which is passed to the
            // HTML builder.
            val display: Display = activity!!.getWindowManager().getDefaultDisplay()
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = resources.displayMetrics.density
            val height = outMetrics.heightPixels
            val width = outMetrics.widthPixels / density
            view!!.findViewById<WebView>(R.id.webview_ProcessSnapshotChartView).loadData(
                CommonHelper.mConvertSnapshotHTMLData(
                    mSnapshotArrayString,
                    width.roundToInt() - 55
                ), "text/html", "UTF-8"
            )
            // While loading progress is below 100, the spinner is shown and the WebView is hidden;
            // at 100 this is reversed, so a half-rendered chart is not visible.
            view!!.findViewById<WebView>(R.id.webview_ProcessSnapshotChartView).setWebChromeClient(object :
                WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // The callback can fire after the fragment's view is destroyed; it then does
                    // nothing.
                    val rootView = this@SnapshotFragment.view ?: return
                    if (newProgress < 100 && rootView!!.findViewById<View?>(R.id.progressSnapshotView) != null) {
                        val progressBarSnapshotView: ProgressBar = rootView.findViewById(R.id.progressSnapshotView)
                        progressBarSnapshotView.setVisibility(View.VISIBLE)
                        val webviewProcessSnapshotChartView: WebView = rootView.findViewById(R.id.webview_ProcessSnapshotChartView)
                        webviewProcessSnapshotChartView.setVisibility(View.INVISIBLE)
                    }
                    if (newProgress == 100 && rootView!!.findViewById<View?>(R.id.progressSnapshotView) != null) {
                        val progressBarSnapshotView: ProgressBar = rootView.findViewById(R.id.progressSnapshotView)
                        progressBarSnapshotView.setVisibility(View.GONE)
                        val webviewProcessSnapshotChartView: WebView = rootView.findViewById(R.id.webview_ProcessSnapshotChartView)
                        webviewProcessSnapshotChartView.setVisibility(View.VISIBLE)
                    }
                }
            })
        }
    }

    private fun getProcessSnapshotData() {
        // Without a view this tick sends no request, but the runnable still reposts itself
        // afterwards.
        val progressBarSnapshotView: ProgressBar = (view ?: return).findViewById(R.id.progressSnapshotView)
        progressBarSnapshotView.setVisibility(View.VISIBLE)
        val headers = HashMap<String, String>()
        // The header is only added when a token is stored; its value is token_type, a space, then
        // access_token.
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token
        }
        val jsonObjectFilterGD = JsonObject()
        try {
            // If the stored authentication is null the method returns before any request is sent;
            // a null userData throws instead.
            jsonObjectFilterGD.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData!!.authentication ?: return
            )
            jsonObjectFilterGD.addProperty(
                Constants.GETBUSINESSPROCESSID,
                userSavedPreferences!!.businessMapId
            )
            jsonObjectFilterGD.addProperty(
                Constants.USERID,
                userSavedPreferences!!.userId
            )
            jsonObjectFilterGD.addProperty(Constants.PARAM1, Constants.GETMONTH)
            jsonObjectFilterGD.addProperty(Constants.PARAM2, "string2")
            jsonObjectFilterGD.addProperty(Constants.PARAM3, "string3")
            jsonObjectFilterGD.addProperty(Constants.PARAM4, "string4")
            jsonObjectFilterGD.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag string must match the one onNetworkResponse checks, or the reply is ignored.
        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.GET_ADCC_SNAPSHOT, headers,
            jsonObjectFilterGD, Priority.HIGH, "getProcessSnapshotData", this
        )

    }

    /**
     * A response that arrives after the fragment's view is gone is ignored.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (view == null) return
        // Only code 0 is handled. For any other code, a failed authentication or a reply without
        // an Authentication key, the progress bar set visible by the request stays visible.
        if (responseCode == 0) {
            if (tag.equals("getProcessSnapshotData")) {
                // A body that is not a JSON object makes this constructor throw JSONException,
                // which leaves this method.
                val respObj = JSONObject(response)
                if (respObj.has("Authentication")) {
                    if (respObj["Authentication"] != "Authentication Failed") {
                        // A JSON null value reads back as JSONObject.NULL, whose string form is
                        // "null", so both a missing key and a null snapshot show the no-data
                        // label.
                        if (respObj.has("ProcessSnapshot") && !respObj["ProcessSnapshot"].toString()
                                .equals("null")
                        ) {
                            val progressBarSnapshotView: ProgressBar = view!!.findViewById(R.id.progressSnapshotView)
                            progressBarSnapshotView.setVisibility(View.GONE)
                            val idNoDataAvailable: TextView = view!!.findViewById<TextView>(R.id.idNoDataAvailable)
                            idNoDataAvailable.setVisibility(View.GONE)
                            // The no-data label is already hidden here, so a conversion that
                            // yields an empty string leaves neither label nor new chart.
                            bindSnapshotChartView(
                                CommonHelper.mConvertSnapshotDataModel(
                                    respObj["ProcessSnapshot"].toString()
                                )
                            )
                        } else {
                            val progressBarSnapshotView: ProgressBar = view!!.findViewById<ProgressBar>(R.id.progressSnapshotView)
                            progressBarSnapshotView.setVisibility(View.GONE)
                            val idNoDataAvailable: TextView = view!!.findViewById<TextView>(R.id.idNoDataAvailable)
                            idNoDataAvailable.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three steps share one try block, so an exception in an earlier step, such as a null
        // activity or helper from !!, skips the later ones, including removing the timer callback.
        try {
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
