package com.renriza.nucleusapp.Activities.Support

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SupportCommentAttachmentAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomButton
import com.renriza.nucleusapp.Helper.CustomTextViewBold
import com.renriza.nucleusapp.Helper.CustomTextViewNormal
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.Imagedata
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import org.json.JSONArray
import org.json.JSONObject

class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerComment {
    private var myTicketPriorityArrayList: ArrayList<TicketPriority>? = null
    private var selectedTicketPriorityID: String? = null
    private var selectedTicketStatusID: String? = null
    private var selectedTicketStatusNAme: String? = null
    private lateinit var myCommentsListArrayList: ArrayList<CommentsList>
    private var mTicketModel: Ticket? = null

    private var userSavedPreferences: UserSavedPreferences? = null
    private var mSupportCommentAttachmentAdapter: SupportCommentAttachmentAdapter? = null

    // Shows the cancel button only when the saved status rights make "Cancel" visible
    private fun bindButtonVisibleFunctionality() {

        // A null or "[]" rights list skips parsing and leaves the cancel button's visibility
        // unchanged. Any other text that is not a JSON array makes the constructor throw.
        if (userSavedPreferences!!.statusTicketRightsList != null && userSavedPreferences!!.statusTicketRightsList != "[]") {

            val myStatusTyperIghtList: JSONArray = JSONArray(userSavedPreferences!!.statusTicketRightsList)
            if (myStatusTyperIghtList.length() != 0) {
                // The first visible "Cancel" entry leaves the button VISIBLE and stops the loop.
                // If there is none, the last entry leaves it GONE.
                for (i in 0 until myStatusTyperIghtList.length()) {
                    // A missing "StatusName" or "IsVisible" key throws JSONException. Only a value
                    // equal to the Integer 0 counts as hidden, so a string "0" or false still
                    // shows the button.
                    if ((myStatusTyperIghtList[i] as JSONObject) ["StatusName"] == "Cancel" && (myStatusTyperIghtList[i] as JSONObject) ["IsVisible"] != 0) {
                        findViewById<CustomButton>(R.id.mCancelTicketButton).visibility = View.VISIBLE
                        break
                    } else {
                        findViewById<CustomButton>(R.id.mCancelTicketButton).visibility = View.GONE
                    }
                }

                for (i in 0 until myStatusTyperIghtList.length()) {
                    if ((myStatusTyperIghtList[i] as JSONObject)["StatusName"] == "Close" && (myStatusTyperIghtList[i] as JSONObject) ["IsVisible"] != 0) {
                        break
                    }
                }

            }
        }
    }

