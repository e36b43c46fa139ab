package com.renriza.nucleusapp.Activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

/**
     * Broadcast receiver that sets the action bar title from the "mTitle" extra
     * and resets the header background color.
     */
class HomeDrawerTitleChangeReceiver : BroadcastReceiver() {
    /**
     * Sets the action bar title from the "mTitle" extra. The extra must be present and
     * setBackground must already be assigned, or the !! operators throw.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra("mTitle")
        HomeDrawerActivity.showActionbar(title!!)
        if (Build.VERSION.SDK_INT >= 21) {
            HomeDrawerActivity.setBackground!!.setBackgroundColor(Color.parseColor("#55A2F1"))
        }
    }
}
