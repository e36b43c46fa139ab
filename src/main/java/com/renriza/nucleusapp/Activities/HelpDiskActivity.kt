package com.renriza.nucleusapp.Activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renriza.nucleusapp.Fragments.helpdisk.HelpdiskHomeFragment
import com.renriza.nucleusapp.R

/**
 * Hosts the helpdesk chat (HelpdiskHomeFragment) that the drawer's "Helpdesk(VFTE)" group opens.
 */
class HelpDiskActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_disk)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.helpDiskFrameLayout, HelpdiskHomeFragment.newInstance("", ""))
                .commit()
        }
    }
}
