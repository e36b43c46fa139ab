/*
 * Shows a pyramid chart of exception types and their percentages for a chosen time range, and
 * keeps that chart refreshed. When the activity is created, the fragment builds its preference and
 * network helpers and hides the progress bar through an empty-data pass. It then posts a
 * main-thread runnable that sends the exception request and reposts itself. The filter dialog's
 * day tiles and its custom-date submit call the same request method, which records the range in
 * shared fields so the next timed reload repeats it. Replies arrive in onNetworkResponse, and
 * their ExceptionDetails array is parsed into categories and values on one reused chart model and
 * drawn in the AAChartView, while destroying the view or the fragment removes the pending reload
 * and cancels outstanding requests.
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

/**
 * Receives the network callback for the exception request and the chart callbacks for load and
 * touch events. Every UI lookup goes through requireView(), so the chart, filter and response code
 * needs the fragment's view to exist, or requireView throws IllegalStateException.
 */
class ExceptionDetailsFragment : Fragment(), OnNetworkResponse, AAChartView.AAChartViewCallBack {
    private var rootViewDashboard: View? = null
    private var networkHelper: NetworkHelper? = null
    fun getRootViewDashboard(): View? {
        return rootViewDashboard
    }

    fun setRootViewDashboard(rootViewDashboard: View?) {
        this.rootViewDashboard = rootViewDashboard
    }

    fun getNetworkHelper(): NetworkHelper? {
        return networkHelper
    }

    fun setNetworkHelper(networkHelper: NetworkHelper?) {
        this.networkHelper = networkHelper
    }

    /**
     * One chart model is reused for every draw, and each build overwrites its type, series and
     * categories instead of creating a fresh model.
     */
    private var aaChartModel: AAChartModel = AAChartModel()
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    /**
     * Holds the latest filter dialog so the button listeners can dismiss it; each call to
     * openFilterDialog replaces it along with all the dialog view fields below.
     */
    private var dialogFilter: AlertDialog? = null

