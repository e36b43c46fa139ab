/*
 * Shows a line chart of failure counts per date fetched from a web service and refetches it on a
 * timer. On start the fragment reads stored user data, creates a NetworkHelper, and posts a
 * runnable on the main looper. That runnable calls getAFailureAnalysisData at once and again every
 * 59 seconds. getAFailureAnalysisData records its arguments as the poll range, so each later poll
 * resends whichever range the filter dialog last requested. Replies come back through
 * onNetworkResponse, which parses the FailureAnalysis array into categories and values on the
 * shared aaChartModel and redraws the chart view. onDestroy cancels pending requests and the poll.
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
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartAnimationType
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartModel
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartType
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartView
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAMoveOverEventMessageModel
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AASeriesElement
import com.androidnetworking.common.Priority
import com.google.gson.Gson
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

import es.dmoral.toasty.Toasty

import java.util.Calendar
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FailureAnalysisFragment : Fragment(), OnNetworkResponse, AAChartView.AAChartViewCallBack {

    /**
     * Supplies the access token, authentication value, business map id and user id for every
     * request built in getAFailureAnalysisData.
     */
    private var userSavedPreferences: UserSavedPreferences? = null

    private var cd: ConnectionDetector? = null

    var rootViewDashboard: View? = null

    /**
     * Main-looper handler that owns the poll; bindCurrentTime replaces it with a new one each time
     * it runs.
     */
    var someHandler: Handler? = null

    /**
     * Kept so the poll can be removed from its handler, both in bindCurrentTime before a restart
     * and in onDestroy.
     */
    var someRunnable: Runnable? = null

    /**
     * Days value the poll resends; every getAFailureAnalysisData call overwrites it, so a chosen
     * preset or custom range carries into later polls.
     */
    private var mPollDays = "30"

    /**
     * From-date sent as PARAM2; after a custom submit it holds the M/d/yyyy text picked in the
     * dialog.
     */
    private var mPollFromDate = "string2"

    /**
     * To-date sent as PARAM3, updated the same way as mPollFromDate.
     */
    private var mPollToDate = "string3"

    /**
     * Requests made through this helper report back to onNetworkResponse, because this fragment is
     * passed as the listener.
     */
    var networkHelper: NetworkHelper? = null

    private var containerView: ViewGroup? = null

    /**
     * These dialog widgets are rebound to a freshly inflated layout on each openFilterDialog call,
     * and the listeners set afterwards act on the current set.
     */
    private var sdSubmitFilterButton: Button? = null

    private var sdCancelFilterButton: Button? = null

    private var dbpmsSRFromDate: TextView? = null

    private var dbpmsSRToDate: TextView? = null

    private var acc_date_filter_7days: LinearLayout? = null

    private var acc_date_filter_15days: LinearLayout? = null

    private var acc_date_filter_20days: LinearLayout? = null

    private var acc_date_filter_30days: LinearLayout? = null

    /**
     * Every button handler dismisses this dialog except a custom submit whose dates fail
     * validation.
     */
    private var dialogFilter: AlertDialog? = null

    private var layout: View? = null

    /**
     * A single model reused for every draw; each configure pass overwrites its series and
     * categories instead of building a new model, so any setting not overwritten carries over
     * between draws.
     */
    private val aaChartModel = AAChartModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootViewDashboard = inflater.inflate(R.layout.fragment_acc_failure_analysis, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Preferences and networkHelper must exist before initComponents starts the poll, since
        // the first request dereferences both with !!.
        getUserSavedPreferenceData()
        initComponents()

    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper =
            NetworkHelper(
                activity!!
            )
    }

    private fun initComponents() {

        bindCurrentTime()


        // view!! relies on onCreateView having returned a non-null view before this point.
        val mFailureAnalysisDatePicker = view!!.findViewById<View>(R.id.acc_open_date_filter_dialog) as LinearLayout

        mFailureAnalysisDatePicker.setOnClickListener {
            openFilterDialog()
        }


    }

    // Loads the last 30 days right away and reloads the last requested range every 59 seconds
    private fun bindCurrentTime() {
        // Removes any earlier runnable from the old handler first, so running this again does not
        // leave two polls going.
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        // Resetting here means a restart discards any range the filter had chosen.
        mPollDays = "30"
        mPollFromDate = "string2"
        mPollToDate = "string3"
        someRunnable = object : Runnable {
            override fun run() {
                getAFailureAnalysisData(mPollDays, mPollFromDate, mPollToDate)
                // Reschedules as soon as the request is sent, not when the reply arrives, so a
                // slow reply can overlap the next poll.
                someHandler!!.postDelayed(this, 59000)
            }
        }
        someHandler = Handler(Looper.getMainLooper())
        // post runs the first fetch on the next pass of the main loop rather than inside this
        // call.
        someHandler!!.post(someRunnable!!)
    }

    /**
     * Each call inflates a new layout and builds a new dialog, replacing the widget fields, then
     * fills the dates, shows the dialog and wires the buttons.
     */
    private fun openFilterDialog() {

        val mScreeSlider = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = mScreeSlider.inflate(R.layout.dialog_acc_date_filter, null)
        sdSubmitFilterButton = layout!!.findViewById<View>(R.id.sdSubmitFilterButton) as Button
        sdCancelFilterButton = layout!!.findViewById<View>(R.id.sdCancelFilterButton) as Button
        dbpmsSRFromDate = layout!!.findViewById<View>(R.id.dbpmsSRFromDate) as TextView
        dbpmsSRToDate = layout!!.findViewById<View>(R.id.dbpmsSRToDate) as TextView

        acc_date_filter_7days = layout!!.findViewById<View>(R.id.acc_date_filter_7days) as LinearLayout
        acc_date_filter_15days = layout!!.findViewById<View>(R.id.acc_date_filter_15days) as LinearLayout
        acc_date_filter_20days = layout!!.findViewById<View>(R.id.acc_date_filter_20days) as LinearLayout
        acc_date_filter_30days = layout!!.findViewById<View>(R.id.acc_date_filter_30days) as LinearLayout

        dialogFilter = AlertDialog.Builder(activity!!)
            .setView(layout)
            .create()

        // The title feature must be requested before the dialog is shown.
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both flags off, neither a touch outside nor the back key closes the dialog, so only
        // its own buttons do.
        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)

        // Fills both date fields with today and attaches the pickers before the dialog appears.
        datePickerFunctionality()
        dialogFilter!!.show()
        mBindDateButtonFunctionality()
    }

    /**
     * Each preset sends its day count together with the same fixed from and to values the poll
     * starts with, updates the mSelectedDataText label and closes the dialog. Because
     * getAFailureAnalysisData stores these values, later polls repeat the choice.
     */
    private fun mBindDateButtonFunctionality() {

        acc_date_filter_7days!!.setOnClickListener {
            getAFailureAnalysisData("7", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "7 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_15days!!.setOnClickListener {
            getAFailureAnalysisData("15", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "15 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_20days!!.setOnClickListener {
            getAFailureAnalysisData("20", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "20 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_30days!!.setOnClickListener {
            getAFailureAnalysisData("30", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "30 Days"
            dialogFilter!!.dismiss()
        }

        // A custom range is sent with "1" as the day count plus both picked date strings, and the
        // label becomes "Custom Date".
        sdSubmitFilterButton!!.setOnClickListener {
            val mCheckDateValidation = CommonHelper.getDateValidation(
                dbpmsSRFromDate!!.text.toString(),
                dbpmsSRToDate!!.text.toString()
            )
            // CommonHelper.getDateValidation decides validity. On failure the dialog stays open
            // and only an error toast is shown.
            if (mCheckDateValidation) {
                getAFailureAnalysisData("1", dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())
                view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "Custom Date"
                dialogFilter!!.dismiss()
            } else {
                Toasty.error(
                    activity!!,
                    "Please choose valid date",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        sdCancelFilterButton!!.setOnClickListener {
            dialogFilter!!.dismiss()
        }
    }

    private fun datePickerFunctionality() {
        setCurrentDate()
        dbpmsSRFromDate!!.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate!!.setOnClickListener { openToDatePicker() }
    }
    /**
     * Both fields start at CommonHelper.getCurrentDate, so submitting without picking sends today
     * as both ends of the range.
     */
    private fun setCurrentDate() {
        dbpmsSRFromDate!!.text = CommonHelper.getCurrentDate()
        dbpmsSRToDate!!.text = CommonHelper.getCurrentDate()
    }

    /**
     * Opens on today's date, and maxDate set to now keeps any future day from being picked.
     */
    private fun openFromDatePicker() {
        val mCalender = Calendar.getInstance();
        val mYear = mCalender.get(Calendar.YEAR)
        val mMonth = mCalender.get(Calendar.MONTH)
        val mDay = mCalender.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            activity!!,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                dbpmsSRFromDate!!.setText((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year)

            }, mYear, mMonth, mDay
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Mirrors openFromDatePicker but writes into the to-date field.
     */
    private fun openToDatePicker() {
        val mCalender = Calendar.getInstance();
        val mYear = mCalender.get(Calendar.YEAR)
        val mMonth = mCalender.get(Calendar.MONTH)
        val mDay = mCalender.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            activity!!,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                dbpmsSRToDate!!.setText((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year)

            }, mYear, mMonth, mDay
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * The check compares the raw text, so only the exact string [] counts as empty. Both branches
     * still draw, which replaces any previous series with an empty one.
     */
    private fun bindFailureAnalysisLineChartView(mFailureAnalysisLineArrayString: String) {

        // An empty array draws an empty chart and shows the no-data text.
        if (mFailureAnalysisLineArrayString != "[]") {
            setUpFailureAnalysisLineChartView(mFailureAnalysisLineArrayString)

        } else {
            setUpFailureAnalysisLineChartView(mFailureAnalysisLineArrayString)
            view!!.findViewById<TextView>(R.id.idNoDataAvailable)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the chart view transparent, registers this fragment for its events, and draws the
     * shared model. The safe calls mean nothing happens if the chart view is missing from the
     * layout.
     */
    private fun setUpFailureAnalysisLineChartView(mFailureAnalysisLineArrayString: String) {

        view!!.findViewById<AAChartView>(R.id.mFailureAAChartView)?.setBackgroundColor(Color.TRANSPARENT)
        view!!.findViewById<AAChartView>(R.id.mFailureAAChartView)?.background?.alpha = 0
        view!!.findViewById<AAChartView>(R.id.mFailureAAChartView)?.setCallBack(this)
        val chartModel =
            configureTFailureAnalysisLineChartModel(mFailureAnalysisLineArrayString)
        view!!.findViewById<AAChartView>(R.id.mFailureAAChartView)?.aa_drawChartWithChartModel(chartModel)


    }

    /**
     * Expects an array of objects that each carry FailureDate and TotalCount. Element i becomes
     * category i and point i. For example,
     * [{"FailureDate":"A","TotalCount":4},{"FailureDate":"B","TotalCount":7}] yields categories
     * [A, B] and data [4.0, 7.0]. A missing key makes the JSONObject getters throw.
     */
    private fun configureTFailureAnalysisLineChartModel(mFailureAnalysisLineArrayString: String): AAChartModel {

        val allFailureAnalysisLineChartDataArray = JSONArray(mFailureAnalysisLineArrayString)
        // Both arrays are sized to the element count and prefilled with empty strings, and every
        // slot is then overwritten by the loop.
        val allDateArray = Array(allFailureAnalysisLineChartDataArray.length()) { "" }
        val allAssignDataArray = Array<Any>(allFailureAnalysisLineChartDataArray.length()) { "" }
        for (allFailureAnalysisLineIndex in 0 until allFailureAnalysisLineChartDataArray.length()) {
            allDateArray[allFailureAnalysisLineIndex] =
                (allFailureAnalysisLineChartDataArray.get(allFailureAnalysisLineIndex) as JSONObject)
                    .getString("FailureDate")
            allAssignDataArray[allFailureAnalysisLineIndex] =
                (allFailureAnalysisLineChartDataArray.get(allFailureAnalysisLineIndex) as JSONObject)
                    .getDouble("TotalCount")
        }

        // Sets one series named "Failure Analysis"; because the model is shared, this replaces
        // whatever series the previous draw used.
        aaChartModel
            .chartType(AAChartType.Line)
            .backgroundColor("#00000000")
            .markerRadius(3f)
            .dataLabelsEnabled(false)
            .yAxisGridLineWidth(0f)
            .legendEnabled(false)
            .touchEventEnabled(true)
            .series(
                arrayOf(
                    AASeriesElement()
                        .name("Failure Analysis")
                        .data(allAssignDataArray)
                )
            )
        // The categories go onto the same model after the series, and both must be set before the
        // model is returned for drawing.
        configureLineChartAndBarChartStyle(allDateArray)
        return aaChartModel
    }

    /**
     * Applies the parsed dates as x-axis categories, along with a four-colour theme and a short
     * swing animation, onto the shared model.
     */
    private fun configureLineChartAndBarChartStyle(mMonthValues: Array<String>) {
        aaChartModel

            .categories(
                mMonthValues
            )
            .colorsTheme(
                arrayOf(
                    "#67B7DC",
                    "#FFD740",
                    "#FD718B",
                    "#7dffc0"
                )
            )
            .animationType(AAChartAnimationType.SwingFromTo)
            .animationDuration(100)
    }

    /**
     * Called by the chart view registered in setUpFailureAnalysisLineChartView; it only prints the
     * event model serialised with Gson.
     */
    override fun chartViewMoveOverEventMessage(
        aaChartView: AAChartView,
        messageModel: AAMoveOverEventMessageModel
    ) {
        val gson = Gson()
        println("Move over event message " + gson.toJson(messageModel))

    }

    /**
     * Stores the range first so the poll repeats it, then builds an OAuth header and a JSON body:
     * authentication, business map id and user id, PARAM1 to PARAM3 carrying the range, and fixed
     * PARAM4 and PARAM5 values. It posts the request under a tag that onNetworkResponse matches
     * on.
     */
    private fun getAFailureAnalysisData(mGetNumberOfDays: String , mFromDate : String , mToDate : String) {
        mPollDays = mGetNumberOfDays
        mPollFromDate = mFromDate
        mPollToDate = mToDate

        val header = HashMap<String, String>()
        // No header entry is added when there is no stored token, and the request is still sent
        // without one.
        if (userSavedPreferences!!.accessToken != null) {
            header[Constants.OAUTH] =
                "" + userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication ?: return
            )
            jsonObject.addProperty(
                Constants.GETBUSINESSPROCESSID,
                userSavedPreferences!!.businessMapId
            )
            jsonObject.addProperty(
                Constants.USERID,
                userSavedPreferences!!.userId
            )
            jsonObject.addProperty(
                Constants.PARAM1,
                mGetNumberOfDays
            )
            jsonObject.addProperty(
                Constants.PARAM2,
                mFromDate
            )
            jsonObject.addProperty(
                Constants.PARAM3,
                mToDate
            )
            jsonObject.addProperty(
                Constants.PARAM4,
                "string4"
            )
            jsonObject.addProperty(
                Constants.PARAM5,
                "string5"
            )


        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag string must equal the one checked in onNetworkResponse, or the reply is ignored.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_ADCC_FAILUREANADATA,
            header,
            jsonObject,
            Priority.HIGH,
            "getAFailureAnalysisData",
            this
        )
    }

    override fun chartViewDidFinishLoad(aaChartView: AAChartView) {

    }

    /**
     * Acts only on responseCode 0 with the matching tag while the fragment still has a view. A
     * reply is used only when its Authentication field exists and differs from "Authentication
     * Failed"; any other reply changes nothing on screen.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0) {
            if (view == null) return
            if (tag == "getAFailureAnalysisData") {
                val mResponse = JSONObject(response)
                if (mResponse.has("Authentication")) {
                    if (mResponse.get("Authentication") != "Authentication Failed") {

                        // A JSON null comes back from get as a sentinel whose text is "null",
                        // which is why the string comparison is needed alongside the null check.
                        if (mResponse.get("FailureAnalysis") != null && mResponse.get("FailureAnalysis").toString() != "null") {

                            // Hides the spinner and the no-data text before drawing; the bind step
                            // turns the no-data text back on when the array is [].
                            view!!.findViewById<ProgressBar>(R.id.progress_inflow_vs_outflow_bar)!!.visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.idNoDataAvailable)!!.visibility = View.GONE
                            bindFailureAnalysisLineChartView(mResponse.get("FailureAnalysis").toString())

                        } else {
                            view!!.findViewById<ProgressBar>(R.id.progress_inflow_vs_outflow_bar)!!.visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.idNoDataAvailable)!!.visibility = View.VISIBLE
                        }

                    }
                }
            }


        }
    }

    /**
     * Returns a new fragment with an empty argument bundle; neither parameter is put into the
     * bundle.
     */
    fun newInstance(position: Int, screenLocation: String): FailureAnalysisFragment {
        val fragment = FailureAnalysisFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Cancels outstanding Ion and helper requests and stops the poll. Any exception, including one
     * from a null activity, handler or runnable, is caught and printed, so the steps after the
     * failing one are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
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
