/*
 * Fetches per-date production success and failure counts with a POST request, draws them as a
 * two-series column chart and reloads them on a timer. After the activity is created, preferences
 * and the network helper are set up, then a main-thread Handler runs a Runnable that requests the
 * stored range and reposts itself. A filter dialog lets the user pick a preset day count or a
 * custom from/to pair, and each choice goes through getProductionTrendData, which stores it so
 * later timer ticks repeat it. Replies reach onNetworkResponse by tag, which either draws the
 * chart or shows the no-data text. One aaChartModel field is reconfigured in place for every draw.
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
 * Registers itself both as the NetworkHelper reply listener, matched by a string tag, and as the
 * AAChartView callback.
 */
class ProductionTrendFragment : Fragment(),
    OnNetworkResponse,
    AAChartView.AAChartViewCallBack{

    /**
     * Preset rows from the filter dialog; they are looked up again each time the dialog is
     * inflated.
     */
    private var acc_date_filter_7days: LinearLayout? = null
    private var acc_date_filter_15days: LinearLayout? = null
    private var acc_date_filter_20days: LinearLayout? = null
    private var acc_date_filter_30days: LinearLayout? = null

    /**
     * Date fields in the dialog; the pickers write them as month/day/year with no zero padding.
     */
    private var dbpmsSRFromDate: TextView? = null
    private var dbpmsSRToDate: TextView? = null

    private var sdSubmitFilterButton: Button? = null
    private var sdCancelFilterButton: Button? = null
    /**
     * Root view returned to the fragment manager; the rest of the code reads views through view
     * instead.
     */
    var rootViewDashboard: View? = null
    /**
     * Refresh loop state; the runnable reposts itself, so it keeps firing until removeCallbacks is
     * called in bindCurrentTime or onDestroy.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    /**
     * Set in getUserSavedPreferenceData, which must run before the first timer tick reaches
     * getProductionTrendData.
     */
    lateinit var networkHelper: NetworkHelper
    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences

    private var layout: View? = null
    private var dialogFilter: AlertDialog? = null
    private lateinit var containerView: ViewGroup
    /**
     * Single chart model shared by configureProTrendBarChartModel and
     * configureColumnChartAndBarChartStyle, so each draw overwrites the previous settings.
     */
    private val aaChartModel = AAChartModel()
    /**
     * Current selection replayed by the timer; the initial values match the 30-day preset, and a
     * custom range stores "1" with the two picked dates.
     */
    private var mSelectedDays: String = "30"
    private var mSelectedFromDate: String = "string2"
    private var mSelectedToDate: String = "string3"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_acc_pro_trend, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before initComponents, since the refresh runnable uses userSavedPreferences
        // and networkHelper.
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

        //open date filter dialog box
        val mDialogOpenFilter = view!!.findViewById(R.id.acc_open_date_filter_dialog) as LinearLayout

        mDialogOpenFilter.setOnClickListener { openFilterDialog() }
    }

    // Loads the 30-day trend now and reloads the selected range every 59 seconds
    private fun bindCurrentTime() {
        // Drops any earlier loop from the old handler before a new handler is made, so two loops
        // never run at once.
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        // Resets the selection to the 30-day preset so the first load and later ticks agree.
        mSelectedDays = "30"
        mSelectedFromDate = "string2"
        mSelectedToDate = "string3"
        someRunnable = object : Runnable {
            override fun run() {
                getProductionTrendData(mSelectedDays, mSelectedFromDate, mSelectedToDate)
                // Reposting from inside run keeps the loop going; the 59000 ms delay counts from
                // when the request is sent, not from when its reply arrives.
                someHandler!!.postDelayed(this, 59000)
            }
        }
        someHandler = Handler(Looper.getMainLooper())
        // post rather than a direct call, so the first fetch happens on the next pass of the main
        // loop.
        someHandler!!.post(someRunnable!!)
    }


    private fun openFilterDialog() {
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and anew for each opening, so every field below points at the
        // newest dialog.
        layout = inflater.inflate(R.layout.dialog_acc_date_filter, null)

        sdSubmitFilterButton = layout!!.findViewById(R.id.sdSubmitFilterButton) as Button
        sdCancelFilterButton = layout!!.findViewById(R.id.sdCancelFilterButton) as Button
        dbpmsSRFromDate = layout!!.findViewById(R.id.dbpmsSRFromDate) as TextView
        dbpmsSRToDate = layout!!.findViewById(R.id.dbpmsSRToDate) as TextView

        acc_date_filter_7days = layout!!.findViewById(R.id.acc_date_filter_7days) as LinearLayout
        acc_date_filter_15days = layout!!.findViewById(R.id.acc_date_filter_15days) as LinearLayout
        acc_date_filter_20days = layout!!.findViewById(R.id.acc_date_filter_20days) as LinearLayout
        acc_date_filter_30days = layout!!.findViewById(R.id.acc_date_filter_30days) as LinearLayout

        dialogFilter = activity.let {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
            builder.setView(layout)
            builder.create()
        }

        // Done before show(), as window features must be requested before the dialog builds its
        // content.
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both set to false, the dialog closes only through a preset row, a valid submit or
        // the cancel button.
        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)
        // Resets both date fields to the current date on every opening.
        datePickerFunctionality()
        dialogFilter!!.show()
        mBindDateButtonFunctionality()
    }

    private fun mBindDateButtonFunctionality() {

        // Each preset sends its day count with the same fixed date literals as the default,
        // updates the label and closes the dialog; the stored selection changes too, so the timer
        // keeps this preset.
        acc_date_filter_7days!!.setOnClickListener {
            getProductionTrendData("7", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "7 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_15days!!.setOnClickListener {
            getProductionTrendData("15", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "15 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_20days!!.setOnClickListener {
            getProductionTrendData("20", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "20 Days"
            dialogFilter!!.dismiss()
        }
        acc_date_filter_30days!!.setOnClickListener {
            getProductionTrendData("30", "string2", "string3")
            view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "30 Days"
            dialogFilter!!.dismiss()
        }

        sdSubmitFilterButton!!.setOnClickListener {
            // The custom range is sent, as day count "1", only when CommonHelper.getDateValidation
            // accepts the pair; otherwise a toast is shown and the dialog stays open.
            if(CommonHelper.getDateValidation(dbpmsSRFromDate!!.text.toString(),dbpmsSRToDate!!.text.toString())) {
                getProductionTrendData("1", dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())
                view!!.findViewById<TextView>(R.id.mSelectedDataText)!!.text = "Custom Date"
                dialogFilter!!.dismiss()
            }else{
                Toasty.error(activity!!,"Please choose valid date",Toasty.LENGTH_LONG).show()
            }
        }

        sdCancelFilterButton!!.setOnClickListener {
            dialogFilter!!.dismiss()
        }
    }

    private fun datePickerFunctionality() {
        setCurrentDate()
        //FromDate functionality
        dbpmsSRFromDate!!.setOnClickListener {
            openFromDatePicker()
        }
        //ToDate functionality
        dbpmsSRToDate!!.setOnClickListener {
            openToDatePicker()
        }
    }

    private fun setCurrentDate() {
        dbpmsSRFromDate!!.text = CommonHelper.getCurrentDate()
        dbpmsSRToDate!!.text = CommonHelper.getCurrentDate()
    }

    /**
     * Opens at today's date; Calendar months start at 0, so 1 is added, and maxDate blocks any
     * future day.
     */
    private fun openFromDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)


        val datePickerDialog =
            DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                dbpmsSRFromDate!!.text = "${month + 1}/$dayOfMonth/$year"
            }, year, month, day)

        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Same as the from-picker; nothing here orders the two dates, that check happens only at
     * submit.
     */
    private fun openToDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)


        val datePickerDialog =
            DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                dbpmsSRToDate!!.text = "${month + 1}/$dayOfMonth/$year"
            }, year, month, day)

        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    private fun bindProTrendBarAAChartView(mProTrendBarArrayString: String) {

        // Only the exact text "[]" skips drawing, leaving the previous chart as it was.
        if (mProTrendBarArrayString != "[]") {
            setUpProTrendBarChartView(mProTrendBarArrayString)
        }
    }

    private fun setUpProTrendBarChartView(mProTrendBarArrayString: String) {

        //把chartView背景色设置为透明色(Transparent Color)
        view!!.findViewById<AAChartView>(R.id.mProTrendBarAAChartView)?.setBackgroundColor(Color.TRANSPARENT)
        // Background alpha 0 together with the transparent color lets the fragment's own
        // background show through.
        view!!.findViewById<AAChartView>(R.id.mProTrendBarAAChartView)?.background?.alpha = 0
        // Routes touch and move events from the chart to chartViewMoveOverEventMessage.
        view!!.findViewById<AAChartView>(R.id.mProTrendBarAAChartView)?.callBack = this

        val aaChartModel: AAChartModel = configureProTrendBarChartModel(mProTrendBarArrayString)

        view!!.findViewById<AAChartView>(R.id.mProTrendBarAAChartView)?.aa_drawChartWithChartModel(aaChartModel)
    }

    /**
     * Each array element must hold PTrendSuccess and PTrendFail as numbers and ProductionTrendDate
     * as text; a missing key throws JSONException out of this method.
     */
    private fun configureProTrendBarChartModel(mProTrendBarArrayString: String): AAChartModel {

        val dataString = JSONArray(mProTrendBarArrayString)
        val mSeriesDataSize: Int = dataString.length()
        val data: Array<Any> = Array(mSeriesDataSize) { "" }
        val data1: Array<Any> = Array(mSeriesDataSize) { "" }
        val mMonthValues: Array<String> = Array(mSeriesDataSize) { "" }

        // Index i is shared by the three arrays, so each success/fail bar pair lines up with its
        // date label; e.g. one element with success 5 and fail 1 gives data [5.0], data1 [1.0] and
        // one category.
        for (i in 0 until mSeriesDataSize) {
            data[i] = (dataString.get(i) as JSONObject).getDouble("PTrendSuccess")
            data1[i] = (dataString.get(i) as JSONObject).getDouble("PTrendFail")
            mMonthValues[i] = (dataString.get(i) as JSONObject).getString("ProductionTrendDate")
        }

        // Mutates and returns the shared field, not a new model.
        aaChartModel
            .chartType(AAChartType.Column)
            .backgroundColor("#00000000") //设置背景颜色为透明色
            .dataLabelsEnabled(false)
            .yAxisGridLineWidth(0f) //设置 Y 轴横向分割线宽度为最小值 0 即可隐藏 Y 轴横向分割线
            .legendEnabled(false)  //隐藏图例(图表底部可点击的小圆点)
            .touchEventEnabled(true) // 设置支持触摸事件
            .series(
                arrayOf(
                    AASeriesElement()
                        .name("Production Success")
                        .data(data),
                    AASeriesElement()
                        .name("Production Fail")
                        .data(data1)
                )
            )
        //设置竖向显示的Column柱状图和横向显示的 Bar 条形图的统一样式

        configureColumnChartAndBarChartStyle(mMonthValues)
        return aaChartModel
    }

    private fun configureColumnChartAndBarChartStyle(mMonthValues: Array<String>) {
        // Series take theme colors in order, so success uses the first color and fail the second;
        // the other two go unused with two series.
        aaChartModel
            .categories(mMonthValues) //设置图表的X轴坐标
            .colorsTheme(arrayOf<Any>("#67B7DC", "#FBC02D", "#A367DC", "#7dffc0"))  //设置主体颜色数组
            .animationType(AAChartAnimationType.EaseInCubic) //设置图表加载动画为EaseInCubic
            .animationDuration(1200)
    }

    /**
     * Nothing is needed once the chart has loaded.
     */
    override fun chartViewDidFinishLoad(aaChartView: AAChartView) {
    }

    override fun chartViewMoveOverEventMessage(
        aaChartView: AAChartView,
        messageModel: AAMoveOverEventMessageModel
    ) {
        val gson = Gson()
        // Writes the hovered point's details to standard output only.
        println("Move over event message " + gson.toJson(messageModel))
    }

    private fun getProductionTrendData(mGetNumberOfDays: String, mFromDate: String, mToDate: String) {
        // Stored before the request is built, so the timer repeats this range even if the request
        // fails.
        mSelectedDays = mGetNumberOfDays
        mSelectedFromDate = mFromDate
        mSelectedToDate = mToDate
        val param: HashMap<String, String> = hashMapOf()
        // The header is added only when a token is saved, built as token type, one space, then the
        // token itself.
        if (userSavedPreferences.accessToken != null) {
            param[Constants.OAUTH] =
                userSavedPreferences.accessToken.token_type.toString() + " " + userSavedPreferences.accessToken.access_token
        }

        val postParam = JsonObject()
        try {
            // Without an authentication value no request is sent.
            postParam.addProperty(Constants.AUTHENTICATION, userSavedPreferences.userData.authentication ?: return)
            // Business map id and user id come from saved preferences; PARAM4 and PARAM5 are
            // always the same fixed literals.
            postParam.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences.businessMapId)
            postParam.addProperty(Constants.USERID, userSavedPreferences.userId)
            postParam.addProperty(Constants.PARAM1, mGetNumberOfDays)
            postParam.addProperty(Constants.PARAM2, mFromDate)
            postParam.addProperty(Constants.PARAM3, mToDate)
            postParam.addProperty(Constants.PARAM4, "string4")
            postParam.addProperty(Constants.PARAM5, "string5")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag passed here must match the string checked in onNetworkResponse or the reply is
        // ignored.
        networkHelper.call(
            Constants.POST, WebServicesUrlHelper.GET_ADCC_PROTRENDDATA,
            param, postParam,
            Priority.HIGH, "getProductionTrendData", this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        // Only response code 0 is handled, and only while the fragment still has a view, so late
        // replies after the view is gone do nothing.
        if (responseCode == 0 && view != null) {
            if (tag == "getProductionTrendData") {
                val mJsonObject = JSONObject(response)

                // Missing Authentication or the failure text leaves the screen unchanged,
                // including the progress bar.
                if (mJsonObject.has("Authentication") &&
                    mJsonObject["Authentication"] != "Authentication Failed"
                ) {
                    // A JSON null is read back as JSONObject.NULL, whose text is "null", which is
                    // why the string check is needed; a missing key throws from the get call
                    // instead.
                    if (mJsonObject["ProductionTrend"] != null && mJsonObject["ProductionTrend"].toString()!="null")
                    {
                       //Product Trend Bar AA Chart View
                        view!!.findViewById<ProgressBar>(R.id.progressProTrendBarAAChartView)!!.visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.idNoDataAvailable)!!.visibility = View.GONE
                        bindProTrendBarAAChartView(mJsonObject["ProductionTrend"].toString())
                    }else{
                        view!!.findViewById<ProgressBar>(R.id.progressProTrendBarAAChartView)!!.visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.idNoDataAvailable)!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * An instance method, so it needs an existing fragment to call; the new fragment gets an empty
     * argument Bundle.
     */
    fun newInstance(position: Int, screenLocation: String) : ProductionTrendFragment {
        val fragment: ProductionTrendFragment = ProductionTrendFragment()
        val args = Bundle()
        fragment.setArguments(args)
        return fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // All cleanup runs in one try, so if one step throws, for example a null handler, the
        // steps after it are skipped and the exception is only printed.
        try {
            Ion.getDefault(activity!!).cancelAll()
            networkHelper.cancelAll()
            someHandler!!.removeCallbacks(someRunnable!!)
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
