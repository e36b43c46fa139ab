package com.renriza.nucleusapp.Activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.renriza.nucleusapp.Fragments.helpdisk.HelpdiskHomeFragment
import com.renriza.nucleusapp.R

/**
 * Drawer entry "Helpdesk(VFTE)": hosts the helpdesk chat screen.
 */
class HelpDiskActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_disk)
        supportActionBar?.title = "Helpdesk(VFTE)"
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.helpDiskFrameLayout, HelpdiskHomeFragment.newInstance("Helpdesk(VFTE)", ""))
                .commit()
        }
    }
}
