package com.renriza.nucleusapp.Activities.Support

import android.app.Dialog
import android.net.Uri
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.koushikdutta.async.http.body.FilePart
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import java.io.File
import org.json.JSONException

/**
 * Activity that posts an "Update" comment on an existing ticket and handles the reply through its
 * own OnNetworkResponse implementation.
 */
class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerComment {

    companion object {
        /**
         * Passed as the tag to onNetworkResponse so comment-post responses can be told apart from
         * others.
         */
        const val COMMENT_TAG = "mPostCommentToServer"
    }

    /**
     * Paths of attached files. Only this list supplies the FilePart uploads.
     */
    private val filesArryPathList = ArrayList<String>()
    /**
     * Attached file URIs. Only their count decides the attach type and the "Verify Attach Count"
     * value.
     */
    private val filesArryUriList = ArrayList<Uri>()

    private var mTicketModel: Ticket? = null

    private var userSavedPreferences: UserSavedPreferences? = null
    private var pDialog: Dialog? = null

    private var selectedTicketPriorityID: String? = null

    private var selectedOptionId: Int? = null

    // Posts the ticket comment to the support upload endpoint, with the attached files when there are any.
    private fun mSubmitTicketCommentsToServer() {
        pDialog = CustomProgressDialog.showCustomDialog(this)
        pDialog!!.show()

        val headersMap = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            // The header value is "<token_type> <access_token>", for example "Bearer abc123".
            // Without a token, headersMap[Constants.OAUTH] is null and that null is what setHeader
            // receives.
            headersMap[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }

        val files = ArrayList<FilePart>()
        val imagepath = ArrayList<String>()
        // Duplicate paths are removed first, so each file goes out once. Every part uses the same
        // field name "FileData1", so the server receives repeated parts under one name.
        imagepath.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        for (i in imagepath.indices) {
            files.add(FilePart("FileData1", File(imagepath[i])))
        }
        // The branch depends on filesArryUriList, but the file parts come from filesArryPathList.
        // The two lists are separate, so "Yes"/"No" follows the URI count, not how many parts are
        // actually sent.
        if (filesArryUriList.size != 0) {
            val object1 = JsonObject()
            try {
                // mTicketModel and its ticketDetailId must be set before this method runs, or !!
                // throws here.
                object1.addProperty(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
                object1.addProperty(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                object1.addProperty(Constants.SUPPORT_USERID, userSavedPreferences!!.userId)
                object1.addProperty(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
                object1.addProperty(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
                object1.addProperty(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
                object1.addProperty(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences!!.businessMapId)
                object1.addProperty(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                object1.addProperty(Constants.SUPPORT_DESCRIPYION, "")
                // Single quotes become double quotes before sending, so "it's done" is sent as
                // "it"s done".
                object1.addProperty(Constants.SUPPORT_COMMENTS, findViewById<EditText>(R.id.mEditTicketCommentEditText)!!.text.toString().replace("'", "\""))
                object1.addProperty(Constants.SUPPORT_STATUSID, "0")
                object1.addProperty(Constants.SUPPORT_ACTION, "Update")
                // selectedOptionId is nullable, and toString() on null gives the text "null", so
                // that is what is sent when no option was chosen.
                object1.addProperty(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                // A priority must be selected before this call, or !! throws a
                // NullPointerException.
                object1.addProperty(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                object1.addProperty(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes")
                // object1 is used only for the log line at 82. The request body is built again
                // from the multipart parameters below, so a field change must be made in both
                // places.
                object1.addProperty("Verify Attach Count", filesArryUriList.size)

            } catch (object2: JSONException) {
                object2.printStackTrace()
            }

            Log.e("Parent Comment", object1.toString())

            Ion.with(this)
                    .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                    .uploadProgress { downloaded, total ->
                        val responsePercentage = downloaded * 100 / total
                    }
                    .setHeader(Constants.OAUTH, headersMap[Constants.OAUTH])
                    .addMultipartParts(files)
                    .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                    .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences!!.userId)
                    .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
                    .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
                    .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
                    .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences!!.businessMapId)
                    .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                    .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, "")
                    .setMultipartParameter(Constants.SUPPORT_COMMENTS, findViewById<EditText>(R.id.mEditTicketCommentEditText)!!.text.toString().replace("'", "\""))
                    .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                    .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes")
                    .asString()
                    .setCallback { e, result ->
                        if (e != null) {
                            // On failure onNetworkResponse is not called. Only a non-null result
                            // reaches the shared handler.
                            return@setCallback
                        }
                        if (result != null) {
                            // The result goes through the same onNetworkResponse entry point as
                            // other requests. COMMENT_TAG is what marks it as the comment post.
                            onNetworkResponse(0, result, COMMENT_TAG)
                        }
                    }
        } else {
            // This branch sends the same fields with attach type "No", with no file parts and no
            // upload-progress listener.
            val object1 = JsonObject()
            try {
                object1.addProperty(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
                object1.addProperty(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                object1.addProperty(Constants.SUPPORT_USERID, userSavedPreferences!!.userId)
                object1.addProperty(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
                object1.addProperty(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
                object1.addProperty(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
                object1.addProperty(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences!!.businessMapId)
                object1.addProperty(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                object1.addProperty(Constants.SUPPORT_DESCRIPYION, "")
                object1.addProperty(Constants.SUPPORT_COMMENTS, findViewById<EditText>(R.id.mEditTicketCommentEditText)!!.text.toString().replace("'", "\""))
                object1.addProperty(Constants.SUPPORT_STATUSID, "0")
                object1.addProperty(Constants.SUPPORT_ACTION, "Update")
                object1.addProperty(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                object1.addProperty(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                object1.addProperty(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
                object1.addProperty("Verify Attach Count", filesArryUriList.size)

            } catch (object2: JSONException) {
                object2.printStackTrace()
            }

            Log.e("Parent Comment", object1.toString())
            Ion.with(this)
                    .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                    .setHeader(Constants.OAUTH, headersMap[Constants.OAUTH])
                    .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                    .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences!!.userId)
                    .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
                    .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
                    .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
                    .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences!!.businessMapId)
                    .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                    .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, "")
                    .setMultipartParameter(Constants.SUPPORT_COMMENTS, findViewById<EditText>(R.id.mEditTicketCommentEditText)!!.text.toString().replace("'", "\""))
                    .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                    .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
                    .asString()
                    .setCallback { e, result ->
                        if (e != null) {
                            return@setCallback
                        }
                        if (result != null) {
                            onNetworkResponse(0, result, COMMENT_TAG)
                        }
                    }
        }
    }

}
