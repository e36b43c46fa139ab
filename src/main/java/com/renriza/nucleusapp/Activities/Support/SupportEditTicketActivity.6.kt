package com.renriza.nucleusapp.Activities.Support

import android.app.Dialog
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.async.http.body.FilePart
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import java.io.File
import org.json.JSONException

/**
 * Screen for editing a support ticket; it receives network replies through OnNetworkResponse and
 * comment clicks through OnClickListenerComment.
 */
class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerComment {

    private lateinit var userSavedPreferences: UserSavedPreferences
    private lateinit var pDialog: Dialog
    /**
     * Paths become file parts after duplicates are removed; whether they are sent depends on the
     * size of filesArryUriList.
     */
    private val filesArryPathList: ArrayList<String> = ArrayList()
    private val filesArryUriList: ArrayList<Uri> = ArrayList()
    private lateinit var mTicketModel:Ticket
    private var selectedOptionId:Int?=null;

    /*
     * Submits a comment to the support server, with file attachments when any are selected.
     */
    private fun mSubmitTicketFromCommentList(position: Int, mCommentPostModleText: String?) {
        this.pDialog = CustomProgressDialog.showCustomDialog(this@SupportEditTicketActivity)
        pDialog.show()

        // Parses the comment passed in as JSON text; only ticketCommentId and comments are read
        // from it.
        var mCommentModel = Gson().fromJson(mCommentPostModleText, CommentsList::class.java)
        val headers = HashMap<String, String>()
        // Without a saved token no header value is stored, and the headers[Constants.OAUTH] passed
        // to setHeader below is null.
        if (userSavedPreferences.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.accessToken.token_type + " " + userSavedPreferences.accessToken.access_token
        }

        val files = ArrayList<FilePart>()
        var setFileList = ArrayList<String>()
        setFileList.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        var mcount = setFileList.size
        for (i in 0 until mcount) {
            // Every part shares the field name "FileData1", so the server receives repeated fields
            // under one name; duplicate paths were dropped just before.
            files.add(FilePart("FileData1", File(setFileList[i])))
        }
        // The branch depends on the Uri list, while the parts above come from the path list; only
        // this first branch adds those parts, so paths with an empty Uri list are not sent.
        if (filesArryUriList.size != 0) {
            // This object is only written to the log; the request below repeats each field through
            // setMultipartParameter, so a change here does not reach the server and must be
            // mirrored there. "Verify Attach Count" exists only in the log.
            var jsonObject = JsonObject()
            try {
                jsonObject.addProperty(
                    Constants.SUPPORT_TICKETID,
                    mTicketModel.ticketDetailId!!
                );
                jsonObject.addProperty(
                    Constants.SUPPORT_ACTION_COMMENT_ID,
                    mCommentModel.ticketCommentId
                );
                jsonObject.addProperty(Constants.SUPPORT_USERID, userSavedPreferences.userId);
                jsonObject.addProperty(Constants.SUPPORT_FAQID, mTicketModel.faqId!!);
                jsonObject.addProperty(Constants.SUPPORT_TICKETTYPEID, mTicketModel.ticketTypeId!!);
                jsonObject.addProperty(
                    Constants.SUPPORT_APPLICATIONID,
                    mTicketModel.applicationId!!
                );
                jsonObject.addProperty(
                    Constants.SUPPORT_BUSINESSMAPID,
                    userSavedPreferences.businessMapId!!
                );
                jsonObject.addProperty(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID);
                jsonObject.addProperty(
                    Constants.SUPPORT_DESCRIPYION,
                    mTicketModel.ticketDescription
                );
                jsonObject.addProperty(
                    Constants.SUPPORT_COMMENTS,
                    mCommentModel.comments!!.replace("'", "\"")
                );
                // Both branches send status "0" and action "Update"; only the attach type differs,
                // "Yes" here and "No" below.
                jsonObject.addProperty(Constants.SUPPORT_STATUSID, "0");
                jsonObject.addProperty(Constants.SUPPORT_ACTION, "Update");
                // A null selectedOptionId is sent as the text "null".
                jsonObject.addProperty(
                    Constants.SUPPORT_ACTION_EMAIL_FLAG,
                    selectedOptionId.toString()
                )
                jsonObject.addProperty(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes");
                jsonObject.addProperty("Verify Attach Count", filesArryUriList.size);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            Log.e("Child Comment", jsonObject.toString())
            Ion.with(this@SupportEditTicketActivity)
                .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                .uploadProgress { uploaded, total ->
                    var calculation = uploaded * 100 / total
                }
                .setHeader(
                    Constants.OAUTH,
                    headers[Constants.OAUTH]
                )
                .addMultipartParts(files)
                .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel.ticketDetailId!!)
                .setMultipartParameter(
                    Constants.SUPPORT_ACTION_COMMENT_ID,
                    mCommentModel.ticketCommentId
                )
                .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences.userId)
                .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel.faqId!!)
                .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel.ticketTypeId!!)
                .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel.applicationId!!)
                .setMultipartParameter(
                    Constants.SUPPORT_BUSINESSMAPID,
                    userSavedPreferences.businessMapId!!
                )
                .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, mTicketModel.ticketDescription)
                .setMultipartParameter(Constants.SUPPORT_COMMENTS, mCommentModel.comments!!.replace("'", "\""))
                .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
                .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes")
                .asString()
                .setCallback(object : FutureCallback<String> {
                    override fun onCompleted(e: Exception?, result: String?) {
                        // A failed request stops here; onNetworkResponse is not called and the
                        // error is not reported.
                        if (e != null) {
                            return
                        }
                        if (result != null) {
                            // Request code 0 and the tag "mPostCommentToServerList" route the
                            // reply; both branches use the same pair, so the handler cannot tell
                            // whether files were attached.
                            onNetworkResponse(0, result, "mPostCommentToServerList")
                        }
                    }
                })
        } else {
            var jsonObject = JsonObject()
            try {
                jsonObject.addProperty(
                    Constants.SUPPORT_TICKETID,
                    mTicketModel.ticketDetailId!!
                );
                jsonObject.addProperty(
                    Constants.SUPPORT_ACTION_COMMENT_ID,
                    mCommentModel.ticketCommentId
                );
                jsonObject.addProperty(Constants.SUPPORT_USERID, userSavedPreferences.userId);
                jsonObject.addProperty(Constants.SUPPORT_FAQID, mTicketModel.faqId!!);
                jsonObject.addProperty(Constants.SUPPORT_TICKETTYPEID, mTicketModel.ticketTypeId!!);
                jsonObject.addProperty(
                    Constants.SUPPORT_APPLICATIONID,
                    mTicketModel.applicationId!!
                );
                jsonObject.addProperty(
                    Constants.SUPPORT_BUSINESSMAPID,
                    userSavedPreferences.businessMapId!!
                );
                jsonObject.addProperty(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID);
                jsonObject.addProperty(
                    Constants.SUPPORT_DESCRIPYION,
                    mTicketModel.ticketDescription
                );
                jsonObject.addProperty(
                    Constants.SUPPORT_COMMENTS,
                    mCommentModel.comments!!.replace("'", "\"")
                );
                jsonObject.addProperty(Constants.SUPPORT_STATUSID, "0");
                jsonObject.addProperty(Constants.SUPPORT_ACTION, "Update");
                jsonObject.addProperty(
                    Constants.SUPPORT_ACTION_EMAIL_FLAG,
                    selectedOptionId.toString()
                );
                jsonObject.addProperty(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No");
                jsonObject.addProperty("Verify Attach Count", filesArryUriList.size);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            Log.e("Child Comment", jsonObject.toString())
            // This request adds no file parts, and sends an empty description even though the log
            // object above carries ticketDescription.
            Ion.with(this@SupportEditTicketActivity)
                .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                .setHeader(
                    Constants.OAUTH,
                    headers[Constants.OAUTH]
                )
                .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel.ticketDetailId!!)
                .setMultipartParameter(
                    Constants.SUPPORT_ACTION_COMMENT_ID,
                    mCommentModel.ticketCommentId
                )
                .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences.userId)
                .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel.faqId!!)
                .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel.ticketTypeId!!)
                .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel.applicationId!!)
                .setMultipartParameter(
                    Constants.SUPPORT_BUSINESSMAPID,
                    userSavedPreferences.businessMapId!!
                )
                .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, "")
                .setMultipartParameter(Constants.SUPPORT_COMMENTS, mCommentModel.comments!!.replace("'", "\""))
                .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
                .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
                .asString()
                .setCallback(object : FutureCallback<String> {
                    override fun onCompleted(e: Exception?, result: String?) {
                        if (e != null) {
                            return
                        }
                        if (result != null) {
                            onNetworkResponse(0, result, "mPostCommentToServerList")
                        }
                    }
                })
        }
    }

}
