package com.renriza.nucleusapp.Activities.Support

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.koushikdutta.async.http.body.FilePart
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SpinnerTicketChangeStatusAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.TicketCommentListAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import es.dmoral.toasty.Toasty
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Edits an existing ticket. It lets the user pick a new status and sends the update, with or
 * without attachments, as a multipart POST.
 */
class SupportEditTicketActivity :
    AppCompatActivity(),
    OnNetworkResponse,
    OnClickListenerComment {

    private lateinit var cd: ConnectionDetector
    var pDialog: Dialog? = null
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Holds "00" while the placeholder is selected, and null before any selection.
     */
    private var selectedTicketStatusID: String? = null
    private var selectedTicketStatusNAme: String? = null
    private var myTicketStatusArrayList: ArrayList<TicketPriority>? = null
    private var selectedOptionId: Int? = null
    private var selectedTicketPriorityID: String? = null
    private var myCommentsListArrayList: ArrayList<CommentsList>? = null
    private var mTicketModel: Ticket? = null
    private var mTicketCommentListAdapter: TicketCommentListAdapter? = null
    /**
     * File paths picked for upload; duplicates are passed through CommonHelper before sending.
     */
    private val filesArryPathList: ArrayList<String> = ArrayList()
    private val filesArryUriList: ArrayList<Uri> = ArrayList()

    /**
     * Setting up Comments recyclerView with LinearLayoutManager and Adapter.
     */
    private fun mSetupRecyclerView(
        myCommentsListArrayList: ArrayList<CommentsList>
    ) {
        mTicketCommentListAdapter = TicketCommentListAdapter(this, this, myCommentsListArrayList)
        setUpRecyclerView()
    }

    /**
     * Setting up recycler view for the comments list
     */
    private fun setUpRecyclerView() {
        findViewById<RecyclerView?>(R.id.mTicketCommentRecyclerView)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView?>(R.id.mTicketCommentRecyclerView)!!.adapter = mTicketCommentListAdapter
        findViewById<RecyclerView?>(R.id.mTicketCommentRecyclerView)!!.setHasFixedSize(true)
        mTicketCommentListAdapter!!.notifyDataSetChanged()
    }

    /**
     * This method initialise the Ticket Status Spinner Type and value
     */
    private fun initSpinnerTicketPriorityFunctionality() {
        findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.isVisibleChangeStatusSpinner).visibility = View.VISIBLE
        val mTicketPriorityModel = TicketPriority()
        mTicketPriorityModel.priorityId = "00"
        mTicketPriorityModel.priorityname = "Select Status"
        // The placeholder goes in first so the spinner opens on position 0 with no real status
        // chosen. The list must already exist, or the !! here throws.
        myTicketStatusArrayList!!.add(mTicketPriorityModel)
        // The saved rights must be a JSON array whose objects each hold StatusName, IsVisible and
        // StatusId; org.json's get throws JSONException when a key is missing.
        val jsonArray = JSONArray(userSavedPreferences.statusTicketRightsList!!)
        var i = 0
        val len = jsonArray.length()
        while (i < len) {
            // Skip the "Open" status and statuses that are not visible
            if ((jsonArray.get(i) as JSONObject).get("StatusName").toString() != "Open" &&
                (jsonArray.get(i) as JSONObject).get("IsVisible").toString() != "0") {
                val mTicketSubPriorityModel = TicketPriority()
                mTicketSubPriorityModel.priorityId = (jsonArray.get(i) as JSONObject).get("StatusId").toString()
                // Trims the server name to the label compared in mSubmitTicketDetailsToServer,
                // e.g. "Cancelled" loses "d" to give "Cancelle", then loses "le" to give "Cancel";
                // "Closed" becomes "Close"; "In Progress" is unchanged.
                mTicketSubPriorityModel.priorityname = (jsonArray.get(i) as JSONObject).get("StatusName").toString().replace("d", "").replace("le", "")
                myTicketStatusArrayList!!.add(mTicketSubPriorityModel)
            }
            i++
        }
        val context: Context = this
        val ticketPriorityAdapter = SpinnerTicketChangeStatusAdapter(context, myTicketStatusArrayList!!)
        findViewById<Spinner>(R.id.createTSpinnerTicketDecision).adapter = ticketPriorityAdapter
        findViewById<Spinner>(R.id.createTSpinnerTicketDecision).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The placeholder is stored like any other choice; sendButtonValidations is what
                // refuses it.
                selectedTicketStatusID = myTicketStatusArrayList!![position].priorityId!!
                selectedTicketStatusNAme = myTicketStatusArrayList!![position].priorityname!!
                if (myTicketStatusArrayList!![position].priorityId!! == "00") {
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    /**
     * Closes this screen when the home button is pressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Validations before sending data to server
     *
     * @param mComingButtonClick its used for condition as per Requirement.
     */
    private fun sendButtonValidations(mComingButtonClick: String) {
        // "00" is the id of the "Select Status" placeholder, so it counts as no choice.
        if (selectedTicketStatusID != "00" && selectedTicketStatusID != null) {
            if (cd.isConnectedToInternet) {
                mSubmitTicketDetailsToServer(mComingButtonClick)
            } else {
                Toasty.error(this, R.string.error_no_internet, Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, R.string.error_support_empty_priority_box, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Submits the updated ticket details, with any attached files, to the server.
     *
     * @param mComingButtonClick its used for condition as per Requirement.
     */
    private fun mSubmitTicketDetailsToServer(mComingButtonClick: String) {
        val context: Context = this
        pDialog = CustomProgressDialog.showCustomDialog(context)
        pDialog!!.show()
        val OAuthTokenParam = HashMap<String, String?>()
        if (userSavedPreferences.accessToken != null) {
            // The header value is the token type, a space, then the token, e.g. "Bearer abc123".
            // With no saved token the map has no entry, and the header is given null.
            OAuthTokenParam[Constants.OAUTH] = userSavedPreferences.accessToken!!.token_type.toString() + " " + userSavedPreferences.accessToken!!.access_token
        }
        //List of image file
        val files: MutableList<FilePart?> = ArrayList()
        val mFinalListFile: MutableList<String?> = ArrayList()
        mFinalListFile.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        //Set all images and File into from Array List into Files List
        for (i in mFinalListFile.indices) {
            // Every part goes under the same field name, "FileData1", however many files there
            // are.
            files.add(FilePart("FileData1", File(mFinalListFile[i])))
        }
        // A null comment is sent as the literal text "string".
        val mComments = if (mTicketModel!!.comments == null) "string" else mTicketModel!!.comments!!
        var mStatusID: String? = null

        // The flag is compared as the text "True". With it set, the id is "No" unless the button
        // is "mUpdate", and an "mUpdate" with any other status label sends the id of "Open".
        if (userSavedPreferences.getisGiveAccessToCancelButton() == "True") {
            mStatusID = "No"
            if (mComingButtonClick == "mUpdate") {
                mStatusID = CommonHelper.getStatusID(context, "Open").toString()
            }
            // These names match the spinner labels after trimming, so each label is mapped back to
            // the full status name, e.g. "Close" to "Closed", before the id is looked up.
            if (mComingButtonClick == "mUpdate" && selectedTicketStatusNAme == "Close") {
                mStatusID = CommonHelper.getStatusID(context, "Closed").toString()
            }
            if (mComingButtonClick == "mUpdate" && selectedTicketStatusNAme == "Cancel") {
                mStatusID = CommonHelper.getStatusID(context, "Cancelled").toString()
            }
            if (mComingButtonClick == "mUpdate" && selectedTicketStatusNAme == "In Progress") {
                mStatusID = CommonHelper.getStatusID(context, "In Progress").toString()
            }
        } else {
            // Here the spinner's id is sent as is; sendButtonValidations has already rejected null
            // and the "00" placeholder.
            mStatusID = selectedTicketStatusID!!
        }

        //if file is there
        if (filesArryUriList.size != 0) {
            // The ticket's detail id and selectedTicketPriorityID must be set, or the !! calls
            // throw before the request starts. This path marks the attach type as "Yes".
            Ion.with(context)
                .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                .uploadProgress { downloaded: Long, total: Long -> val mValue = downloaded * 100 / total }
                .setHeader(Constants.OAUTH, OAuthTokenParam[Constants.OAUTH])
                .addMultipartParts(files)
                /* Static */
                .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
                .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                /* Dynamic */
                .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences.userId)
                .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
                .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
                .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
                .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences.businessMapId)
                .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, mTicketModel!!.ticketDescription)
                /* Static */
                .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                .setMultipartParameter(Constants.SUPPORT_COMMENTS, mComments)
                .setMultipartParameter(Constants.SUPPORT_STATUSID, mStatusID)
                /* Static */
                .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                /* Dynamic */
                .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes")
                .asString()
                .setCallback { e: Exception?, result: String? ->
                    if (e != null) {
                        return@setCallback
                    }
                    if (result != null) {
                        // The reply goes to this class's own onNetworkResponse with code 0 and the
                        // tag "mPostTicketDetails", which tells it apart from other calls.
                        onNetworkResponse(0, result, "mPostTicketDetails")
                    }
                }
        } else {
            // Same fields as the upload branch, but with no file parts and the attach type set to
            // "No".
            Ion.with(context)
                .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                .setHeader(Constants.OAUTH, OAuthTokenParam[Constants.OAUTH])
                /* Static */
                .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
                .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                /* Dynamic */
                .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences.userId)
                .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
                .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
                .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
                .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences.businessMapId)
                /* Static */
                .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                //Dynamic
                .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, mTicketModel!!.ticketDescription)
                .setMultipartParameter(Constants.SUPPORT_COMMENTS, mComments)
                .setMultipartParameter(Constants.SUPPORT_STATUSID, mStatusID)
                /* Static */
                .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                /* Dynamic */
                .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
                .asString()
                .setCallback { e: Exception?, result: String? ->
                    if (e != null) {
                        return@setCallback
                    }
                    if (result != null) {
                        // Same routing and tag as the upload branch, so both kinds of update are
                        // handled alike.
                        onNetworkResponse(0, result, "mPostTicketDetails")
                    }
                }
        }
    }
}
