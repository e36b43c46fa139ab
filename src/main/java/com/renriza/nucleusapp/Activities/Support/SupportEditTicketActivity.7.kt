package com.renriza.nucleusapp.Activities.Support

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Helper.CustomTextViewNormal
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.Imagedata
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * All network replies arrive through onNetworkResponse and are told apart only by the tag string
 * given to networkHelper.call.
 */
class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerComment {
    private val TAG = SupportEditTicketActivity::class.java.simpleName
    private var pDialog: Dialog? = null
    private var dialogFilter1: AlertDialog? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var networkHelper: NetworkHelper? = null
    private var myCommentsListArrayList: ArrayList<CommentsList>? = null
    private var myCommentsParentListArrayList: ArrayList<CommentsList>? = null
    private var mTicketModel: Ticket? = null
    /**
     * These are the Uris of files picked for the next comment. They are emptied after a comment is
     * posted successfully.
     */
    private val filesArryUriList = arrayListOf<Uri>()

    /**
     * Generate Notifications
     */
    private fun mGenerateNotification(
        mCreatedUser: String,
        mCreatedBy: String,
        mTicketId: String,
        mParentCommentId: String,
        mTicketCommentId: String,
        mAction: String
    ) {
        // A new dialog is created on each call, so a previous dialog that is still showing is no
        // longer referenced here.
        pDialog = CustomProgressDialog.showCustomDialog(this@SupportEditTicketActivity)
        pDialog!!.show()
        /**
         * Needed Headers for POST Data to server
         */
        val headers: MutableMap<String, String> = HashMap()
        // The header is added only when a token is stored. Its value is token_type, a space, then
        // access_token, for example "Bearer abc123".
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " + (userSavedPreferences!!.accessToken.access_token)
        }
        /**
         * Needed Parameters for POST Data to server
         */
        val contentResolver = contentResolver
        // ANDROID_ID can be null, and Gson's addProperty then writes a JSON null for DEVICEID.
        val deviceId: String? = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // The request is sent with the tag "GetSMTicketStatusNotify", and onNetworkResponse routes
        // the reply by that exact string. If the two strings differ, the reply falls through every
        // branch and only the progress dialog is dismissed.
        val requestBody = JsonObject()
        try {
            requestBody.addProperty(Constants.SUPPORT_CREATED_USER, mCreatedUser)
            requestBody.addProperty(Constants.SUPPORT_CREATED_USER_ID, mCreatedBy)
            requestBody.addProperty(Constants.SUPPORT_TICKETID, mTicketId)
            requestBody.addProperty(Constants.SUPPORT_ACTION_PARENT_COMMENT_ID, mParentCommentId)
            requestBody.addProperty(Constants.SUPPORT_TICKET_COMMENT_ID, mTicketCommentId)
            requestBody.addProperty(Constants.SUPPORT_ACTION, mAction)
            requestBody.addProperty(Constants.SUPPORT_CREATED_OS, "ANDROID")
            requestBody.addProperty(Constants.DEVICEID, deviceId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        /**
         * Fetching data to server
         */
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_SUPPORT_TICKET_NOTIFICATION,
            headers,
            requestBody,
            Priority.HIGH,
            "GetSMTicketStatusNotify",
            this@SupportEditTicketActivity
        )
    }

