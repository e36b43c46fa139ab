/*
 * Shows a weekly chart of transactions by time of day, loaded from a POST web service and redrawn
 * for one weekday at a time. After the activity is created, the fragment reads saved preferences,
 * wires the weekday labels and the filter dialog, and starts a main-looper loop that requests
 * today's data at once and then every 59 seconds. Each request goes through NetworkHelper, and the
 * answer comes back in onNetworkResponse. That method caches the parsed "Transactions" list in
 * mTransactionArray and draws an area chart for today. Weekday taps redraw from that cache without
 * a new request, while the filter dialog sends a new request that the next periodic response
 * replaces.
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
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CommonHelper.getCurrentDate
import com.renriza.nucleusapp.Helper.CommonHelper.getTodayDay
import com.renriza.nucleusapp.Helper.CustomTextViewNormal
import com.renriza.nucleusapp.Model.TransactionByTime
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.AUTHENTICATION
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.GETBUSINESSPROCESSID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.OAUTH
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.PARAM1
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.PARAM2
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.PARAM3
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.PARAM4
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.PARAM5
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.POST
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.USERID
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment that is also the network callback for its own requests and the listener for chart hover
 * events.
 */
class TransactionByTimeFragment : Fragment(), OnNetworkResponse,
    AAChartView.AAChartViewCallBack {
    /**
     * One chart model shared by every draw; each configure call mutates this same instance, so a
     * setting left unset by a later call keeps its earlier value.
     */
    private var aaChartModel: AAChartModel = AAChartModel()

    private var cd: ConnectionDetector? = null
    /**
     * Set in getUserSavedPreferenceData, which onActivityCreated runs before the first request can
     * read it.
     */
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Stays null until the first successful response, so weekday taps do nothing before then; each
     * response replaces the whole list.
     */
    private var mTransactionArray: ArrayList<TransactionByTime>? = null

    //Custom Date Filter
    private var dbpmsSRFromDate: TextView? = null
    /**
     * These dialog view fields are reassigned on every openFilterDialog call, so they always point
     * at the most recently built dialog.
     */
    private var dbpmsSRToDate: TextView? = null
    private var dialogFilter: androidx.appcompat.app.AlertDialog? = null
    private var layout: View? = null
    private var acc_date_filter_7days: LinearLayout? = null
    private var acc_date_filter_15days: LinearLayout? = null
    private var acc_date_filter_20days: LinearLayout? = null
    private var acc_date_filter_30days: LinearLayout? = null
    private var sdSubmitFilterButton: Button? = null
    private var sdCancelFilterButton: Button? = null
    private var containerView: ViewGroup? = null

    /**
     * Handler and runnable that drive the periodic refresh; onDestroy removes the runnable to stop
     * the loop.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null

    /**
     * Root view returned to the framework; the other methods reach views through requireView()
     * rather than this field.
     */
    var rootViewDashboard: View? = null

    //NetworkHelper
    var networkHelper: NetworkHelper? = null

    /**
     * Inflates the layout without attaching it, because the framework attaches the returned view
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_acc_trans_by_time, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters: preferences and the network helper must exist before bindCurrentTime queues
     * the first request, and requireView() inside initComponents works because the view was
     * created in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getUserSavedPreferenceData()
        initComponents()
        bindCurrentTime()
    }

    /**
     * Removes any earlier runnable first, so a second call cannot leave two refresh loops running.
     * Each run requests one day with today as both ends of the range and then reposts itself 59000
     * ms later.
     */
    private fun bindCurrentTime() {
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        someRunnable = object : Runnable {
            override fun run() {
                getTransactionByTimeData("1", getCurrentDate(), getCurrentDate())
                someHandler!!.postDelayed(this, 59000.toLong())
            }
        }
        // A new Handler is made on each call; the earlier runnable was already removed from the
        // old handler above, before this field is replaced.
        someHandler = Handler(Looper.getMainLooper())
        // post queues the first run, so the first request starts on the next pass of the main
        // loop, after onActivityCreated returns.
        someHandler!!.post(someRunnable as Runnable)
    }

    private fun getUserSavedPreferenceData() {
        // The casts and activity!! throw if the fragment is not attached to an activity.
        cd = ConnectionDetector(getActivity() as Context)
        userSavedPreferences = UserSavedPreferences(getActivity() as Context)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun initComponents() {
        // Weekday listeners only read the cached list, so wiring them before any data arrives is
        // harmless.
        mBindDayButtonFunctionality()
        requireView().findViewById<LinearLayout>(R.id.acc_open_date_filter_dialog).setOnClickListener {
            openFilterDialog()
        }
    }

    /*Open Filter Dialog*/
    private fun openFilterDialog() {
        //Setting Custom Date Dialog
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates a fresh layout with no parent on each opening, so every dialog gets new views
        // and new listeners.
        layout = inflater.inflate(R.layout.dialog_acc_date_filter, null)

        sdSubmitFilterButton = layout!!.findViewById<Button>(R.id.sdSubmitFilterButton)
        sdCancelFilterButton = layout!!.findViewById<Button>(R.id.sdCancelFilterButton)
        dbpmsSRFromDate = layout!!.findViewById<TextView>(R.id.dbpmsSRFromDate)
        dbpmsSRToDate = layout!!.findViewById<TextView>(R.id.dbpmsSRToDate)

        //custom Date Filter Functionality
        acc_date_filter_7days = layout!!.findViewById<LinearLayout>(R.id.acc_date_filter_7days)
        acc_date_filter_15days = layout!!.findViewById<LinearLayout>(R.id.acc_date_filter_15days)
        acc_date_filter_20days = layout!!.findViewById<LinearLayout>(R.id.acc_date_filter_20days)
        acc_date_filter_30days = layout!!.findViewById<LinearLayout>(R.id.acc_date_filter_30days)



        // The dialog uses the inflated layout as its whole content; the transparent background
        // lets the layout's own shape show.
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity()).setView(layout)
        dialogFilter = builder.create()
        // The title feature must be requested before show(), which is why it comes here rather
        // than after display.
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogFilter!!.setCanceledOnTouchOutside(false)
        // Back and outside taps do nothing, so only the preset rows, Submit and Cancel close the
        // dialog.
        dialogFilter!!.setCancelable(false)
        // Fills both date fields with today before the dialog appears.
        datePickerFunctionality()
        dialogFilter!!.show()

        // Listeners are bound right after show(); taps cannot be handled until this main-thread
        // method returns, so none are missed.
        mBindDateButtonFunctionality()
    }

    /**
     * Each preset row sends its day count as the first parameter with the literal strings
     * "string2" and "string3" as the date parameters, sets the caption and closes the dialog. The
     * periodic request from bindCurrentTime keeps running, so its next response replaces this data
     * and redraws today.
     */
    private fun mBindDateButtonFunctionality() {

        acc_date_filter_7days!!.setOnClickListener {
            getTransactionByTimeData("7", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "7 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_15days!!.setOnClickListener {
            getTransactionByTimeData("15", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "15 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_20days!!.setOnClickListener {
            getTransactionByTimeData("20", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "20 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_30days!!.setOnClickListener {
            getTransactionByTimeData("30", "string2", "string3")
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "30 Days"
            dialogFilter!!.dismiss()
        }

        //Custom Date Filter Button
        sdSubmitFilterButton!!.setOnClickListener {
            // The variable holds the From date text, not a day count; Submit sends "30" as the
            // first parameter together with both date texts.
            val mGetNumberOfDays = dbpmsSRFromDate!!.text.toString()
            getTransactionByTimeData("30", mGetNumberOfDays, dbpmsSRToDate!!.text.toString())
            requireView().findViewById<TextView>(R.id.mSelectedDataText).text = "Custom Date"
            dialogFilter!!.dismiss()
        }

        // Cancel closes the dialog without sending any request or changing the caption.
        sdCancelFilterButton!!.setOnClickListener { dialogFilter!!.dismiss() }
    }

    /**
     * Runs on each opening, so dates picked in an earlier dialog are not kept.
     */
    private fun datePickerFunctionality() {
        setCurrentDate()
        dbpmsSRFromDate!!.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate!!.setOnClickListener { openToDatePicker() }
    }

    private fun setCurrentDate() {
        dbpmsSRFromDate!!.text = getCurrentDate()
        dbpmsSRToDate!!.text = getCurrentDate()
    }

    /**
     * Opens a picker that starts on today and cannot go past the present moment; nothing checks
     * the From date against the To date.
     */
    private fun openFromDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dialog =
            DatePickerDialog(
                requireActivity(),
                { view, year, monthOfYear, dayOfMonth ->
                    dbpmsSRFromDate!!.text =
                        (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                },
                year,
                month,
                day
            )
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * Same picker as the From date, writing its result to the To field in the same month/day/year
     * form.
     */
    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dialog =
            DatePickerDialog(
                requireActivity(), DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    dbpmsSRToDate!!.text =
                        (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                },
                year,
                month,
                day
            )

        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()

    }

    /**
     * Binds the seven weekday labels; each label redraws the chart from the cached list using its
     * three-letter key, with no network call.
     */
    private fun mBindDayButtonFunctionality() {
        requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt).setOnClickListener {
            if (mTransactionArray != null) {
                bindTransactionByTimeChartView(mTransactionArray!!, "Sun")
            }
        }
        requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt).setOnClickListener {
            if (mTransactionArray != null) {
                bindTransactionByTimeChartView(mTransactionArray!!, "Mon")
            }
        }

        requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt).setOnClickListener {
            if (mTransactionArray != null) {
                bindTransactionByTimeChartView(mTransactionArray!!, "Tue")
            }
        }

        requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt).setOnClickListener {
            if (mTransactionArray != null) {
                bindTransactionByTimeChartView(mTransactionArray!!, "Wed")
            }
        }

        requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt).setOnClickListener {
            if  (mTransactionArray != null) {
                bindTransactionByTimeChartView(mTransactionArray!!, "Thu")
            }
        }

        requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt).setOnClickListener {
            if  (mTransactionArray != null) {
                bindTransactionByTimeChartView(mTransactionArray!!, "Fri")
            }
        }

        requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt).setOnClickListener {
            if  (mTransactionArray != null) {
                bindTransactionByTimeChartView(mTransactionArray!!, "Sat")
            }
        }

    }

    /**
     * An empty list skips drawing, so the chart keeps whatever it showed last.
     */
    private fun bindTransactionByTimeChartView(
        mTransactionByTimeArray: ArrayList<TransactionByTime>,
        mSelectedDay: String
    ) {
        if (mTransactionByTimeArray.size != 0) {
            setUpTransactionByTimeChartView(mTransactionByTimeArray, mSelectedDay)
        }
    }

    /**
     * Looks up the chart view by id on each call; the safe calls skip each step if the view is
     * missing. The background is made fully transparent, and this fragment is registered for hover
     * callbacks.
     */
    private fun setUpTransactionByTimeChartView(
        mTransactionByTimeArray: ArrayList<TransactionByTime>,
        mSelectedDay: String
    ) {
        requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)?.setBackgroundColor(Color.TRANSPARENT);
        requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)?.background?.setAlpha(0)
        requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)?.setCallBack(this)
        val aaChartModel = configureTransactionByTimeChartModel(mTransactionByTimeArray, mSelectedDay)
        requireView().findViewById<AAChartView>(R.id.mFailureAAChartView)?.aa_drawChartWithChartModel(aaChartModel)
    }

    /**
     * Filters the cached list down to the selected day through CommonHelper, reduces it to final
     * per-slot values, copies them into a new list, highlights the day label and loads the result
     * as the single area series.
     */
    private fun configureTransactionByTimeChartModel(
        mTransactionByTimeArray: ArrayList<TransactionByTime>,
        mSelectedDay: String
    ): AAChartModel {

        val mParticularDayTransactions = CommonHelper.getTransParticularDayValues(mTransactionByTimeArray, mSelectedDay)
        val mFinalData = CommonHelper.getTransFinalDayValues(mParticularDayTransactions)

        val mSelectedData = ArrayList<TransactionByTime>()
        mSelectedData.clear()
        mSelectedData.addAll(mFinalData)

        mChangeSelectedDayTextColor(mSelectedDay)
        // Two extra empty points pad the series after the last value
        val data = Array<Any>(mSelectedData.size + 2) { "" }
        for (i in mSelectedData.indices) {
            data[i] = mSelectedData[i].value!!.toDouble()
        }


        // Mutates the shared model; series() replaces the previous series, so switching days does
        // not stack series.
        aaChartModel.chartType(AAChartType.Area)
            .backgroundColor("#00000000")
            .markerRadius(3f)
            .dataLabelsEnabled(false)
            .yAxisGridLineWidth(0f)
            .legendEnabled(false)
            .touchEventEnabled(true)
            .series(
                arrayOf(
                    AASeriesElement()
                        .name("Hourly Transactions")
                        .data(data)
                )
            )

        configureLineChartAndBarChartStyle()

        return aaChartModel
    }

    private fun configureLineChartAndBarChartStyle() {
        // Thirteen categories, twelve two-hour labels plus a blank. Series index i lines up with
        // category i, so index 0 shows as "12am", index 11 as "10pm" and index 12 as blank.
        aaChartModel.categories(arrayOf("12am", "2am", "4am", "6am", "8am", "10am", "12pm", "2pm", "4pm", "6pm","8pm","10pm", ""))
            .colorsTheme(arrayOf("#67B7DC", "#FFD740", "#FD718B", "#7dffc0"))
            .animationType(AAChartAnimationType.SwingFromTo)
            .animationDuration(100)
    }

    /**
     * Required by the chart callback interface; nothing happens when the chart finishes loading.
     */
    override fun chartViewDidFinishLoad(aaChartView: AAChartView) {
    }

    /**
     * Prints each hover message, converted to JSON with Gson, to standard output.
     */
    override fun chartViewMoveOverEventMessage(
        aaChartView: AAChartView,
        messageModel: AAMoveOverEventMessageModel
    ) {
        val printer = Gson()
        println("Move over event message " + printer.toJson(messageModel))
    }

    /**
     * Builds the auth header and JSON body, then posts them. The tag "getTransactionByTimeData" is
     * the only tag onNetworkResponse acts on, so the two strings must match.
     */
    private fun getTransactionByTimeData(
            mGetNumberOfDays: String,
            mFromDate: String,
            mToDate: String
    ) {
        //Header
        val header = HashMap<String, String>()
        // With a saved token, the header value is the token type, a space and the token, so type
        // "Bearer" and token "abc" give "Bearer abc". Without a token the request is sent with no
        // auth header.
        userSavedPreferences?.let {
            if (it!!.accessToken != null) {
                header[OAUTH] =
                    it!!.accessToken!!.token_type.toString() + " " + it!!.accessToken!!.access_token
            }
        }
        //Params
        val `object` = JsonObject()
        try {
            // If userData is null this throws NullPointerException, which the JSONException catch
            // does not handle; without an authentication value no request is sent.
            `object`.addProperty(AUTHENTICATION, userSavedPreferences!!.userData!!.authentication ?: return)
            // The business map id and user id come from saved preferences; the day count and the
            // two dates fill PARAM1 to PARAM3, and PARAM4 and PARAM5 always carry fixed strings.
            `object`.addProperty(GETBUSINESSPROCESSID, userSavedPreferences.businessMapId)
            `object`.addProperty(USERID, userSavedPreferences.userId)
            `object`.addProperty(PARAM1, mGetNumberOfDays)
            `object`.addProperty(PARAM2, mFromDate)
            `object`.addProperty(PARAM3, mToDate)
            `object`.addProperty(PARAM4, "string4")
            `object`.addProperty(PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Sent at high priority, with this fragment as the callback that receives the response.
        networkHelper!!.call(
                POST,
                WebServicesUrlHelper.GET_ADCC_TRANSTIME,
                header,
                `object`,
                Priority.HIGH,
                "getTransactionByTimeData", this
        )

    }

    /**
     * Ignores responses that arrive after the view is gone. Only response code 0 with the matching
     * tag is handled. Invalid JSON makes JSONObject throw a JSONException that nothing here
     * catches.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (view == null) return
        if (responseCode == 0) {
            if (tag.equals("getTransactionByTimeData")) {
                val responseObject = JSONObject(response)
                // If the Authentication key is missing or equals "Authentication Failed", nothing
                // changes and the progress bar stays visible.
                if (responseObject.has("Authentication")
                        && responseObject["Authentication"] != "Authentication Failed") {
                    // org.json's get throws when the key is missing, so the null test only matters
                    // as written. A JSON null reaches the else branch through the "null" string
                    // comparison and shows the no-data text.
                    if (responseObject["Transactions"] != null
                            && responseObject["Transactions"].toString() != "null") {
                        requireView().findViewById<ProgressBar>(R.id.progressTransactionTime)!!.visibility =
                                View.GONE
                        requireView().findViewById<TextView>(R.id.idNoDataAvailable)!!.visibility =
                                View.GONE

                        val gson = Gson()
                        val listType = object : TypeToken<ArrayList<TransactionByTime>>() {}.type
                        // Gson parses the array into a new list that replaces the cache read by
                        // the weekday taps.
                        mTransactionArray = gson.fromJson(
                                responseObject["Transactions"].toString(), listType
                        )

                        // Draws for the day that getTodayDay returns. The label colors change only
                        // if that value is one of the seven three-letter keys.
                        bindTransactionByTimeChartView(mTransactionArray!!, getTodayDay())
                    } else {
                        requireView().findViewById<ProgressBar>(R.id.progressTransactionTime)!!.visibility =
                                View.GONE
                        requireView().findViewById<TextView>(R.id.idNoDataAvailable)!!.visibility =
                                View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Member function, so an existing instance is needed to call it; it returns a new fragment
     * with an empty arguments Bundle.
     */
    fun newInstance(position: Int, screenLocation: String): TransactionByTimeFragment {
        val f = TransactionByTimeFragment()
        val b = Bundle()
        f.arguments = b
        return f
    }

    /**
     * Colors the selected weekday label with dbpms_title and the other six light_gray. Any key
     * other than the seven three-letter names leaves every label as it was.
     */
    private fun mChangeSelectedDayTextColor(mChangeDayTextColor: String) {
        if (mChangeDayTextColor == "Sun") {
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.dbpms_title))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))

        } else if (mChangeDayTextColor == "Mon") {
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.dbpms_title))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))

        } else if (mChangeDayTextColor == "Tue") {
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.dbpms_title))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))

        } else if (mChangeDayTextColor == "Wed") {
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.dbpms_title))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))

        } else if (mChangeDayTextColor == "Thu") {
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.dbpms_title))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))

        } else if (mChangeDayTextColor == "Fri") {
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.dbpms_title))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))

        } else if (mChangeDayTextColor == "Sat") {
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sun_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_mon_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_tue_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_wed_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_thu_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_fri_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.light_gray))
            requireView().findViewById<CustomTextViewNormal>(R.id.acc_trans_by_time_sat_txt)
                .setTextColor(requireActivity().resources.getColor(R.color.dbpms_title))
        }
    }

    /**
     * Cancels all requests on the activity's default Ion instance and on the helper, then stops
     * the refresh loop. All three steps share one try, so an exception in an earlier step skips
     * the later ones and is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            Ion.getDefault(requireActivity()).cancelAll()
            networkHelper!!.cancelAll()
            // Without this removal the handler would keep reposting the runnable and sending
            // requests after the fragment is destroyed.
            someHandler!!.removeCallbacks(someRunnable as Runnable)
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
