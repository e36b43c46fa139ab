/*
 * Shows inventory trend rows on the same list layout, using the same adapter and model as the
 * ageing grid. The data arrives as a JSON string extra in the form of an array of rows, where each
 * row is an array of cell objects. onCreate sets the layout and toolbar, then InitComponents
 * builds the helpers and binds only when "arrayListForTrend" is present. Binding parses with
 * org.json and skips row 0. From each later row it reads the "value" field of cells 0, 1 and 2
 * into range, value and sort, then hands the list to a RecyclerView.
 */
package com.renriza.nucleusapp.Activities.DBPMSActivities

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.Inventory.DBPMSInventoryGridAgeingAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory.InventoryGridAgeing
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse

import org.json.JSONArray
import org.json.JSONObject

class InventoryTrendGridActivity : AppCompatActivity(),OnNetworkResponse {

    private var auditInfoRecyclerView: RecyclerView? = null
    private var cd: ConnectionDetector? = null
    private var clickListenerError: View.OnClickListener? = null
    private var adapter: DBPMSInventoryGridAgeingAdapter? = null
    var networkHelper: NetworkHelper? = null

    private var selectedProcessID:String?=null
    /**
     * Raw JSON text from the intent; it stays null when the extra is absent, and then no rows are
     * bound.
     */
    private var arrayListForTrend:String?=null
    private var userSavedPreferences: UserSavedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_inventory_trend)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The up arrow shown here sends android.R.id.home to onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Clearing FLAG_FULLSCREEN keeps the status bar visible on API 19 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Runs after setContentView, so the RecyclerView lookup during binding finds the inflated
        // view.
        InitComponents()
    }


    /**
     * The helpers are created first, then the extras are read. With no trend extra, the
     * RecyclerView keeps no adapter and shows nothing.
     */
    private fun InitComponents() {
        getUserSavedPreferenceData()
        selectedProcessID=intent.getStringExtra("selectedProcessID")
        arrayListForTrend=intent.getStringExtra("arrayListForTrend")
        if(arrayListForTrend!=null)
            bindAuditInfoRecyclerView(arrayListForTrend!!)
    }


    private fun getUserSavedPreferenceData()
    {
        cd = ConnectionDetector(this@InventoryTrendGridActivity)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    /**
     * Worked example: for [[...],[{"value":"0-30"},{"value":"12"},{"value":"1"}]], row 0 is
     * skipped and one item is produced with range "0-30", value "12" and sort "1". An array with
     * only row 0, or an empty array, leaves the list empty.
     */
    private fun bindAuditInfoRecyclerView(arrayListForAgeing:String) {


        val jsonarray = JSONArray(arrayListForAgeing)
        val inventoryGridAgeing: MutableList<InventoryGridAgeing> = ArrayList()
        try {
            // Row 0 is not added to the list
            for (i in 1 until jsonarray.length()){
                // Each row is turned back into text and parsed again. This accepts a row stored
                // either as a nested array or as a string that holds array JSON.
                val jsonArray1 = JSONArray(jsonarray.get(i).toString())
                val ageingdata= InventoryGridAgeing()

                // Cells are read by position, so the order inside a row decides which field gets
                // which cell. getString converts a number to text, so 12 becomes "12". A missing
                // "value" key or a missing cell throws JSONException.
                val json_obj = JSONObject(jsonArray1.get(0).toString())
               ageingdata.range=json_obj.getString("value")

                val json_obj1 =  JSONObject(jsonArray1.get(1).toString())
                ageingdata.value=json_obj1.getString("value")


                val json_obj2 =  JSONObject(jsonArray1.get(2).toString())
                ageingdata.sort=json_obj2.getString("value")
                // The item is added only after all three cells have parsed, so a partly read row
                // never reaches the list.
                inventoryGridAgeing.add(ageingdata)

                }

        }catch (e:Exception)
        {
            // A malformed row ends parsing; the rows read so far are shown
        }



        auditInfoRecyclerView = findViewById(R.id.dbpmsAssociateQualityRecyclerView)
        adapter = DBPMSInventoryGridAgeingAdapter(
                this@InventoryTrendGridActivity,
                inventoryGridAgeing
        )
        // Each parsed row is one entry in the list, laid out vertically by the
        // LinearLayoutManager.
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this@InventoryTrendGridActivity)
        auditInfoRecyclerView!!.adapter = adapter
        // The RecyclerView's size is treated as independent of its contents, so changes to the
        // items skip a full relayout.
        auditInfoRecyclerView!!.setHasFixedSize(true)


    }
    /**
     * The home (up) button closes this screen. super still runs, and its result is returned for
     * every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode == 0)
        {
            when (tag) {

             "GetDBPMSAssociateQuality"->
             {

             }

            }
        }
    }

    private fun showTimeOutException() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_timeout,150,150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    private fun showNoDataFoundMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata,150,150)
                    .title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError))
        }
    }

    private fun showFailedMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_failed,150,150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    private fun showNoInternetConnection() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.icon_nointernet,150,150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }
}