    /**
     * Requires userSavedPreferences and mTicketModel to be set beforehand; the !! calls throw
     * otherwise.
     */
    private fun bindTicketDetails() {

        // Both flags must equal "True" exactly, case included; a null flag fails the check.
        if (userSavedPreferences!!.isGiveAccessToDropdown.equals("True") && userSavedPreferences!!.isGiveAccessToCancelButton.equals("True")) {
            initSpinnerTicketPriorityFunctionality()
            findViewById<CustomButton>(R.id.mCancelTicketButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.VISIBLE
            findViewById<CustomButton>(R.id.mSubmitTicketButton).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.GONE
            findViewById<CustomButton>(R.id.mCancelTicketButton).visibility = View.VISIBLE
            findViewById<CustomButton>(R.id.mSubmitTicketButton).visibility = View.GONE
            // Without dropdown rights the ticket keeps its current status id, sent under the name
            // "Update".
            selectedTicketStatusID = mTicketModel!!.statusId
            selectedTicketStatusNAme = "Update"
        }

        // An empty modified date hides the row; the placeholder text is still set in case the row
        // is shown later.
        if (mTicketModel!!.modifiedDate != null && mTicketModel!!.modifiedDate!="") {
            findViewById<CustomTextViewNormal>(R.id.mTicketModifiedDate).text = "Modified date     : "+mTicketModel!!.modifiedDate
            findViewById<CustomTextViewNormal>(R.id.mTicketModifiedDate).visibility = View.VISIBLE
        } else {
            findViewById<CustomTextViewNormal>(R.id.mTicketModifiedDate).visibility = View.GONE
            findViewById<CustomTextViewNormal>(R.id.mTicketModifiedDate).text = "Modified date     : Not Available"
        }

        if (mTicketModel!!.ticketNumber!=null && mTicketModel!!.ticketNumber!="") {
            findViewById<CustomTextViewBold>(R.id.mTicketNumberTextView).text = "TICKET NO: "+mTicketModel!!.ticketNumber
        } else {
            findViewById<CustomTextViewBold>(R.id.mTicketNumberTextView).text = "TICKET NO:  Not Available"
        }

        // These status branches run after the rights block above, so for "cancelled" and "closed"
        // they hide the submit button and status-change row even when both rights flags granted
        // them. Matching is case-insensitive.
        if (mTicketModel!!.statusName != null && mTicketModel!!.statusName.toString().lowercase() == "open") {
            findViewById<CustomTextViewBold>(R.id.mTicketStatus).setBackgroundResource(R.drawable.bot_stopped)
        } else if (mTicketModel!!.statusName != null && mTicketModel!!.statusName.toString().lowercase() == "cancelled") {
            findViewById<CustomButton>(R.id.mSubmitTicketButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.GONE
            findViewById<CustomTextViewBold>(R.id.mTicketStatus).setBackgroundResource(R.drawable.bot_afte)
        } else if (mTicketModel!!.statusName != null && mTicketModel!!.statusName.toString().lowercase() == "closed") {
            findViewById<CustomButton>(R.id.mSubmitTicketButton).visibility = View.GONE
            findViewById<CustomTextViewBold>(R.id.mTicketStatus).setBackgroundResource(R.drawable.bot_active)
            findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.GONE
        } else if (mTicketModel!!.statusName != null && mTicketModel!!.statusName.toString().lowercase() == "in progress") {
            findViewById<CustomTextViewBold>(R.id.mTicketStatus).setBackgroundResource(R.drawable.bot_idle)
        } else {
            findViewById<CustomTextViewBold>(R.id.mTicketStatus).setBackgroundResource(R.drawable.button_gray_shadow)
        }

        if (mTicketModel!!.statusName != null) {
            findViewById<CustomTextViewBold>(R.id.mTicketStatus).text = mTicketModel!!.statusName
        } else {
            findViewById<CustomTextViewBold>(R.id.mTicketStatus).text = "Not Available"
        }

        if (mTicketModel!!.createdDate != null) {
            findViewById<CustomTextViewNormal>(R.id.mTicketCreatedOn).text = mTicketModel!!.createdDate!!
        } else {
            findViewById<CustomTextViewNormal>(R.id.mTicketCreatedOn).text = "Not Available"
        }

        if (mTicketModel!!.ticketDescription != null) {
            findViewById<CustomTextViewNormal>(R.id.dbpms_MbDetailsMessage).text = mTicketModel!!.ticketDescription
        } else {
            findViewById<CustomTextViewNormal>(R.id.dbpms_MbDetailsMessage).text = "Not Available"
        }

        if (mTicketModel!!.emailSend != null && mTicketModel!!.emailSend != "") {
            // Only the exact value "Yes" is shown; any other value, including "yes", displays
            // "No".
            if (mTicketModel!!.emailSend == "Yes") {
                findViewById<CustomTextViewBold>(R.id.mTicketSendMailTextView).text = mTicketModel!!.emailSend
            } else {
                findViewById<CustomTextViewBold>(R.id.mTicketSendMailTextView).text = "No"
            }

        } else {
            findViewById<CustomTextViewBold>(R.id.mTicketSendMailTextView).text = "No"
        }

        if (mTicketModel!!.priority != null && mTicketModel!!.priority != "") {

            findViewById<CustomTextViewNormal>(R.id.mTicketPriorityTextView).text = "Priority : " + mTicketModel!!.priority

            // Priority id is resolved by exact name match against the saved priority list. If no
            // name matches, selectedTicketPriorityID keeps its earlier value, null on first bind.
            myTicketPriorityArrayList = CommonHelper.getpriArray(userSavedPreferences!!.sMStatusPriorityList)

            for (i in 0 until myTicketPriorityArrayList!!.size) {
                if (mTicketModel!!.priority == myTicketPriorityArrayList!![i].priorityname) {
                    selectedTicketPriorityID = myTicketPriorityArrayList!![i].priorityId
                    break
                }
            }

        } else {
            findViewById<CustomTextViewNormal>(R.id.mTicketPriorityTextView).text = "Priority : Not available"
            selectedTicketPriorityID = "000"
        }
    }

    private fun mSetupAttachmentsRecyclerView(myAttachmentsArrayList: ArrayList<Imagedata>) {
        // An empty list leaves the attachment layout as it was and the adapter null.
        // setUpAttachmentsRecyclerView dereferences the adapter, so it is only called after the
        // adapter is assigned here.
        if (myAttachmentsArrayList.size != 0) {
            findViewById<LinearLayout>(R.id.mEditTicketShowAttachmentLayout).visibility = View.VISIBLE
            findViewById<CustomTextViewNormal>(R.id.mTicketAttachmentCounts).text = myAttachmentsArrayList.size.toString()
            mSupportCommentAttachmentAdapter = SupportCommentAttachmentAdapter(this, this, myAttachmentsArrayList)
            setUpAttachmentsRecyclerView()
        }
    }

    private fun setUpAttachmentsRecyclerView() {
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).adapter = mSupportCommentAttachmentAdapter
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).setHasFixedSize(true)
        // The horizontal list must not take focus, otherwise the scroll view would jump to it.
        // Focusing the scroll view and scrolling to (0, 0) keeps the screen at the top.
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).isFocusable = false
        findViewById<NestedScrollView>(R.id.mNestedScrolView).requestFocus()
        findViewById<NestedScrollView>(R.id.mNestedScrolView).smoothScrollTo(0, 0)
        mSupportCommentAttachmentAdapter!!.notifyDataSetChanged()
    }

    private fun bindCommentsList(myCommentsListArrayList : ArrayList<CommentsList>) {
        mSetupRecyclerView(myCommentsListArrayList)
    }
}
