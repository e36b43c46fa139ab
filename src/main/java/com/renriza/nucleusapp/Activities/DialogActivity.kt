package com.renriza.nucleusapp.Activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.renriza.nucleusapp.R

/**
 * Shown by the Multi Factor Client a few seconds after it opened the chosen authenticator app:
 * a dialog over that app that brings the user back to this app once the code has been read.
 */
class DialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)
        findViewById<Button>(R.id.dialogActivityDone).setOnClickListener { finish() }
    }
}
