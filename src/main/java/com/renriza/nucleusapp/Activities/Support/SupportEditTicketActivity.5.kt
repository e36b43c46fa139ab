package com.renriza.nucleusapp.Activities.Support

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.TicketCommentListAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerComment {

    private var userSavedPreferences: UserSavedPreferences? = null
    private var mTicketModel: Ticket? = null
    private var selectedOptionId: Int? = null
    private var selectedTicketPriorityID: String? = null
    private var selectedTicketStatusNAme: String? = null
    private var mTicketCommentListAdapter: TicketCommentListAdapter? = null
    private var layout1: View? = null
    private var dialogFilter1: AlertDialog? = null
    private var containerView1: ViewGroup? = null

    /**
     * This sends the same request as mGetAllCommentsFromServer, but without the null checks on
     * faqId, ticketTypeId, applicationId and businessMapId. It also shows the loading state and
     * uses the response tag "mGetAllCommentsHistoryList".
     */
    private fun mGetTicketCommentsFromServer() {
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val header: MutableMap<String, String?> = HashMap()
        // Without a saved token the header map stays empty, and setHeader receives null as the
        // OAUTH value.
        if (userSavedPreferences!!.accessToken != null) {
            header[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }
        Ion.with(this)
            .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
            .setHeader(Constants.OAUTH, header[Constants.OAUTH])
            .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
            .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
            .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences!!.userId)
            .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
            .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
            .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
            .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences!!.businessMapId)
            .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
            .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, mTicketModel!!.ticketDescription)
            .setMultipartParameter(Constants.SUPPORT_COMMENTS, "No")
            .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
            .setMultipartParameter(Constants.SUPPORT_ACTION, "Select")
            .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
            .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
            .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
            .asString()
            .setCallback({ e, result ->
                if (e != null) return@setCallback
                // On error, or on a null result, nothing is passed to onNetworkResponse, so the
                // loading state shown above is not changed here.
                if (result != null) onNetworkResponse(0, result, "mGetAllCommentsHistoryList")
            })
    }

    private fun mGetAllCommentsFromServer() {
        val header: MutableMap<String, String?> = HashMap()
        if (userSavedPreferences!!.accessToken != null) {
            header[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }

        Ion.with(this)
            .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
            .setHeader(Constants.OAUTH, header[Constants.OAUTH])
            .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
            .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
            .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences!!.userId)
            .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel!!.faqId!!)
            .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId!!)
            .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId!!)
            .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences!!.businessMapId!!)
            .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
            .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, mTicketModel!!.ticketDescription)
            .setMultipartParameter(Constants.SUPPORT_COMMENTS, "No")
            .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
            .setMultipartParameter(Constants.SUPPORT_ACTION, "Select")
            .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
            .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
            .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
            .asString()
            .setCallback({ e, result ->
                if (e != null) {

                    return@setCallback
                }
                if (result != null) {
                    // This tag tells onNetworkResponse to fill the comment adapter rather than the
                    // history list.
                    onNetworkResponse(0, result, "mGetAllCommentsListForAdapter")
                }
            })
    }

    private fun openUpdateDialog(mComingButtonClick: String) {

        val factory = LayoutInflater.from(this)
        @SuppressLint("InflateParams") val deleteDialogView = factory.inflate(R.layout.dialog_app_update, null)
        // The view, dialog and container are kept in fields, and each call replaces the previous
        // ones.
        layout1 = deleteDialogView
        val msgView1 = layout1!!.findViewById<View>(R.id.rV_AuthenticationAppList) as TextView
        val titleTxt = layout1!!.findViewById<View>(R.id.mMaintitle) as TextView
        val btnYes1 = layout1!!.findViewById<View>(R.id.dialog_cl_btn_okay) as TextView
        val btnClose1 = layout1!!.findViewById<View>(R.id.dialog_cl_btn_cancel) as TextView
        btnYes1.text = "Update"
        // A null status name appears in the text as "null", both here and in the message below.
        titleTxt.text = selectedTicketStatusNAme + " ticket"
        containerView1 = layout1!!.findViewById<View>(R.id.container222) as ViewGroup
        val abd = AlertDialog.Builder(this)
        abd.setView(layout1)
        dialogFilter1 = abd.create()
        // This must run before show(), since window features cannot be requested once the content
        // is added.
        dialogFilter1!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter1!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogFilter1!!.window!!.setGravity(Gravity.CENTER)
        // The transparent background and WRAP_CONTENT size let the inflated layout's own shape and
        // size show.
        dialogFilter1!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        msgView1.text = "Are you sure want to $selectedTicketStatusNAme this ticket?"
        btnYes1.setOnClickListener {
            // The dialog is not dismissed here; closing only happens through the cancel button.
            sendButtonValidations(mComingButtonClick)
        }
        btnClose1.setOnClickListener { dialogFilter1!!.dismiss() }
        dialogFilter1!!.show()
    }

    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String?) {
        if (comingFrom == "mCommentReplyText") {
            CommonHelper.mUpdateClickedReplyButtonAllCommentList(this, position.toString())
            // The helper updates the stored comment list, and the adapter is then refreshed so the
            // expanded reply state is drawn.
            mTicketCommentListAdapter!!.notifyDataSetChanged()
        } else if(comingFrom!!.split("_Nucleus_")[0] == "mCommentReplyButton"){
            mSubmitTicketFromCommentList(position,comingFrom.split("_Nucleus_")[1])
        }else if (comingFrom == "mCommentMoreText") {
            CommonHelper.mUpdateClickedMoreButtonAllCommentList(this, position.toString())
            mTicketCommentListAdapter!!.notifyDataSetChanged()
        } else {
            val intent=Intent(this@SupportEditTicketActivity, ShowAttachmentActivity::class.java)
            userSavedPreferences!!.setSupportAttachmentArray(comingFrom)
            intent.putExtra("mClickedPosition",position)
            startActivity(intent)
        }
    }

}
