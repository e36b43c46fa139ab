/*
 * Shows one bot's details (its name, its status and a Start/Stop toggle) inside a fragment.
 * newInstance stores a runtime id and a JSON copy of a BotList in the arguments. onActivityCreated
 * decodes them, attaches the toggle listener and then binds the status. The binding step sets
 * isServerStatus, and the toggle's click listener reads and flips it, so each click switches the
 * views between the two states. The listener only changes views and the flag here.
 */
package com.renriza.nucleusapp.WearFragments.GroundStation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.GroundStation.BotList
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import kotlinx.android.synthetic.main.fragment_wgs_bd_botdetails.*
import kotlin.jvm.JvmStatic

/**
 * Argument key for the runtime id string.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Argument key for the JSON form of the BotList.
 */
private const val ARG_PARAM2 = "param2"

class WGSBotDetails : Fragment() {

    private var runTimeId: String? = null
    private var mBotListData: BotList? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    // true while the bot is shown as running (button offers "Stop")
    private var isServerStatus: Boolean = false
    private var rootViewDashboard: View? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param runTimeId Runtime id of the ground station.
         * @param mBotListData Bot whose details are shown.
         * @return A new instance of fragment WGSBotDetails.
         */

        @JvmStatic
        fun newInstance(runTimeId: String, mBotListData: BotList) =
            WGSBotDetails().apply {
                // The BotList travels as a Gson JSON string, so getIntentDataFromBotList must
                // decode it back with Gson.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, runTimeId)
                    putString(ARG_PARAM2, Gson().toJson(mBotListData))
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_bd_botdetails, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters: the arguments must be decoded before bindDataToTitleAndServerStatus, which
     * dereferences mBotListData with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        getIntentDataFromBotList()
        btnStartAndStop()
        bindDataToTitleAndServerStatus()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }


    private fun btnStartAndStop() {
        // Each click flips the state. If the bind set "Started" (isServerStatus true), one click
        // shows the Start icon, text and background and sets the flag to false. The next click
        // restores Stop.
        linearLayoutBackground.setOnClickListener {
            if (isServerStatus) {
                iconStartAndStop.setImageResource(R.drawable.btn_start)
                linearLayoutBackground.setBackgroundResource(R.drawable.curved_center_active)
                statusOfButton.text = "Start"
                isServerStatus = false
            } else {
                iconStartAndStop.setImageResource(R.drawable.btn_stop)
                linearLayoutBackground.setBackgroundResource(R.drawable.curved_center_stop)
                statusOfButton.text = "Stop"
                isServerStatus = true
            }
        }
    }

    private fun getIntentDataFromBotList() {

        val gSon = Gson()
        // This throws if the fragment was built without newInstance, since arguments would then be
        // null.
        val jsonBotData = arguments!!.getString(ARG_PARAM2)
        runTimeId = arguments!!.getString(ARG_PARAM1)
        mBotListData = gSon.fromJson(jsonBotData, BotList::class.java)
    }

    private fun bindDataToTitleAndServerStatus() {

        // A null instanceName falls back to the nonameavailable string resource.
        if (mBotListData!!.instanceName != null) {
            gsBotDetailsServerName.text = mBotListData!!.instanceName
        } else {
            gsBotDetailsServerName.text = getString(R.string.nonameavailable)
        }

        if (mBotListData!!.botCommandName != null) {
            // With ignoreCase false the match is exact and case-sensitive, so "started" would fall
            // through to the later checks.
            if (mBotListData!!.botCommandName.equals("Started", false)) {
                gsBotDetailsServerStatus.text = mBotListData!!.botCommandName
                gsBotDetailsServerStatus.setTextColor(ContextCompat.getColor(activity!!, R.color.gs_active))
                iconStartAndStop.setImageResource(R.drawable.btn_stop)
                linearLayoutBackground.setBackgroundResource(R.drawable.curved_center_stop)
                statusOfButton.text = "Stop"
                isServerStatus = true
                // The return skips the "Ready to Run" and "Stopped" checks once a match is found.
                return
            }
        }

        if (mBotListData!!.botCommandName != null) {
            // Ready to Run and Stopped show the same Start button and differ only in the status
            // text colour.
            if (mBotListData!!.botCommandName.equals("Ready to Run", false)) {
                gsBotDetailsServerStatus.text = mBotListData!!.botCommandName
                gsBotDetailsServerStatus.setTextColor(ContextCompat.getColor(activity!!, R.color.gs_idle))
                iconStartAndStop.setImageResource(R.drawable.btn_start)
                linearLayoutBackground.setBackgroundResource(R.drawable.curved_center_active)
                statusOfButton.text = "Start"
                isServerStatus = false
                return
            }
        }

        if (mBotListData!!.botCommandName != null) {
            // When botCommandName is null or matches none of the three values, the status text and
            // button keep their layout defaults and isServerStatus stays false.
            if (mBotListData!!.botCommandName.equals("Stopped", false)) {
                gsBotDetailsServerStatus.text = mBotListData!!.botCommandName
                gsBotDetailsServerStatus.setTextColor(ContextCompat.getColor(activity!!, R.color.gs_stopped))
                iconStartAndStop.setImageResource(R.drawable.btn_start)
                linearLayoutBackground.setBackgroundResource(R.drawable.curved_center_active)
                statusOfButton.text = "Start"
                isServerStatus = false
            }
        }

    }
}
