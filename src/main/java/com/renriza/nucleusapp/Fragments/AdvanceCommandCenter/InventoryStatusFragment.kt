/*
 * Shows an inventory-status list that is fetched from the server, reloaded on a timer and filtered
 * through a date dialog. Once the activity exists, onActivityCreated builds the connection,
 * preference and network helpers, then starts a main-looper runnable whose first run requests
 * data. Every request goes through getInventoryStatusData, which records the chosen range, shows
 * the loading state and posts a JSON body. The reply arrives in onNetworkResponse, which parses it
 * and either fills the RecyclerView or shows an empty message. The filter dialog's preset and
 * custom buttons use the same request path, and the runnable is removed when the view is
 * destroyed.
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
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.AdvancedCCAdapter.AdccInventoryStatusAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.InventoryStatus
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class InventoryStatusFragment : Fragment(), OnNetworkResponse {
    /**
     * Full list parsed from the latest reply; the Gson result replaces it on each successful
     * parse.
     */
    private var adccInventoryStatusArray: ArrayList<InventoryStatus>? = ArrayList()
    /**
     * Copy of the parsed list capped at 50 entries; this is the list handed to the adapter, and it
     * is cleared and refilled on each reply.
     */
    private var adccInventoryStatusArray1: ArrayList<InventoryStatus>? = ArrayList()
    private var adapter: AdccInventoryStatusAdapter? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private lateinit var containerView: ViewGroup
    var rootViewDashboard: View? = null
    var networkHelper: NetworkHelper? = null
    private var dialogFilter: AlertDialog? = null
    private var cd: ConnectionDetector? = null
    private lateinit var sdCancelFilterButton: Button
    private var acc_date_filter_7days: LinearLayout? = null
    private var acc_date_filter_15days: LinearLayout? = null
    private var acc_date_filter_20days: LinearLayout? = null
    private var acc_date_filter_30days: LinearLayout? = null
    private var dbpmsSRToDate: TextView? = null
    private var dbpmsSRFromDate: TextView? = null
    private lateinit var sdSubmitFilterButton: Button
    private var layout: View? = null
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    /**
     * Range of the last request, read by the timed runnable so that a chosen filter stays in
     * effect across reloads; the start values are the same ones the 30-day preset sends.
     */
    private var mSelectedDays = "30"
    private var mSelectedFromDate = "string2"
    private var mSelectedToDate = "string3"



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard =  inflater.inflate(R.layout.fragment_acc_inventory_status, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helpers must exist before initComponents, because the runnable it posts uses
        // userSavedPreferences and networkHelper on its first run.
        getUserSavedPreferenceData()
        initComponents()

    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context)
        userSavedPreferences = UserSavedPreferences(activity as Context)
        // activity!! throws if the fragment is not attached to an activity.
        networkHelper = NetworkHelper(activity!!)
    }


    private fun initComponents(){
        bindCurrentTime()
        val setFilterdialog : LinearLayout = view!!.findViewById(R.id.acc_open_date_filter_dialog);
            setFilterdialog.setOnClickListener {
                openFilterDialog()
            }
    }


    // Loads the 30-day data now and reloads the selected range every 59 seconds
    private fun bindCurrentTime(){
        // Reset here so that the first timed load of a new view uses the 30-day range even when
        // this fragment instance still holds a range chosen for an earlier view.
        mSelectedDays = "30"
        mSelectedFromDate = "string2"
        mSelectedToDate = "string3"
        someRunnable = object : Runnable {
            override fun run() {
                getInventoryStatusData(mSelectedDays, mSelectedFromDate, mSelectedToDate)
                // The runnable reposts itself on the main looper, so it keeps firing until
                // onDestroyView removes it.
                someHandler!!.postDelayed(this,59000) }}
        someHandler = Handler(Looper.getMainLooper())
        // post queues the first run on the main looper; it does not run inline.
        someHandler!!.post(someRunnable!!)
    }

    private fun openFilterDialog() {
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //inflating alert dialog
        layout = inflater.inflate(R.layout.dialog_acc_date_filter, null)
        sdSubmitFilterButton = layout!!.findViewById<View>(R.id.sdSubmitFilterButton) as Button
        sdCancelFilterButton= layout!!.findViewById<View>(R.id.sdCancelFilterButton) as Button
        dbpmsSRFromDate = layout!!.findViewById<View>(R.id.dbpmsSRFromDate) as TextView
        dbpmsSRToDate = layout!!.findViewById<View>(R.id.dbpmsSRToDate) as TextView
        acc_date_filter_7days = layout!!.findViewById<View>(R.id.acc_date_filter_7days) as LinearLayout
        acc_date_filter_15days = layout!!.findViewById<View>(R.id.acc_date_filter_15days) as LinearLayout
        acc_date_filter_20days = layout!!.findViewById<View>(R.id.acc_date_filter_20days) as LinearLayout
        acc_date_filter_30days = layout!!.findViewById<View>(R.id.acc_date_filter_30days) as LinearLayout
        dialogFilter = AlertDialog.Builder(activity as Context).setView(layout).create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both flags off, the dialog closes only through its own buttons.
        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)

        // The date fields are filled and wired before show, and the button listeners are bound
        // right after it.
        datePickerFunctionality()
        dialogFilter!!.show()
        mBindDateButtonFunctionality()

    }

    private fun mBindDateButtonFunctionality() {

        acc_date_filter_7days!!.setOnClickListener {
            // Each preset sends its day count with the same fixed from and to strings as the
            // initial load, so only PARAM1 differs between presets.
            getInventoryStatusData("7","string2","string3")
            // The label is looked up in the fragment's view, not in the dialog layout.
            val mSelectedDataText = view!!.findViewById<View>(R.id.mSelectedDataText) as TextView
            mSelectedDataText.text = "7 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_15days!!.setOnClickListener {
            getInventoryStatusData("15","string2","string3")
            val mSelectedDataText = view!!.findViewById<View>(R.id.mSelectedDataText) as TextView
            mSelectedDataText.text = "15 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_20days!!.setOnClickListener {
            getInventoryStatusData("20","string2","string3")
            val mSelectedDataText = view!!.findViewById<View>(R.id.mSelectedDataText) as TextView
            mSelectedDataText.text = "20 Days"
            dialogFilter!!.dismiss()
        }

        acc_date_filter_30days!!.setOnClickListener {
            getInventoryStatusData("30","string2","string3")
            val mSelectedDataText = view!!.findViewById<View>(R.id.mSelectedDataText) as TextView
            mSelectedDataText.text = "30 Days"
            dialogFilter!!.dismiss()
        }

        sdSubmitFilterButton.setOnClickListener {
            // A request is sent only when CommonHelper.getDateValidation returns true for the two
            // field texts; otherwise the dialog stays open and an error toast is shown.
            if (CommonHelper.getDateValidation(dbpmsSRFromDate!!.text.toString(), dbpmsSRToDate!!.text.toString())) {
                // A custom range sends "1" as the day count, together with the picked dates.
                getInventoryStatusData("1",dbpmsSRFromDate!!.text.toString(),dbpmsSRToDate!!.text.toString())
                val mSelectedDataText = view!!.findViewById<View>(R.id.mSelectedDataText) as TextView
                mSelectedDataText.text = "Custom Date"
                dialogFilter!!.dismiss()
            } else {
                Toasty.error(activity!!, "Please choose valid date",Toast.LENGTH_LONG).show()
            }
        }


        sdCancelFilterButton.setOnClickListener {
            dialogFilter!!.dismiss()
        }


    }

    private fun datePickerFunctionality() {
        setCurrentDate()
        dbpmsSRFromDate!!.setOnClickListener {
            openFromDatePicker()
        }
        dbpmsSRToDate!!.setOnClickListener {
            openToDatePicker()
        }

    }

    private fun setCurrentDate() {
        // Both fields start at CommonHelper.getCurrentDate, so submitting without picking sends
        // that value as both from and to.
        dbpmsSRFromDate!!.text = CommonHelper.getCurrentDate()
        dbpmsSRToDate!!.text = CommonHelper.getCurrentDate()
    }
    private fun openFromDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        // The picker opens on today's date, not on the date already shown in the field.
        val datePicker = DatePickerDialog(
            activity!!, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val date = monthOfYear + 1
                // monthOfYear is zero-based, so month index 2 is written as 3; the text is
                // month/day/year with no leading zeros.
                dbpmsSRFromDate!!.text = "$date/$dayOfMonth/$year"
            }, year, month, day
        )
        // Setting maxDate to the current time blocks every future day.
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    private fun openToDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val datePicker = DatePickerDialog(
            activity!!, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val date = monthOfYear + 1
                // Same flow as openFromDatePicker, but the result goes into the to-date field.
                dbpmsSRToDate!!.text = "$date/$dayOfMonth/$year"
            }, year, month, day
        )
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        datePicker.show()
    }



    private fun setupInventoryStatusListView(adccInventoryStatusArray: ArrayList<InventoryStatus>) {
        // A new adapter wrapping the capped list is built on every reply that has entries.
        adapter = AdccInventoryStatusAdapter(activity as Context, adccInventoryStatusArray)
        setUpRecyclerView()
    }




    private fun setUpRecyclerView() {
        val stateful = view!!.findViewById<StatefulLayout>(R.id.stateful)
        // Leaves the loading state that getInventoryStatusData set before the request.
        stateful.showContent()
        view!!.findViewById<RecyclerView>(R.id.adccInventoryStatusRecyclerView).layoutManager = LinearLayoutManager(activity as Context)
        view!!.findViewById<RecyclerView>(R.id.adccInventoryStatusRecyclerView).adapter = adapter
        adapter!!.notifyDataSetChanged()
    }




     private fun getInventoryStatusData(mGetNumberOfDays: String, mFromDate: String, mToDate: String) {
        // The range is stored before the request, so the timed runnable repeats whatever was asked
        // last, custom dates included.
        mSelectedDays = mGetNumberOfDays
        mSelectedFromDate = mFromDate
        mSelectedToDate = mToDate

        val stateful = view!!.findViewById<StatefulLayout>(R.id.stateful)
        stateful.showLoading()

        val headerMap = HashMap<String, String>()

        // The auth header is added only when a token is stored; its value is the token type and
        // the access token joined by one space.
        if (userSavedPreferences!!.accessToken != null) {
            val token = userSavedPreferences!!.accessToken.token_type
            headerMap[Constants.OAUTH] = token.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }

        val jsonObject = JsonObject()

        try {
            // If authentication is null, the elvis return leaves before any request is sent, so
            // the loading state stays and the next timed run tries again.
            jsonObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication ?: return)
            jsonObject.addProperty(Constants.GETBUSINESSPROCESSID,userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.USERID,userSavedPreferences!!.userId)

            jsonObject.addProperty(Constants.PARAM1,mGetNumberOfDays)
            jsonObject.addProperty(Constants.PARAM2,mFromDate)
            jsonObject.addProperty(Constants.PARAM3,mToDate)
            // PARAM4 and PARAM5 are always sent as fixed strings.
            jsonObject.addProperty(Constants.PARAM4,"string4")
            jsonObject.addProperty(Constants.PARAM5,"string5")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag string must match the one checked in onNetworkResponse, and this fragment
        // receives the callback.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_ADCC_INVENTORYDATA, headerMap, jsonObject, Priority.HIGH, "getInventoryStatusData", this)

    }
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 is handled. Any other code, a reply after the view is gone, a missing "Authentication" key or
        // "Authentication Failed" leaves the loading state from getInventoryStatusData showing.
        if (responseCode == 0 && view != null) {
            if (tag == "getInventoryStatusData") {
                val responseObject = JSONObject(response)
                if (responseObject.has("Authentication")) {
                    if (responseObject.get("Authentication") != "Authentication Failed") {
                        // Both a JSON null and the literal text "null" lead to the empty message.
                        if (responseObject.get("InventoryStatus") != null&& responseObject.get("InventoryStatus").toString() != "null") {
                            val gson = Gson()
                            // Clearing adccInventoryStatusArray1 keeps new entries from being
                            // appended after the previous reply's entries.
                            adccInventoryStatusArray?.clear()
                            adccInventoryStatusArray1?.clear()
                            adccInventoryStatusArray = gson.fromJson(responseObject.get("InventoryStatus").toString(), object : TypeToken<java.util.ArrayList<InventoryStatus>>() {}.type)
                            if (adccInventoryStatusArray!!.size != 0) {
                                // Only the first 50 entries are shown
                                if (adccInventoryStatusArray!!.size > 50) {
                                    // With 73 entries, indices 0 to 49 are copied and 23 are
                                    // dropped; with 12 entries, the else branch copies all 12
                                    // through addAll.
                                    for (i in 0 until 50) {
                                        adccInventoryStatusArray1!!.add(adccInventoryStatusArray!![i])
                                    }
                                } else {
                                    adccInventoryStatusArray1!!.addAll(adccInventoryStatusArray!!)
                                }
                                setupInventoryStatusListView(adccInventoryStatusArray1!!)
                            } else {
                                // An empty array in the reply shows the same message as a missing
                                // one.
                                showNoDataFoundMessage()

                            }
                        } else {
                            showNoDataFoundMessage()
                        }
                    }
                }
            }
        }
    }


    private fun showNoDataFoundMessage() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            val stateful = view!!.findViewById<StatefulLayout>(R.id.stateful)
            // Replaces the loading state with a custom state that carries the message text.
            stateful.showCustom(CustomStateOptions().message("No data available."))
        }
    }




    /**
     * Returns a new fragment whose arguments are an empty Bundle; position and screenLocation are
     * not put into it.
     */
    fun newInstance(position: Int, screenLocation: String): InventoryStatusFragment {
        val f = InventoryStatusFragment()
        val b = Bundle()
        f.arguments = b
        return f
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the self-reposting runnable once the view is gone, because each run calls
        // getInventoryStatusData, which dereferences view!!.
        someRunnable?.let { someHandler?.removeCallbacks(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests on the default Ion instance and on networkHelper, then removes
        // the runnable again; the first exception thrown is printed and skips the remaining calls
        // in the block.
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
