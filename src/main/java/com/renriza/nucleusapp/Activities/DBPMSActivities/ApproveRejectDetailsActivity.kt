/*
 * Shows one downtime record passed in the launching intent, lets the user choose Approve or Reject
 * and enter remarks, then posts that decision to the server. onCreate sets up the toolbar and
 * calls InitComponents, which must build the preferences object before any submit, because the
 * request reads the user id and authentication id from it. The radio listener stores the choice in
 * selectedOption, and both buttons check it and the remarks before running the same request. A
 * reply with a usable "data" field shows a success toast and closes the screen.
 */
package com.renriza.nucleusapp.Activities.DBPMSActivities

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveReject
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_approve_reject_details.*

class ApproveRejectDetailsActivity : AppCompatActivity() {

    // Stays null until getUserSavedPreferenceData runs; the request force-unwraps it.
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null

    // Null until a radio button is checked, then "1" for Approve or "0" for Reject; submitting is
    // blocked while it is null.
    private var selectedOption:String?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approve_reject_details)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        InitComponents()
    }

    private fun InitComponents() {
        getUserSavedPreferenceData()
        bindReasonDetails()
        submitButtonFunctionality()
    }

    private fun bindReasonDetails() {
        // The cast throws if the extra is absent or of another type, so the launcher must pass an
        // ApproveReject under this key.
        val prd = intent.getSerializableExtra("passApproveDetails") as ApproveReject
        userIdTextDetails.text = prd.associate
        reasonTextDetails.text = prd.downtimereason
        dbpmsApproveStartDate.text = prd.starttime
        dbpmsApproveEndDate.text = prd.endtime
        dbpmsSelectedRadioButton.setOnCheckedChangeListener { _, checkedId ->
            val radio: RadioButton = findViewById(checkedId)
            // The choice is matched on the button's visible label, so renaming a label in the
            // layout stops selectedOption from being set.
            if(radio.text == "Approve") {
              selectedOption = "1"
            }
            if(radio.text == "Reject") {
                selectedOption = "0"
            }
        }
    }


    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(this@ApproveRejectDetailsActivity)
        userSavedPreferences = UserSavedPreferences(this@ApproveRejectDetailsActivity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes the screen, and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submitButtonFunctionality() {

        dbpmsAppReDetailsApproveButton.setOnClickListener {
            // Both buttons run the same checks and the same request; the decision sent comes from
            // selectedOption, not from which button was pressed.
            if (selectedOption == null){
                Toasty.error(this, "Please select your option", Toast.LENGTH_LONG,true).show()
            } else if (dbpms_ApprvRjctDetailsRemarks.text.isEmpty()){
                Toasty.error(this, "Please enter your remarks", Toast.LENGTH_LONG,true).show()
            }else
                mUpdateDownTimeApprove()
        }
        dbpmsAppReDetailsRejectButton.setOnClickListener {
            if (selectedOption == null){
                Toasty.error(this, "Please select your option", Toast.LENGTH_LONG,true).show()
            } else if (dbpms_ApprvRjctDetailsRemarks.text.isEmpty()){
                Toasty.error(this, "Please enter your remarks", Toast.LENGTH_LONG,true).show()
            }else
                mUpdateDownTimeApprove()
        }

    }


    private fun mUpdateDownTimeApprove() {

        // Sends a form-encoded POST; the record id is read again from the intent, while client and
        // employee ids are fixed at "1".
        Ion.with(this)
            .load("POST", WebServicesUrlHelper.POST_DBPMS_AR_UPDATE_DETAILS)
            .setBodyParameter(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            .setBodyParameter(Constants.DBPMS_PASSWORD, userSavedPreferences!!.authenticationId)
            .setBodyParameter(Constants.DBPMS_CLIENTID, "1")
            .setBodyParameter(Constants.DBPMS_AR_DET_DID, (intent.getSerializableExtra("passApproveDetails") as ApproveReject).dtid)
            .setBodyParameter(Constants.DBPMS_EMPID, "1")
            .setBodyParameter(Constants.DBPMS_AR_DET_REMARKS, dbpms_ApprvRjctDetailsRemarks.text.toString())
            .setBodyParameter(Constants.DBPMS_AR_DET_OPTIONS, selectedOption)
            .asJsonObject()
            .withResponse()
            .setCallback { e, response ->
                when {
                    // A failure is only printed to the log, so the user sees nothing and the
                    // screen stays open.
                    e != null -> e.printStackTrace()
                    // A JSON null in "data" prints as the text "null", so it is treated like a
                    // missing field; in both cases nothing happens and the screen stays open.
                    response.result.get("data") != null && response.result.get("data")
                        .toString() != "null" -> {
                        Toasty.success(this@ApproveRejectDetailsActivity, "Updated successfully", Toast.LENGTH_LONG,true).show()
                        finish()
                    }
                }
            }
    }

}