    /**
     *
     * Interface's for callback fires OnNetworkResponse
     *
     */

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // These steps run for every reply, including failures. Only the most recently created
        // pDialog is dismissed, because mGenerateNotification replaces it on each call.
        hideKeyboard()
        stateHideKayboard()
        pDialog?.dismiss()
        // A responseCode of 0 is the only code handled. Any other code, or an unknown tag, does
        // nothing beyond the keyboard and dialog steps above.
        if (responseCode == 0 && tag == "mPostTicketDetails") {
            /**
             * Condition will work true if ticket close successfully
             */
            val jsonResponse = JSONObject(response)
            // A JSON null under "data" converts to the text "null", so the string comparison is
            // what rejects an empty reply.
            if (jsonResponse.get("data") != null && jsonResponse.get("data").toString() != "null") {
                // This assumes dialogFilter1 was shown before the ticket was posted; if it is
                // null, the !! throws before the broadcast and the toast.
                dialogFilter1!!.dismiss()
                msendBroadcastToTicketList()
                Toasty.success(
                    this@SupportEditTicketActivity,
                    "Ticket updated successfully",
                    Toast.LENGTH_LONG
                ).show()
                // Only the first element's "Message" is checked, and the first match wins:
                // "Cancelled", then "Closed", then "Updated". An update is reported with the
                // action "InProgress". A message matching none of them sends no notification.
                if ((((jsonResponse.get("data") as JSONArray).get(0) as JSONObject).getString("Message")).contains(
                        "Cancelled"
                    )
                ) {
                    /**
                     * To Generate Notifications
                     */
                    mGenerateNotification(
                        mTicketModel?.createdUserName!!,
                        mTicketModel?.createdby!!,
                        mTicketModel?.ticketDetailId!!,
                        "0",
                        "0",
                        "Cancelled"
                    )
                } else if ((((jsonResponse.get("data") as JSONArray).get(0) as JSONObject).getString(
                        "Message"
                    )).contains("Closed")
                ) {
                    /**
                     * To Generate Notifications
                     */
                    mGenerateNotification(
                        mTicketModel?.createdUserName!!,
                        mTicketModel?.createdby!!,
                        mTicketModel?.ticketDetailId!!,
                        "0",
                        "0",
                        "Closed"
                    )

                } else if ((((jsonResponse.get("data") as JSONArray).get(0) as JSONObject).getString(
                        "Message"
                    )).contains("Updated")
                ) {
                    /**
                     * To Generate Notifications
                     */
                    mGenerateNotification(
                        mTicketModel?.createdUserName!!,
                        mTicketModel?.createdby!!,
                        mTicketModel?.ticketDetailId!!,
                        "0",
                        "0",
                        "InProgress"
                    )
                }
                /**
                 * End of Checking Updated
                 */
            } else
            /**
             *Response is Null or Empty
             */
                HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
        } else if (responseCode == 0 && tag == "mGetAllCommentsHistoryList") {
            /**
             * To get all the comments
             */
            try {
                val jsonResponse = JSONObject(response)
                findViewById<StatefulLayout>(R.id.stateful).showContent()
                findViewById<NestedScrollView>(R.id.mNestedScrolView).also {
                    it.requestFocus()
                }
                // Key present, JSON null, and an empty array "[]" are all treated as no comments.
                if (jsonResponse.get("Commentdata") != null && jsonResponse.get("Commentdata")
                        .toString() != "null" && jsonResponse.get("Commentdata").toString() != "[]"
                ) {
                    Log.e("Support Edit Ticket", tag)
                    Log.e("Support Edit Ticket", jsonResponse.get("Commentdata").toString())
                    val gson = Gson()
                    val listType = object : TypeToken<ArrayList<CommentsList>>() {}.type
                    myCommentsListArrayList!!.clear()
                    myCommentsParentListArrayList!!.clear()
                    myCommentsListArrayList = gson.fromJson<Any>(
                        jsonResponse.get("Commentdata").toString(),
                        listType
                    ) as ArrayList<CommentsList>
                    // The raw Commentdata JSON is cached in preferences, the same way the
                    // mGetAllCommentsListForAdapter branch caches it.
                    userSavedPreferences!!.commentHistoryListFromLocal =
                        jsonResponse.get("Commentdata").toString()
                    /**
                     * Comment helper to get only parent comment
                     */
                    myCommentsParentListArrayList =
                        CommonHelper.mGetParentCommentHistoryList(myCommentsListArrayList!!)
                    /**
                     * Populate all the parent comments in adapter
                     */
                    bindCommentsList(myCommentsParentListArrayList!!)
                    /**
                     * Set the number of comments count here
                     */
                    findViewById<CustomTextViewNormal>(R.id.mTicketCommentsCount).also {
                        // The count covers parent comments only, so replies are not included.
                        it.text = myCommentsParentListArrayList!!.size.toString()
                    }
                    findViewById<StatefulLayout>(R.id.stateful).visibility = View.VISIBLE
                } else {
                    /**
                     * If no data found
                     */
                    findViewById<StatefulLayout>(R.id.stateful).visibility = View.GONE
                    // If this reply has no "data" key, get throws, and the catch below shows the
                    // no-data state.
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
                }
            } catch (e: java.lang.Exception) {
                // Any parse or cast failure in the comments reply ends here and shows the no-data
                // state.
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty ")
            }
        } else if (responseCode == 0 && tag == "mPostCommentToServer") {
            /**
             * To post comments to server
             */
            val jsonResponse = JSONObject(response)
            try {
                if (jsonResponse.get("data") != null && jsonResponse.get("data")
                        .toString() != "null" && jsonResponse.get("data").toString() != "[]"
                ) {
                    Toasty.success(
                        this@SupportEditTicketActivity,
                        "Comment posted successfully",
                        Toast.LENGTH_LONG
                    ).show()
                    /**
                     * Clearing edittext
                     */
                    filesArryUriList.clear()
                    filesArryUriList.clear()
                    // These steps put the comment input back to its starting state: attachments
                    // hidden, text empty, the attach icon restored and the send icon disabled.
                    findViewById<RelativeLayout>(R.id.mAttachmentLayoutCount).also {
                        it.visibility = View.GONE
                    }
                    findViewById<EditText>(R.id.mEditTicketCommentEditText).also {
                        it.setText("")
                    }
                    findViewById<EditText>(R.id.mEditTicketCommentEditText).also {
                        it.clearFocus()
                    }
                    findViewById<ImageView>(R.id.imgCamActionAttach).also {
                        it.setBackgroundResource(R.drawable.icon_attach_image)
                    }
                    findViewById<ImageView>(R.id.mSendCommentToServerIcon).also {
                        it.setBackgroundResource(R.drawable.icon_sd_send_disable)
                    }
                    hideKeyboard()
                    /**
                     * To get all the comments again
                     */
                    mGetTicketCommentsFromServer()
                } else {
                    /**
                     *Response is Null or Empty
                     */
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
                }
            } catch (e: Exception) {

            }
        } else if (responseCode == 0 && tag == "mPostCommentToServerList") {
            /**
             * To post comments to server
             */
            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse.get("data")
                    .toString() != "null" && jsonResponse.get("data").toString() != "[]"
            ) {
                /**
                 * Clearing edittext
                 */
                filesArryUriList.clear()
                filesArryUriList.clear()
                Toasty.success(
                    this@SupportEditTicketActivity,
                    "Comment posted successfully",
                    Toast.LENGTH_LONG
                ).show()
                // Unlike the mPostCommentToServer branch, this branch leaves the input field and
                // icons unchanged and only reloads the comments.
                mGetTicketCommentsFromServer()
            } else {
                /**
                 *Response is Null or Empty
                 */
                HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
            }
        } else if (responseCode == 0 && tag == "mGetAllCommentsListForAdapter") {
            /**
             * To get all the comments Store in Shared preference the comments list
             */
            try {
                val jsonResponse = JSONObject(response)
                if (jsonResponse.get("Commentdata") != null && jsonResponse.get("Commentdata")
                        .toString() != "null" && jsonResponse.get("Commentdata").toString() != "[]"
                ) {
                    // This branch only refreshes the cache and changes no view unless parsing
                    // fails.
                    userSavedPreferences!!.commentHistoryListFromLocal =
                        jsonResponse.get("Commentdata").toString()
                } else {
                    /**
                     * If no data found
                     */

                    HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
                }
            } catch (e: java.lang.Exception) {
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty ")
            }
        } else if (responseCode == 0 && tag == "mGetTicketImagesFromServer") {
            /**
             * To Ticket Images attachments
             */
            try {
                val jsonResponse = JSONObject(response)
                // Unlike the other branches, "data" is not compared with null directly. If the key
                // is missing, get throws and the no-data state is shown.
                if (jsonResponse.get("data").toString() != "null" && jsonResponse.get("data")
                        .toString() != "[]"
                ) {
                    // Only the first element decides whether attachments exist. The check ignores
                    // case, so "Yes" and "YES" both pass.
                    val jsonObject = JSONArray(jsonResponse.get("data").toString()).get(0) as JSONObject
                    if ((jsonObject.get("AttachType") as String).toLowerCase() == "yes") {
                        val gson = Gson()
                        val myAttachmentsJson =
                            (JSONArray(jsonResponse.get("data").toString()).get(0) as JSONObject).get(
                                "Imagedata"
                            ).toString()
                        val listType = object : TypeToken<ArrayList<Imagedata>>() {}.type
                        val myAttachmentsArrayList =
                            gson.fromJson<Any>(myAttachmentsJson, listType) as ArrayList<Imagedata>
                        stateHideKayboard()
                        // The attachment list is filtered by CommonHelper before it is displayed,
                        // so the shown count can be smaller than the number of Imagedata entries.
                        mSetupAttachmentsRecyclerView(
                            CommonHelper.getAttachmentFilteredListArray(
                                myAttachmentsArrayList
                            )
                        )
                    } else {
                        findViewById<LinearLayout>(R.id.mEditTicketShowAttachmentLayout).also {
                            it.visibility = View.GONE
                        }
                    }
                    stateHideKayboard()
                }
            } catch (e: java.lang.Exception) {
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty ")
            }
        } else if (responseCode == 0 && tag == "GetSMTicketStatusNotify") {
            /**
             * Fuction activate if Automatically Notification triggered
             */
            val jsonResponse = JSONObject(response)
            // A successful notification needs no UI. Only an empty reply reports an error to the
            // user.
            if (jsonResponse.get("data") != null && jsonResponse.get("data")
                    .toString() != "null" && jsonResponse.get("data").toString() != "[]"
            ) {
                /**
                 * Notification Generated
                 */
            } else {
                /**
                 *Response is Null or Empty
                 */
                HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
                Toasty.error(
                    this,
                    "Something  went wrong, notification not created.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun showNoDataFoundMessage() {
        /**
         * Show the no-data state in the stateful layout
         */
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            // The 80 by 80 image and the message replace the comment content until showContent is
            // called again.
            findViewById<StatefulLayout>(R.id.stateful)?.showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 80, 80)
                    .message("There are no comment list here")
            )
        }
    }

    /**
     * Broadcast To Refresh List
     */
    private fun msendBroadcastToTicketList() {
        // Any receiver that refreshes the ticket list must filter on this exact action string.
        val intent = Intent("refreshticketlist")
        sendBroadcast(intent)
    }

    private fun isDeviceSupportCamera(): Boolean {
        // FEATURE_CAMERA_ANY is true for any camera, whether front, back or external.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true
        } else {
            return false
        }
    }

}