    // Date Filter Dialog
    private var layout: View? = null
    private var sdSubmitFilterButton: Button? = null
    private var sdCancelFilterButton: Button? = null
    private var dbpmsSRFromDate: TextView? = null
    private var dbpmsSRToDate: TextView? = null
    private var acc_date_filter_7days: LinearLayout? = null
    private var acc_date_filter_15days: LinearLayout? = null
    private var acc_date_filter_20days: LinearLayout? = null
    private var acc_date_filter_30days: LinearLayout? = null
    private var containerView: ViewGroup? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_acc_exc_details, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: the helpers and preferences must exist before initComponents, because the
        // first reload dereferences userSavedPreferences and networkHelper with !!.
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
        // Passing an empty array takes the no-data branch of mBindProgressData, which hides the
        // progress bar before the first reply arrives.
        mBindProgressData("[]")
        val mDashboardDialogFilterLayout = requireView().findViewById<LinearLayout>(R.id.acc_open_date_filter_dialog)
        mDashboardDialogFilterLayout.setOnClickListener {
            //    Dialog to choose Day (7, 15, 20, 30), From date and To date
            openFilterDialog()
        }
    }

    private var someHandler: Handler? = null
    fun getSomeHandler(): Handler? {
        return someHandler
    }

    fun setSomeHandler(someHandler: Handler?) {
        this.someHandler = someHandler
    }

    fun getSomeRunnable(): Runnable? {
        return someRunnable
    }

    fun setSomeRunnable(someRunnable: Runnable?) {
        this.someRunnable = someRunnable
    }

    private var someRunnable: Runnable? = null
    /**
     * Range used by the timed reload; getExceptionDetailsData overwrites all three on every call,
     * so the runnable repeats whichever range was requested last.
     */
    private var mReloadDays = "30"
    private var mReloadFromDate = "string2"
    private var mReloadToDate = "string3"
    private fun bindCurrentTime() {
        // Loads the 30-day exception data now, then reloads the selected range every 59 seconds
        mReloadDays = "30"
        mReloadFromDate = "string2"
        mReloadToDate = "string3"
        someRunnable = object : Runnable {
            override fun run() {
                getExceptionDetailsData(mReloadDays, mReloadFromDate, mReloadToDate)
                // The runnable reposts itself, so the reload repeats every 59 seconds until
                // onDestroyView or onDestroy removes it from the handler.
                someHandler!!.postDelayed(this, 59000)
            }
        }
        // The handler is created before the first post because run() dereferences someHandler to
        // schedule the next reload.
        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    /*
        Date Picker Dialog
    */
    private fun openFilterDialog() {
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.dialog_acc_date_filter, null)
        sdSubmitFilterButton = layout!!.findViewById<View>(R.id.sdSubmitFilterButton) as Button
        sdCancelFilterButton = layout!!.findViewById<View>(R.id.sdCancelFilterButton) as Button
        dbpmsSRFromDate = layout!!.findViewById<View>(R.id.dbpmsSRFromDate) as TextView
        dbpmsSRToDate = layout!!.findViewById<View>(R.id.dbpmsSRToDate) as TextView
        acc_date_filter_7days = layout!!.findViewById<View>(R.id.acc_date_filter_7days) as LinearLayout
        acc_date_filter_15days = layout!!.findViewById<View>(R.id.acc_date_filter_15days) as LinearLayout
        acc_date_filter_20days = layout!!.findViewById<View>(R.id.acc_date_filter_20days) as LinearLayout
        acc_date_filter_30days = layout!!.findViewById<View>(R.id.acc_date_filter_30days) as LinearLayout
        // A new dialog and view set are built on each open, so the listeners bound afterwards
        // attach to fresh views every time.
        dialogFilter = AlertDialog.Builder(activity!!).setView(layout).create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both cancel routes off, the dialog closes only through a day tile, an accepted
        // submit or the cancel button.
        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)
        datePickerFunctionality()
        dialogFilter!!.show()
        mBindDateButtonFunctionality()
    }

    private fun mBindDateButtonFunctionality() {
        // Each tile requests its day count with the fixed from/to values, relabels the range
        // caption on the main screen and closes the dialog; that request also becomes the timed
        // reload range.
        acc_date_filter_7days!!.setOnClickListener {
            getExceptionDetailsData("7", "string2", "string3")
            val mSelectedDayText = requireView().findViewById<TextView>(R.id.mSelectedDataText)
            mSelectedDayText.text = "7 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_15days!!.setOnClickListener {
            getExceptionDetailsData("15", "string2", "string3")
            val mSelectedDayText = requireView().findViewById<TextView>(R.id.mSelectedDataText)
            mSelectedDayText.text = "15 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_20days!!.setOnClickListener {
            getExceptionDetailsData("20", "string2", "string3")
            val mSelectedDayText = requireView().findViewById<TextView>(R.id.mSelectedDataText)
            mSelectedDayText.text = "20 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_30days!!.setOnClickListener {
            getExceptionDetailsData("30", "string2", "string3")
            val mSelectedDayText = requireView().findViewById<TextView>(R.id.mSelectedDataText)
            mSelectedDayText.text = "30 Days"
            dialogFilter!!.dismiss()
        }
        sdSubmitFilterButton!!.setOnClickListener {
            // The request is sent only when CommonHelper.getDateValidation accepts the pair;
            // otherwise the dialog stays open and an error toast is shown.
            if (CommonHelper.getDateValidation(dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())) {
                // Custom ranges send day count "1" together with the two picked dates as the text
                // the pickers wrote.
                getExceptionDetailsData("1", dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())
                val mSelectedDayText = requireView().findViewById<TextView>(R.id.mSelectedDataText)
                mSelectedDayText.text = "Custom Date"
                dialogFilter!!.dismiss()
            } else {
                Toasty.error(activity!!, "Please choose valid date", Toast.LENGTH_LONG).show()
            }
        }
        sdCancelFilterButton!!.setOnClickListener { dialogFilter!!.dismiss() }
    }

    /*
       Date Picker Functionality
     */
    private fun datePickerFunctionality() {
        setCurrentDate()
        dbpmsSRFromDate!!.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate!!.setOnClickListener { openToDatePicker() }
    }

    private fun setCurrentDate() {
        // Both fields start from CommonHelper.getCurrentDate, so submitting without picking sends
        // identical from and to values.
        dbpmsSRFromDate!!.text = CommonHelper.getCurrentDate()
        dbpmsSRToDate!!.text = CommonHelper.getCurrentDate()
    }

    private fun openFromDatePicker() {
        var dialog: DatePickerDialog
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        // Calendar months are zero-based, so the picker callback adds 1: a picked January arrives
        // as month 0 and is written with 1 first, in month/day/year order.
        val day = calendar[Calendar.DAY_OF_MONTH]

        //show date picker dialog
        dialog = DatePickerDialog(
            activity!!,
            { view, year, month, dayOfMonth -> dbpmsSRFromDate!!.text = "" + (month + 1) + "/" + dayOfMonth + "/" + year }, year, month, day
        )
        // Capping maxDate at the current time keeps future days from being picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun openToDatePicker() {
        var dialog: DatePickerDialog

        //get current date
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        //show date picker dialog
        dialog = DatePickerDialog(
            activity!!,
            { view, year, month, dayOfMonth -> dbpmsSRToDate!!.text = "" + (month + 1) + "/" + dayOfMonth + "/" + year }, year, month, day
        )
        // Same cap and format as the from-date picker, so both fields reach the submit check in
        // matching form.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun mBindProgressData(exceptionDetails: String) {
        // Convert arrays to JSON Array
        val arrayException = JSONArray(exceptionDetails)
        // A non-empty array is drawn; an empty one only hides the progress bar and leaves any
        // earlier chart on screen.
        if (arrayException.length() != 0) {
            val exceptionObject = JSONObject(arrayException[0].toString())
            setUpExceptionDetailsPyramidChartView(exceptionDetails)
        } else {
            val progressView = requireView().findViewById<ProgressBar>(R.id.progress_exc_details)
            progressView.visibility = View.GONE
        }
    }

    private fun setUpExceptionDetailsPyramidChartView(mExceptionDetailsArrayString: String) {
        // The transparent background and zero-alpha background drawable let the fragment's layout
        // show through behind the chart.
        val mAAChartView = requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)
        mAAChartView?.setBackgroundColor(Color.TRANSPARENT)
        val mAAChartBackgroundView = requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)?.background
        mAAChartBackgroundView?.alpha = 0
        // Registering this fragment routes chart load and move-over events to
        // chartViewDidFinishLoad and chartViewMoveOverEventMessage.
        requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)?.setCallBack(this)
        val aaChartModel = configureTFailureAnalysisLineChartModel(mExceptionDetailsArrayString)
        requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)?.aa_drawChartWithChartModel(aaChartModel)
    }

    @Throws(JSONException::class)
    private fun configureTFailureAnalysisLineChartModel(mExceptionDetailsArrayString: String): AAChartModel {
        // Each element must be an object with ManageExceptionType and ExceptionPercentage;
        // getString throws JSONException when a key is absent, and the exception propagates out of
        // this method.
        val xValues = JSONArray(mExceptionDetailsArrayString)
        // Both arrays are sized to the response length so index i pairs a category name with its
        // value.
        val mMonthValues = arrayOfNulls<String>(xValues.length())
        for (i in mMonthValues.indices) {
            mMonthValues[i] = ""
        }
        val mFailureFirstSeriesData = arrayOfNulls<Any>(xValues.length())
        for (i in mFailureFirstSeriesData.indices) {
            mFailureFirstSeriesData[i] = ""
        }
        // Example:
        // [{"ManageExceptionType":"A","ExceptionPercentage":"40"},{"ManageExceptionType":"B","ExceptionPercentage":"60"}]
        // gives categories [A, B] and data [40, 60].
        for (i in 0 until xValues.length()) {
            mMonthValues[i] = (xValues[i] as JSONObject).getString("ManageExceptionType")
            // The percentage is read as text and must parse as a whole number; "12.5" makes
            // parseInt throw NumberFormatException.
            mFailureFirstSeriesData[i] = Integer.parseInt((xValues[i] as JSONObject).getString("ExceptionPercentage"))
        }
        val aeroSpreadSeries = AASeriesElement()
            .name("Exception Details")
            .data(mFailureFirstSeriesData)
        // Mutates the shared aaChartModel field and sets its series to the single new element, so
        // repeated reloads keep one series.
        aaChartModel
            .chartType(AAChartType.Pyramid)
            .title("Exceptions") //The main title text of the chart
            .backgroundColor("#00000000")
            .dataLabelsEnabled(true) //bar 数据显示具体数值
            .legendEnabled(true)
            .touchEventEnabled(true)
            .series(
                arrayOf(aeroSpreadSeries)
            )
        // Categories are applied to the same model afterwards, so the returned model carries both
        // the values and their names.
        configurePyramidChartAndBarChartStyle(mMonthValues)
        return aaChartModel
    }

    private fun configurePyramidChartAndBarChartStyle(mMonthValues: Array<String?>) {
        // Four theme colors are supplied, and the pyramid segments take their colors from this
        // list.
        aaChartModel
            .categories(mMonthValues)
            .colorsTheme(arrayOf("#67B7DC", "#F0476F", "#FD718B", "#7dffc0"))
            .animationType(AAChartAnimationType.SwingFromTo)
            .animationDuration(100)
    }

    /**
     * Every request passes through here, the timed one included, so saving the arguments first is
     * what makes the next reload follow the user's last choice.
     */
    private fun getExceptionDetailsData(mGetNumberOfDays: String, mFromDate: String, mToDate: String) {
        mReloadDays = mGetNumberOfDays
        mReloadFromDate = mFromDate
        mReloadToDate = mToDate
        val params = HashMap<String, String>()
        // Without a saved token, the request goes out with no OAUTH entry in params.
        if (userSavedPreferences!!.accessToken != null) {
            params[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }

        val jsonValues = JsonObject()
        try {
            // If the stored authentication value is null, ?: return leaves before any request is
            // made, although the reload fields above have already been updated.
            jsonValues.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication ?: return)
            jsonValues.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.businessMapId)
            jsonValues.addProperty(Constants.USERID, userSavedPreferences!!.userId)
            jsonValues.addProperty(Constants.PARAM1, mGetNumberOfDays)
            jsonValues.addProperty(Constants.PARAM2, mFromDate)
            jsonValues.addProperty(Constants.PARAM3, mToDate)
            // PARAM4 and PARAM5 are sent with the same fixed values on every request.
            jsonValues.addProperty(Constants.PARAM4, "string4")
            jsonValues.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag passed here is the key onNetworkResponse switches on, so it must match that
        // branch string exactly.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_ADCC_EXCEPTIONSDATA,
            params, jsonValues, Priority.HIGH, "getExceptionDetailsData", this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only response code 0 is handled. Any other code, or a reply after the view is gone, leaves the
        // progress bar and chart as they are.
        if (responseCode == 0 && view != null) {
            when (tag) {
                "getExceptionDetailsData" -> {
                    val mDashboardExceptionDetailsObject = JSONObject(response)
                    // Replies with no Authentication key, or whose value equals "Authentication
                    // Failed", fall through without hiding the progress bar or showing the no-data
                    // text.
                    if (mDashboardExceptionDetailsObject.has("Authentication")) {
                        if (mDashboardExceptionDetailsObject["Authentication"] != "Authentication Failed") {
                            // JSONObject.get throws when ExceptionDetails is absent; a JSON null
                            // prints as "null", which the second test catches and routes to the
                            // no-data branch.
                            if (mDashboardExceptionDetailsObject["ExceptionDetails"] != null &&
                                mDashboardExceptionDetailsObject["ExceptionDetails"].toString() != "null"
                            ) {
                                val progressView = requireView().findViewById<ProgressBar>(R.id.progress_exc_details)
                                progressView.visibility = View.GONE
                                // The array goes back as JSON text and mBindProgressData parses it
                                // again; an empty array here hides the no-data text but draws
                                // nothing.
                                mBindProgressData(mDashboardExceptionDetailsObject["ExceptionDetails"].toString())
                                val mNoDataAvailableText = requireView().findViewById<TextView>(R.id.idNoDataAvailable)
                                mNoDataAvailableText.visibility = View.GONE
                            } else {
                                val progressView = requireView().findViewById<ProgressBar>(R.id.progress_exc_details)
                                progressView.visibility = View.GONE
                                // TextView Show - No Data Available
                                val mNoDataAvailableText = requireView().findViewById<TextView>(R.id.idNoDataAvailable)
                                mNoDataAvailableText.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new fragment with an empty argument bundle.
     */
    fun newInstance(position: Int, screenLocation: String): ExceptionDetailsFragment {
        val fragment_exception_details = ExceptionDetailsFragment()
        val args = Bundle()
        fragment_exception_details.arguments = args
        return fragment_exception_details
    }

    override fun chartViewDidFinishLoad(aaChartView: AAChartView) {}
    /**
     * Serializes the move-over message with Gson and prints it to standard output; nothing else in
     * the fragment reacts to it.
     */
    override fun chartViewMoveOverEventMessage(aaChartView: AAChartView, messageModel: AAMoveOverEventMessageModel) {
        val gson = Gson()
        println("Move over event message " + gson.toJson(messageModel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending runnable ends the reload loop when the view goes, and cancelAll
        // drops this helper's requests still in flight.
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        networkHelper?.cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Also cancels requests on Ion's default instance for the activity, then repeats the
            // helper and handler cleanup; any exception here is caught and only printed.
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
