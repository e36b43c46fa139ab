/*
 * Shows an ageing grid that the launching screen passes in as a JSON string extra. onCreate sets
 * the layout and toolbar, then InitComponents builds the helper objects, reads the extras and,
 * only when "arrayListForAgeing" is present, binds the list. Binding turns the string into a list
 * of InventoryGridAgeing with Gson and gives it to a RecyclerView adapter. setContentView must run
 * before binding, because binding looks up the RecyclerView by id.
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

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.Inventory.DBPMSInventoryGridAgeingAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory.InventoryGridAgeing
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse

class InventoryAgeingGridActivity : AppCompatActivity(),OnNetworkResponse {

    private var auditInfoRecyclerView: RecyclerView? = null
    private var cd: ConnectionDetector? = null
    private var clickListenerError: View.OnClickListener? = null
    private var adapter: DBPMSInventoryGridAgeingAdapter? = null
    var networkHelper: NetworkHelper? = null

    private var selectedProcessID:String?=null
    /**
     * Raw JSON text exactly as it came from the intent; it stays null when the extra is absent,
     * and then nothing is bound.
     */
    private var arrayListForAgeing:String?=null
    private var userSavedPreferences: UserSavedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_inventory_ageing)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The up arrow shown here sends android.R.id.home to onOptionsItemSelected. The !! cannot
        // fail, because a toolbar was set as the action bar on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Clearing FLAG_FULLSCREEN keeps the status bar visible. The check limits this to KitKat
        // (API 19) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Runs after setContentView so that the findViewById lookups made while binding find the
        // inflated views.
        InitComponents()
    }


    /**
     * The helpers are created before the extras are read. If the ageing extra is missing, the
     * RecyclerView gets no layout manager or adapter, so the screen shows no rows.
     */
    private fun InitComponents() {
        getUserSavedPreferenceData()
        selectedProcessID=intent.getStringExtra("selectedProcessID")
        arrayListForAgeing=intent.getStringExtra("arrayListForAgeing")
        if(arrayListForAgeing!=null)
            bindAuditInfoRecyclerView(arrayListForAgeing!!)
    }


    /**
     * Creates the connection checker, the saved-preferences wrapper and the network helper,
     * passing this activity to each of them.
     */
    private fun getUserSavedPreferenceData()
    {
        cd = ConnectionDetector(this@InventoryAgeingGridActivity)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    /**
     * The whole string is parsed in one step. An input holding two JSON objects, for example,
     * gives a two-element list that goes straight to the adapter, and an empty array "[]" gives an
     * empty list.
     */
    private fun bindAuditInfoRecyclerView(arrayListForAgeing:String) {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the full generic type
        // ArrayList<InventoryGridAgeing> at runtime, which type erasure would otherwise lose.
        // Because of it, Gson builds InventoryGridAgeing elements and not generic maps.
        val type = object : TypeToken<ArrayList<InventoryGridAgeing>>() {}.type
        val  inventoryGridAgeing = gson.fromJson<Any>(arrayListForAgeing, type) as ArrayList<InventoryGridAgeing>
        auditInfoRecyclerView = findViewById(R.id.dbpmsAssociateQualityRecyclerView)
        adapter = DBPMSInventoryGridAgeingAdapter(
                this@InventoryAgeingGridActivity,
                inventoryGridAgeing
        )
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this@InventoryAgeingGridActivity)
        auditInfoRecyclerView!!.adapter = adapter
        // Tells RecyclerView that its own size does not depend on the adapter contents, so item
        // changes don't trigger a full relayout of the view.
        auditInfoRecyclerView!!.setHasFixedSize(true)


    }
    /**
     * The home (up) button closes this activity and returns to the previous screen. super still
     * runs, and its result is returned for every item.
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
