/*
 * Shows a support-ticket dashboard: on start it checks connectivity, builds a filter dialog (date
 * range plus application spinner), and posts one dashboard request whose reply arrives in
 * onNetworkResponse. That reply's "data" object is split into sections, each handed to a bind
 * method that fills count texts, three AAChartView charts, a half-donut PieChart and a ticket
 * RecyclerView. Filter submit and the refresh icon both restart the loader animation and send the
 * same request again, using whatever dates and application the dialog currently holds. All three
 * AAChartView charts are configured on one shared AAChartModel field, one after another, so their
 * order of configuration matters.
 */
package com.renriza.nucleusapp.Fragments.Support

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartAnimationType
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartModel
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartType
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartView
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAMoveOverEventMessageModel
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AASeriesElement
import com.androidnetworking.common.Priority
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SpinnerApplicationAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SupportDashboardTicketListAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomTextViewNormal
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.Support.PriorityWiseCount
import com.renriza.nucleusapp.Model.Support.SDTicketType
import com.renriza.nucleusapp.Model.Support.StatusWiseCount
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import java.text.DecimalFormat
import java.util.Calendar

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SupportDashboardFragment : Fragment(), OnNetworkResponse, AAChartView.AAChartViewCallBack {
    private var rootViewDashboard: View? = null
    private val TAG = "SupportDashboardFragment"
    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null
    /**
     * Toggle for the filter icon: true means the next tap shows the dialog. Cancel and a
     * successful response set it back to true so the following tap shows the dialog again.
     */
    private var isClickedFilterIcon = true
    private var dialogFilter: AlertDialog? = null
    /**
     * Scratch list filled from the saved menu JSON, copied into myTicketPriorityArrayList and then
     * cleared.
     */
    private var mySpinnerTicketPriorityArrayList: ArrayList<TicketPriority>? = null
    /**
     * Spinner source list; index 0 is always the "00" placeholder, and real applications start at
     * index 1.
     */
    private var myTicketPriorityArrayList = ArrayList<TicketPriority>()
    private var sdApplicationSpinner: Spinner? = null
    private var sdSubmitFilterButton: Button? = null
    private var sdCancelFilterButton: Button? = null
    private var layout: View? = null
    private var dbpmsSRFromDate: TextView? = null
    private var dbpmsSRToDate: TextView? = null
    private var containerView: ViewGroup? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Sent as the application id in every request; "00" means the placeholder is selected and
     * submit refuses it.
     */
    private var selectedApplicationID: String? = null
    private var selectedApplicationName: String? = null
    /**
     * One model shared by the type-wise, month-wise and average-time charts. Each configure method
     * overwrites chart type, series and categories on it, and options set by one method but not
     * another (markerRadius, for example) carry over into later charts.
     */
    private var aaChartModel = AAChartModel()
    val parties = arrayOf("", "", "", "")
    private var adapter: SupportDashboardTicketListAdapter? = null
    /**
     * Loader spin on the refresh icon; created once in rotateLoaderAnim and restarted by
     * refreshScreen.
     */
    var rotate: RotateAnimation? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_support_dasboard, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView has returned, so requireView() inside the init methods finds the
     * inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initHere()
        initComponents()
    }

    private fun initHere() {
        // These helpers must exist before initComponents, which reads cd, userSavedPreferences and
        // networkHelper right away.
        networkHelper = NetworkHelper(requireActivity() as Context)
        cd = ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)
    }

    private fun initComponents() {
        // Offline, nothing is set up: no dialog, no icon listeners and no request, so the screen
        // stays in its inflated state.
        if (cd!!.isConnectedToInternet) {
            rotateLoaderAnim()
            refreshIconClickFunctionality()
            mBindmFilterDashboardIconFunctionality()
            // The dialog has to be built before the request, because mGetSupportTicketDashboard
            // reads the date TextViews created here.
            openFilterDialog()
            // Overrides the spinner's default pick (set inside openFilterDialog), so the first
            // request uses the saved application rather than the first spinner entry.
            selectedApplicationID = userSavedPreferences!!.clickedFaqApplicationId
            requireView().findViewById<CustomTextViewNormal>(R.id.mSelectedApplicationName).text = userSavedPreferences!!.clickedFaqName
            requireView().findViewById<CustomTextViewNormal>(R.id.mSelectedProcessName).text = userSavedPreferences!!.businessMapName
            mGetSupportTicketDashboard() /* Network call  */
        }
    }

    @SuppressLint("InflateParams")
    private fun openFilterDialog() {
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent because the AlertDialog owns it; the lint check is suppressed
        // for that reason.
        layout = inflater!!.inflate(R.layout.dialog_support_dashboard_filter, null)
        sdSubmitFilterButton = layout!!.findViewById(R.id.sdSubmitFilterButton) as Button
        sdCancelFilterButton = layout!!.findViewById(R.id.sdCancelFilterButton) as Button
        dbpmsSRFromDate = layout!!.findViewById(R.id.dbpmsSRFromDate) as TextView
        dbpmsSRToDate = layout!!.findViewById(R.id.dbpmsSRToDate) as TextView
        sdApplicationSpinner = layout!!.findViewById(R.id.sdApplicationSpinner) as Spinner
        val builder = AlertDialog.Builder(requireActivity() as Context)
        builder.setView(layout)
        dialogFilter = builder.create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both flags stop dismissal by outside taps and back press, so the dialog closes only
        // through Cancel, the icon, or a successful response.
        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)
        datePickerFunctionality()
        mBindFilterButtonFunctionality()
        mGetSpinnerApplicationList()
    }

    private fun mBindmFilterDashboardIconFunctionality() {
        requireView().findViewById<ImageView>(R.id.mFilterDashboardIcon).setOnClickListener {
            // First tap shows, second tap dismisses; the flag flips on every tap.
            if (isClickedFilterIcon) {
                isClickedFilterIcon = false
                dialogFilter!!.show()
            } else {
                isClickedFilterIcon = true
                dialogFilter!!.dismiss()
            }
        }
    }

    private fun mBindFilterButtonFunctionality() {
        sdCancelFilterButton!!.setOnClickListener {
            isClickedFilterIcon = true
            dialogFilter!!.dismiss()
        }
        sdSubmitFilterButton!!.setOnClickListener {
            // "00" is the placeholder id from initSpinnerApplicationListFunctionality.
            if (selectedApplicationID != "00") {
                // Both dates are read as the displayed strings; on failure the dialog stays open
                // and no request is sent.
                if (CommonHelper.getDateValidation(dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())) {
                    requireView().findViewById<CustomTextViewNormal>(R.id.mSelectedApplicationName).text = selectedApplicationName
                    requireView().findViewById<CustomTextViewNormal>(R.id.mSelectedProcessName).text = userSavedPreferences!!.businessMapName
                    // The dialog is not dismissed here; onNetworkResponse dismisses it only when
                    // the reply carries data.
                    refreshScreen()
                    mGetSupportTicketDashboard() /* Network call  */
                } else {
                    Toasty.error(requireActivity() as Context, "Please choose valid date", Toast.LENGTH_LONG).show()
                }
            } else {
                Toasty.error(requireActivity() as Context, R.string.error_select_app, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun rotateLoaderAnim() {
        // Full turn about the icon's center; 1000 ms per turn with repeatCount 50 gives up to 51
        // turns, roughly 51 seconds, unless onNetworkResponse clears it first.
        rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate!!.duration = 1000
        rotate!!.interpolator = LinearInterpolator()
        rotate!!.repeatCount = 50
        // Forces the icon visible before animating, in case the layout hides it.
        requireView().findViewById<ImageView>(R.id.refreshDashboard).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
    }

    private fun refreshIconClickFunctionality() {
        requireView().findViewById<ImageView>(R.id.refreshDashboard).setOnClickListener {
            // Reuses the current dialog values, including dates or an application picked in the
            // dialog but never submitted.
            refreshScreen()
            mGetSupportTicketDashboard() /* Network call  */
        }
    }

    private fun refreshScreen() {
        // Restarts the same RotateAnimation instance built in rotateLoaderAnim; rotateLoaderAnim
        // must have run, which initComponents ensures.
        requireView().findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
    }

    /*========================== - Date picking functionality starts - ============================*/
    private fun datePickerFunctionality() {
        // Default range comes from CommonHelper: a "from" value 30 days back and a "to" value of
        // today.
        setCurrentDate()
        dbpmsSRFromDate!!.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate!!.setOnClickListener { openToDatePicker() }
    }

    private fun setCurrentDate() {
        dbpmsSRFromDate!!.text = CommonHelper.getCurrentDateToBefore30Days()
        dbpmsSRToDate!!.text = CommonHelper.getCurrentDate()
    }

    private fun openFromDatePicker() {
        // The picker always opens on today, not on the date already shown.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(requireActivity() as Context,
                { view, year1, monthOfYear, dayOfMonth -> dbpmsSRFromDate!!.text = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year1 }, year, month, day)
        // Future days cannot be picked; nothing stops the from date from being later than the to
        // date here, that check is left to submit.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(requireActivity() as Context,
                { view, year1, monthOfYear, dayOfMonth -> dbpmsSRToDate!!.text = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year1 }, year, month, day)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }
    /*========================== - Date picking functionality ends - ============================*/

    private fun mGetSpinnerApplicationList() {
        initSpinnerApplicationListFunctionality()
    }

    private fun initSpinnerApplicationListFunctionality() {
        // Cleared first so that rebuilding the dialog does not stack duplicate entries.
        myTicketPriorityArrayList.clear()
        val startAppSearchPojo = TicketPriority()
        startAppSearchPojo.priorityId = "00"
        startAppSearchPojo.priorityname = "Select Application"
        myTicketPriorityArrayList.add(startAppSearchPojo)
        // Parses the saved drawer menu JSON and takes its "data" array; a missing key throws
        // JSONException, and a null result from the helper throws through !!.
        mySpinnerTicketPriorityArrayList = CommonHelper.getApplicationArray(JSONObject(userSavedPreferences!!.drawerMenusFromLocall).getJSONArray("data").toString())!!
        val size: Int = mySpinnerTicketPriorityArrayList!!.size
        for (i in 0 until size) {
            myTicketPriorityArrayList.add(mySpinnerTicketPriorityArrayList!![i])
        }
        mySpinnerTicketPriorityArrayList!!.clear()
        val spinnerApplicationAdapter = SpinnerApplicationAdapter(requireActivity() as Context, myTicketPriorityArrayList)
        sdApplicationSpinner!!.adapter = spinnerApplicationAdapter
        // With at least one real application, the first one becomes the default selection, both id
        // and name.
        if (myTicketPriorityArrayList.size > 1) {
            sdApplicationSpinner!!.setSelection(1)
            selectedApplicationID = myTicketPriorityArrayList[1].priorityId!!
            selectedApplicationName = myTicketPriorityArrayList[1].priorityname!!
        }
        sdApplicationSpinner!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                // Position 0 still sets the id to "00", which submit then rejects.
                selectedApplicationID = myTicketPriorityArrayList[position].priorityId!!
                // The name is kept from the previous real pick, so the header never shows the
                // placeholder text.
                if (myTicketPriorityArrayList[position].priorityId!! != "00") /* Don't select 0th element check added for this */ {
                    selectedApplicationName = myTicketPriorityArrayList[position].priorityname!!
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        })
    }

    @SuppressLint("SetTextI18n")
    private fun bindNumberOfTicketCount(mStatusWiseCount: String) {
        val gson = Gson()
        // The section arrives as a JSON string and is mapped onto StatusWiseCount by Gson field
        // names.
        val statusWiseCountPojo = gson.fromJson(mStatusWiseCount,
                StatusWiseCount::class.java)
        requireView().findViewById<CustomTextViewNormal>(R.id.mSDTotalTicketCount).text = statusWiseCountPojo.totalTicketCount
        requireView().findViewById<CustomTextViewNormal>(R.id.mSDOpenTicketCount).text = statusWiseCountPojo.openCount
        // Closed shows completed/cancelled, e.g. 4 and 1 give "4/1"; trimIndent strips the raw
        // string's blank first and last lines and its indent. If either count is null the previous
        // text stays.
        if (statusWiseCountPojo.completedCount != null && statusWiseCountPojo.cancelledCount != null) {
            requireView().findViewById<CustomTextViewNormal>(R.id.mSDClosedTicketCount).text =
                    """
             ${statusWiseCountPojo.completedCount}/${statusWiseCountPojo.cancelledCount}
             """.trimIndent()
        }
        requireView().findViewById<CustomTextViewNormal>(R.id.mSDProgressTicketCount).text = statusWiseCountPojo.inProgressCount
    }

    @SuppressLint("SetTextI18n")
    private fun bindNumberOfPriorityWiseCount(mPriorityWiseCount: String) {
        val gson = Gson()
        val priorityWiseCountPojo = gson.fromJson(mPriorityWiseCount,
                PriorityWiseCount::class.java)
        // Shown as critical/high, e.g. critical 2 and high 5 give "2/5"; if either is null the old
        // text is left in place.
        if (priorityWiseCountPojo.highTicketCount != null && priorityWiseCountPojo.criticalTicketCount != null) {
            requireView().findViewById<CustomTextViewNormal>(R.id.mSupportDashboardHighCounts).text = """${priorityWiseCountPojo.criticalTicketCount}/${priorityWiseCountPojo.highTicketCount}"""
        }
        requireView().findViewById<CustomTextViewNormal>(R.id.mSupportDashboardLowCounts).text = priorityWiseCountPojo.lowTicketCount
        requireView().findViewById<CustomTextViewNormal>(R.id.mSupportDashboardNormalCounts).text = priorityWiseCountPojo.mediumTicketCount
    }

    /*========================= - Ticket type wise AAChartView starts - ===========================*/

    private fun bindTicketTypeWiseAAChartView(mTicketTypeWiseCountArrayString: String) {
        // An empty array skips drawing, so the chart keeps whatever it showed after the previous
        // load.
        if (mTicketTypeWiseCountArrayString != "[]") {
            setUpTicketTypeWiseAAChartView(mTicketTypeWiseCountArrayString)
        }
    }

    private fun setUpTicketTypeWiseAAChartView(mTicketTypeWiseCountArrayString: String) {
        val aaChartView = requireView().findViewById<AAChartView>(R.id.mTicketTypeWiseAAChartView)
        // Both the view color and its background drawable alpha are cleared so the web-based chart
        // shows the layout behind it.
        aaChartView?.setBackgroundColor(Color.TRANSPARENT)
        aaChartView?.background?.alpha = 0
        // Callbacks go to chartViewDidFinishLoad and chartViewMoveOverEventMessage below.
        aaChartView?.setCallBack(this)
        val aaChartModel: AAChartModel = configureTicketTypeWiseAAChartModel(mTicketTypeWiseCountArrayString)
        // Drawn right after configuring, so this chart captures the shared model's state before
        // the next chart reconfigures it.
        aaChartView?.aa_drawChartWithChartModel(aaChartModel)
    }

    private fun configureTicketTypeWiseAAChartModel(mTicketTypeWiseCountArrayString: String): AAChartModel {
        val ticketTypeWiseCountArray = JSONArray(mTicketTypeWiseCountArrayString)
        // Object arrays so doubles can be stored; the "" prefill is overwritten by the next loop
        // for every index.
        val resolvedCountArray = arrayOfNulls<Any>(ticketTypeWiseCountArray.length())
        val openCountArray = arrayOfNulls<Any>(ticketTypeWiseCountArray.length())
        val inProgressCountArray = arrayOfNulls<Any>(ticketTypeWiseCountArray.length())
        for (i in 0 until ticketTypeWiseCountArray.length()) {
            resolvedCountArray[i] = ""
            openCountArray[i] = ""
            inProgressCountArray[i] = ""
        }

        for (i in 0 until ticketTypeWiseCountArray.length()) {
            // getDouble throws JSONException when a key is missing or not numeric, which aborts
            // the rest of the bind sequence.
            resolvedCountArray[i] = (ticketTypeWiseCountArray.get(i) as JSONObject).getDouble("ResolvedCount")
            openCountArray[i] = (ticketTypeWiseCountArray.get(i) as JSONObject).getDouble("OpenCount")
            inProgressCountArray[i] = (ticketTypeWiseCountArray.get(i) as JSONObject).getDouble("InprogressCount")
        }

        aaChartModel
                .chartType(AAChartType.Column) // Type is Column
                .backgroundColor("#00000000") //  Transparent background color
                .dataLabelsEnabled(false) // Hide the data labels
                .yAxisGridLineWidth(0f) // Hide Y axis grid lines
                .yAxisLabelsEnabled(true) // Show the y axis label
                .yAxisVisible(true) // Show Y axis
                .legendEnabled(false) // Hide Legend
                .touchEventEnabled(true) // This property value is true, indicating support touch events
                .series(arrayOf(
                        AASeriesElement()
                                .name("Open")
                                .data(arrayOf(openCountArray[0], openCountArray[1], openCountArray[2])),
                        AASeriesElement()
                                .name("Resolved")
                                .data(arrayOf(resolvedCountArray[0], resolvedCountArray[1], resolvedCountArray[2])),
                        AASeriesElement()
                                .name("InProgress")
                                .data(arrayOf(inProgressCountArray[0], inProgressCountArray[1], inProgressCountArray[2]))))

        configureColumnChartAndBarChartStyle()
        return aaChartModel
    }

    private fun configureColumnChartAndBarChartStyle() {
        // Categories and colors are set after series; the fourth color goes unused with three
        // series.
        aaChartModel.categories(arrayOf("Change", "Defect", "Others")).colorsTheme(arrayOf("#67B7DC", "#6771DC", "#A367DC", "#7dffc0")).animationType(AAChartAnimationType.EaseInCubic).animationDuration(1200)
    }
    /*========================= - Ticket type wise AAChartView ends - =============================*/

    /*========================== - Month wise AAChartView starts - ===============================*/
    private fun bindTicketMonthWiseAAChartView(mTicketMonthWiseCountArrayString: String) {
        if (mTicketMonthWiseCountArrayString != "[]") {
            setUpTicketMonthWiseAAChartView(mTicketMonthWiseCountArrayString)
        }
    }

    private fun setUpTicketMonthWiseAAChartView(mTicketMonthWiseCountArrayString: String) {
        val aaChartView = requireView().findViewById<AAChartView>(R.id.mTicketMonthWiseAAChartView)
        aaChartView?.setBackgroundColor(Color.TRANSPARENT)
        aaChartView?.background?.alpha = 0
        aaChartView?.setCallBack(this)
        val aaChartModel: AAChartModel = configureTicketMonthWiseAAChartModel(mTicketMonthWiseCountArrayString)
        aaChartView?.aa_drawChartWithChartModel(aaChartModel)
    }

    private fun configureTicketMonthWiseAAChartModel(mTicketMonthWiseCountArrayString: String): AAChartModel {
        val ticketMonthWiseCountArray = JSONArray(mTicketMonthWiseCountArrayString)
        // Month labels become the x categories, one per array entry, in server order.
        val ticketMonthWiseCountMonthArray = Array(ticketMonthWiseCountArray.length()) { "" }
        val resolvedCountArray = arrayOfNulls<Any>(ticketMonthWiseCountArray.length())
        val unResolvedCountArray = arrayOfNulls<Any>(ticketMonthWiseCountArray.length())
        val inProgressCountArray = arrayOfNulls<Any>(ticketMonthWiseCountArray.length())
        for (i in 0 until ticketMonthWiseCountArray.length()) {
            resolvedCountArray[i] = ""
            unResolvedCountArray[i] = ""
            inProgressCountArray[i] = ""
        }
        for (i in 0 until ticketMonthWiseCountArray.length()) {
            ticketMonthWiseCountMonthArray[i] = (ticketMonthWiseCountArray.get(i) as JSONObject).getString("Month")
            // Key spellings ("Resloved", "Unresolved", "InProgress") must match the server JSON
            // exactly, or getDouble throws.
            resolvedCountArray[i] = (ticketMonthWiseCountArray.get(i) as JSONObject).getDouble("Resloved")
            unResolvedCountArray[i] = (ticketMonthWiseCountArray.get(i) as JSONObject).getDouble("Unresolved")
            inProgressCountArray[i] = (ticketMonthWiseCountArray.get(i) as JSONObject).getDouble("InProgress")
        }
        aaChartModel
                .chartType(AAChartType.Line) // Chart Type
                .backgroundColor("#00000000") //  Transparent background color
                .markerRadius(3f) // Line chart node size
                .dataLabelsEnabled(false) // Hide the data labels
                .yAxisGridLineWidth(0f) // Hide Y axis grid lines
                .yAxisLabelsEnabled(true) // Show the y axis label
                .yAxisVisible(true) // Show Y axis
                .legendEnabled(false) // Hide Legend
                .touchEventEnabled(true) // This property value is true, indicating support touch events
                .series(arrayOf(
                        AASeriesElement()
                                .name("Resolved")
                                .data(resolvedCountArray),
                        AASeriesElement()
                                .name("Unresolved")
                                .data(unResolvedCountArray),
                        AASeriesElement()
                                .name("In Progress")
                                .data(inProgressCountArray)))
        configureLineChartAndBarChartStyle(ticketMonthWiseCountMonthArray)
        return aaChartModel
    }

    private fun configureLineChartAndBarChartStyle(mMonthValues: Array<String>) {
        // Short 100 ms SwingFromTo animation for the line chart, replacing the type-wise settings
        // on the shared model.
        aaChartModel.categories(mMonthValues).colorsTheme(arrayOf("#67B7DC", "#FFD740", "#FD718B", "#7dffc0")).animationType(AAChartAnimationType.SwingFromTo).animationDuration(100)
    }
    /*========================== - Month wise AAChartView ends - =================================*/

    /*==========================- AppWise PieChart starts-==================================*/
    private fun bindApplicationWisePieChart(mApplicationWiseCountString: String) {
        // An empty array leaves the pie chart as previously drawn.
        if (mApplicationWiseCountString != "[]") {
            setUpPieChartView(mApplicationWiseCountString)
        }
    }

    /*==========================- AppWise PieChart ends-==================================*/
    /*==========================- Time to Resolve AAChartView starts-========================*/
    private fun bindAveTimeToResolveAAChartView(mAverageWiseCountString: String) {
        if (mAverageWiseCountString != "[]") {
            setUpAveTimeToResolveAAChartView(mAverageWiseCountString)
        }
    }

    private fun setUpAveTimeToResolveAAChartView(mAverageWiseCountString: String) {
        val aaChartView = requireView().findViewById<AAChartView>(R.id.mAveTimeToResolveAAChartView)
        aaChartView?.setBackgroundColor(Color.TRANSPARENT)
        aaChartView?.background?.alpha = 0
        aaChartView?.setCallBack(this)
        val aaChartModel: AAChartModel = configureAveTimeToResolveAAChartModel(mAverageWiseCountString)
        aaChartView?.aa_drawChartWithChartModel(aaChartModel)
    }

    private fun configureAveTimeToResolveAAChartModel(mAverageWiseCountString: String): AAChartModel {
        val averageWiseCountPojoArray = JSONArray(mAverageWiseCountString)
        val arr1 = ArrayList<Double>()
        val arr2 = ArrayList<Double>()
        val arr3 = ArrayList<Double>()
        arr1.clear()
        arr2.clear()
        arr3.clear()
        // Expects at least three entries in the order 0–1 day, 2–3 days, above 3 days. A JSON null
        // Percentage reads as the string "null" and becomes 0.0.
        arr3.add(if ((averageWiseCountPojoArray[2] as JSONObject).getString("Percentage") != "null")
            (averageWiseCountPojoArray[2] as JSONObject).getDouble("Percentage")
        else 0.0) /* Above 3 days (arr3) */
        arr2.add(if ((averageWiseCountPojoArray[1] as JSONObject).getString("Percentage") != "null")
            (averageWiseCountPojoArray[1] as JSONObject).getDouble("Percentage")
        else 0.0) /* 2 to 3 Days (arr2) */
        arr1.add(if ((averageWiseCountPojoArray[0] as JSONObject).getString("Percentage") != "null")
            (averageWiseCountPojoArray[0] as JSONObject).getDouble("Percentage")
        else 0.0) /* 0 to 1 Day (arr1) */
        // Each bucket is a one-element list, so the series data is three single values; e.g.
        // percentages 40, null and 25 give [[40.0],[0.0],[25.0]].
        val element = AASeriesElement()
                .data(
                        arrayOf(
                                arr1,
                                arr2,
                                arr3
                        )
                )
        // Data labels are on and the y axis is hidden, so bar values are read from the labels
        // alone.
        aaChartModel
                .chartType(AAChartType.Bar) // Type BAR
                .backgroundColor("#00000000") //  Transparent background color
                .yAxisGridLineWidth(0f) // Hide Y axis grid lines
                .yAxisLabelsEnabled(false) // hide the y axis label
                .yAxisVisible(false) // Hide Y axis
                .legendEnabled(false) // Hide Legend
                .touchEventEnabled(true) // This property value is true, indicating support touch events
                .dataLabelsEnabled(true) // Show the data labels
                .series(
                        arrayOf(
                                element
                        )
                )
        configureAveTimeToResolveChartAndBarChartStyle()
        return aaChartModel
    }

    private fun configureAveTimeToResolveChartAndBarChartStyle() {
        // All three bars share one color; the categories line up with arr1, arr2 and arr3.
        aaChartModel.categories(arrayOf("0 to 1 Day", "2 to 3 Days", "Above 3 days")).colorsTheme(arrayOf("#67B7DC", "#67B7DC", "#67B7DC", "#7dffc0")).animationType(AAChartAnimationType.EaseInCubic).animationDuration(200)
    }
    /*==========================- Time to Resolve AAChartView ends-==================================*/

    private fun bindTicketTypeList(mTicketTypeListString: String) {
        // Swaps the "no data" text and the list, so exactly one of them is visible after each
        // response.
        if (mTicketTypeListString != "[]") {
            requireView().findViewById<CustomTextViewNormal>(R.id.gsVrmNoDataAvailableTxt).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mSupportDashboardTicketListRecyclerview).visibility = View.VISIBLE
            setUpTicketListView(mTicketTypeListString)
        } else {
            requireView().findViewById<CustomTextViewNormal>(R.id.gsVrmNoDataAvailableTxt).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.mSupportDashboardTicketListRecyclerview).visibility = View.GONE
        }
    }

    private fun setUpTicketListView(mTicketTypeListString: String) {
        val gson = Gson()
        // TypeToken keeps the generic element type so Gson builds SDTicketType items rather than
        // maps.
        val sDTicketTypeArrayList: ArrayList<SDTicketType> = gson.fromJson(mTicketTypeListString,
                object : TypeToken<ArrayList<SDTicketType>>() {}.type)
        val sDTicketType = SDTicketType()
        sDTicketType.statusId = "10"
        // A new adapter per response replaces the previous list entirely.
        adapter = SupportDashboardTicketListAdapter(requireActivity() as Context, sDTicketTypeArrayList)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // Layout manager and adapter are reset on every response; setHasFixedSize tells
        // RecyclerView that item changes do not change the list's own size.
        requireView().findViewById<RecyclerView>(R.id.mSupportDashboardTicketListRecyclerview).setLayoutManager(LinearLayoutManager(activity))
        requireView().findViewById<RecyclerView>(R.id.mSupportDashboardTicketListRecyclerview).setAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.mSupportDashboardTicketListRecyclerview).setHasFixedSize(true)
        adapter!!.notifyDataSetChanged()
    }

    /* - Support ticket Dashboard - */
    private fun mGetSupportTicketDashboard() {
        val map = HashMap<String, String>()
        val jsonObject = JsonObject()
        try {
            if (userSavedPreferences!!.accessToken != null) {
                // Header value is the token type, a space, then the token; without a saved token
                // the request goes out with no such header.
                map[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token
            }
            // userData must be present; !! throws otherwise.
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData!!.getUserID())
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            // The clicked FAQ's application at first, then the one chosen in the filter.
            jsonObject.addProperty(Constants.SUPPORT_APPLICATIONID, selectedApplicationID)
            // Dates go out exactly as displayed, in whatever format the picker or CommonHelper
            // produced.
            jsonObject.addProperty(Constants.DBPMS_SR_STARTDATE1, dbpmsSRFromDate!!.text.toString())
            jsonObject.addProperty(Constants.DBPMS_SR_ENDDATE1, dbpmsSRToDate!!.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetSupportTicketDashboard" is how onNetworkResponse recognizes this reply; the
        // request is asynchronous.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_SUPPORT_TICKET_DASHBOARD, map, jsonObject, Priority.HIGH, "GetSupportTicketDashboard", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only a response code of 0 with this tag is handled, and only while the fragment still
        // has a view; in every other case the loader keeps spinning until its repeats run out.
        if (responseCode == 0 && tag == "GetSupportTicketDashboard" && view != null) {
            if (requireView().findViewById<ImageView>(R.id.refreshDashboard) != null) {
                requireView().findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
            }
            // JSONObject parsing throws on a malformed body; jsonObject["data"] throws if the key
            // is absent.
            val jsonObject = JSONObject(response)
            /* - Binding API data - */
            if (jsonObject["data"].toString() != "null" && jsonObject["data"].toString() != "[]") {
                // Only a reply with data closes the filter dialog and resets the icon toggle; an
                // empty reply leaves the dialog open.
                isClickedFilterIcon = true
                dialogFilter!!.dismiss()
                // Each section is reparsed from the "data" string; binding order sets which chart
                // configures the shared aaChartModel last. A throw in one bind skips all later
                // sections.
                bindNumberOfTicketCount(JSONObject(jsonObject["data"].toString())["StatusWiseCount"].toString()) /* Binding number of tickets counts */
                bindNumberOfPriorityWiseCount(JSONObject(jsonObject["data"].toString())["PriorityWiseCount"].toString()) /* Binding number of priority wise counts */
                bindTicketTypeWiseAAChartView(JSONObject(jsonObject["data"].toString())["TicketTypeWiseCount"].toString()) /* Binding ticket type wise chart */
                bindTicketMonthWiseAAChartView(JSONObject(jsonObject["data"].toString())["MonthWiseCount"].toString()) /* Binding ticket month wise chart */
                bindApplicationWisePieChart(JSONObject(jsonObject["data"].toString())["ApplicationWiseCount"].toString()) /* Binding ticket App wise chart */
                bindAveTimeToResolveAAChartView(JSONObject(jsonObject["data"].toString())["AverageWiseCount"].toString()) /* Binding ticket average time to resolve chart */
                bindTicketTypeList(JSONObject(jsonObject["data"].toString())["TicketReport"].toString()) /* Binding Ticket type list */
            } else {
                // Logged through HyperLog only; nothing on screen changes.
                HyperLog.i(TAG, "Response is Null or Empty " + jsonObject["data"])
            }
        }
    }

    override fun chartViewDidFinishLoad(aaChartView: AAChartView) {
    }

    override fun chartViewMoveOverEventMessage(aaChartView: AAChartView, messageModel: AAMoveOverEventMessageModel) {
        val gson = Gson()
        // Writes the hovered point's model as JSON to standard output.
        println("Move over event message " + gson.toJson(messageModel))
    }

    /**
     * Formats pie values as whole percentages with grouping; both the value and the axis overload
     * give the same text.
     */
    class MyPercentFormatter : IValueFormatter, IAxisValueFormatter {
        protected var mFormat: DecimalFormat

        constructor() {
            // Pattern rounds to zero decimals with DecimalFormat's default HALF_EVEN mode, e.g.
            // 27.78 becomes "28%" and 1234.5 becomes "1,234%".
            mFormat = DecimalFormat("###,###,##0")
        }

        constructor(format: DecimalFormat) {
            mFormat = format
        }

        override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
            return mFormat.format((value).toDouble()) + "%"
        }

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return mFormat.format((value).toDouble()) + "%"
        }

        fun getDecimalDigits(): Int {
            return 1
        }
    }

    private fun setUpPieChartView(mApplicationWiseCountString: String) {
        val applicationWisePieChart = requireView().findViewById<PieChart>(R.id.mApplicationWisePieChartView)
        // With percent values on, each slice's label is its share of the total of the setData
        // values, not the raw count.
        applicationWisePieChart.setUsePercentValues(true)
        applicationWisePieChart.setDrawEntryLabels(true)
        applicationWisePieChart.description.isEnabled = true
        /*PieChart center hole creation starts*/
        applicationWisePieChart.isDrawHoleEnabled = true
        applicationWisePieChart.setHoleColor(Color.TRANSPARENT)
        // Hole and transparent ring are percentages of the radius, leaving a thin ring between 65
        // and 100.
        applicationWisePieChart.holeRadius = 65f
        applicationWisePieChart.transparentCircleRadius = 61f
        /*PieChart center hole creation ends*/
        applicationWisePieChart.setDrawCenterText(true)
        applicationWisePieChart.isRotationEnabled = false
        applicationWisePieChart.isHighlightPerTapEnabled = true
        // Limiting the sweep to 180° and starting at 180° draws a half donut from the left edge
        // over the top to the right.
        applicationWisePieChart.maxAngle = 180f // HALF CHART
        applicationWisePieChart.rotationAngle = 180f
        applicationWisePieChart.setCenterTextOffset(0f, -20f)
        // Data is set before animateY so the animation runs on the new entries.
        setData(4, 100f, mApplicationWiseCountString)
        applicationWisePieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        val l = applicationWisePieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.textColor = requireActivity().resources.getColor(R.color.support_dashboard_text_color)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        // The legend is disabled, so the alignment and spacing above have no visible effect.
        l.isEnabled = false
        applicationWisePieChart.setEntryLabelColor(Color.WHITE)
        applicationWisePieChart.setEntryLabelTextSize(12f)
    }

    private fun setData(count: Int, range: Float, mApplicationWiseCountString: String) {
        val values = java.util.ArrayList<PieEntry>()

        val ticketMonthWiseCountArray = JSONArray(mApplicationWiseCountString)
        for (i in 0 until ticketMonthWiseCountArray.length()) {
            // TotalCount is read as an int; a missing key throws JSONException.
            val ticketCount = (ticketMonthWiseCountArray.get(i) as JSONObject).getInt("TotalCount")
            // Offset by a quarter of the range so that every slice stays visible
            val val1 = ticketCount * range + range / 4
            values.add(PieEntry(val1))
        }
        val dataSet = PieDataSet(values, "")

        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 0f
        // Four colors, used in entry order and repeated when there are more entries.
        dataSet.setColors(*intArrayOf(ColorTemplate.rgb("#F3C300"), ColorTemplate.rgb("#F38400"), ColorTemplate.rgb("#38E2F2"), ColorTemplate.rgb("#69F0AE")))
        val data = PieData(dataSet)
        data.setDrawValues(true)
        data.setValueFormatter(MyPercentFormatter())
        data.setValueTextColor(Color.WHITE)
        val applicationWisePieChart = requireView().findViewById<PieChart>(R.id.mApplicationWisePieChartView)
        applicationWisePieChart.data = data
        // Forces a redraw with the new data.
        applicationWisePieChart.invalidate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Creates a new instance of this fragment with an empty arguments bundle.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SupportDashboardFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): SupportDashboardFragment {
            val fragment = SupportDashboardFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
