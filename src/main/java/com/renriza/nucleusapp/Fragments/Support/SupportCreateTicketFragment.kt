/*
 * Implements a support-ticket form: a message box with a live character counter, a priority
 * spinner, a yes/no email choice and image attachments picked from the gallery or the camera.
 * Priorities, email-flag ids and ticket statuses are all read from UserSavedPreferences rather
 * than fetched here. On submit the input is validated, the "open" status id is looked up, and a
 * multipart POST is sent through Ion, with file parts or without them. Ion's callbacks and
 * NetworkHelper's callbacks both end in onNetworkResponse, which picks its branch by tag and
 * dismisses the shared pDialog. A successful create resets the form and, when the server returns a
 * TicketdetailId, chains a notification request whose reply comes back through the same method.
 */
package com.renriza.nucleusapp.Fragments.Support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.LinearLayoutManager

import com.androidnetworking.common.Priority
import com.google.gson.JsonObject
import com.hypertrack.hyperlog.HyperLog
import com.koushikdutta.async.http.body.FilePart
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.CreateTicketAdapters.SpinnerTicketPriorityAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.AttachmentAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Interfaces.OnClickListenerAttachment
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_support_submit_ticket.view.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the NetworkHelper callback for the notification call, as the target of direct
 * onNetworkResponse calls from the Ion callbacks, and as the click listener handed to every
 * AttachmentAdapter it builds.
 */
class SupportCreateTicketFragment : Fragment(), OnNetworkResponse, OnClickListenerAttachment {
    private val TAG = "SupportCreateTicketFragment"
    /**
     * Set during submit from the first saved status whose name lower-cases to "open". If no entry
     * matches it keeps its previous value, and while still null it is sent as the text "null".
     */
    private var statusId: Int? = null
    var networkHelper: NetworkHelper? = null
    private lateinit var userSavedPreferences :UserSavedPreferences
    private lateinit var cd: ConnectionDetector
    /**
     * Backs the priority spinner, and spinner positions index straight into it. Position 0 is the
     * placeholder with id "00"; the saved priorities follow in their stored order.
     */
    private val myTicketPriorityArrayList = ArrayList<TicketPriority>()
    /**
     * Holds the parsed priorities only long enough to copy them into myTicketPriorityArrayList,
     * and is cleared right after the copy.
     */
    private var mySpinnerTicketPriorityArrayList: ArrayList<TicketPriority>? = null
    private var rootViewDashboard: View? = null
    /**
     * Written by the spinner listener and read at submit; the placeholder id "00" is the value
     * that validation rejects.
     */
    private var selectedTicketPriorityID: String? = null
    /**
     * EmailSendId taken from the saved email-flag array: element 1 for "Yes" and for the initial
     * value, element 0 for "No". Submit is refused while this is null.
     */
    private var selectedOptionId: Int? = null
    /**
     * File URI handed to the camera app as EXTRA_OUTPUT, so the photo is written there;
     * previewCapturedImage1 decodes it once the capture returns OK.
     */
    private var fileUri1: Uri? = null
    private val MY_PERMISSIONS_REQUEST_LOCATION = 99
    var pDialog: Dialog? = null
    /**
     * The only type value getOutputMediaFile accepts; any other type makes it return null.
     */
    val MEDIA_TYPE_IMAGE = 0
    /**
     * Request code that onActivityResult matches to route camera results to the preview.
     */
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    private lateinit var mAttachmentAdapter: AttachmentAdapter
    /**
     * Request code for the gallery chooser, matched in onActivityResult.
     */
    val RESULT_LOAD_IMG = 2
    private val IMAGE_DIRECTORY_NAME = "Comments Images"
    /**
     * Paths and URIs are added and cleared in pairs, so both lists can hold repeats. Duplicates
     * are filtered by CommonHelper only when building the display lists or the upload parts.
     */
    val filesArryPathList = ArrayList<String>()
    val filesArryUriList = ArrayList<Uri>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard =  inflater.inflate(R.layout.fragment_support_submit_ticket, container, false)
        // Starts with the camera icon. A capture replaces it with a preview bitmap, and clearing
        // the form or a successful submit restores it.
        rootViewDashboard!!.imgCamActionAttach .setImageResource(R.drawable.icon_camera)
        return rootViewDashboard
    }

    /**
     * Runs once the view exists, so requireView() is valid. initHere must come first because
     * initComponents and the listeners it sets read userSavedPreferences and cd, which are
     * lateinit.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().imgCamActionAttach .setImageResource(R.drawable.icon_camera)
        initHere()
        initComponents()
    }

    /**
     * Creates the helpers bound to the hosting activity. Reading the lateinit fields before this
     * point throws UninitializedPropertyAccessException.
     */
    private fun initHere() {
        networkHelper = NetworkHelper(requireActivity())
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }
    /**
     * Fills the spinner first so its listener is attached before the other controls are wired,
     * then checks for camera support.
     */
    private fun initComponents() {
        mGetSpinnerTicketPriorityListFromServer()
        setButtonClickListeners()
        cameraFunctionality()
        // Apply the "Catamaran-Regular" font to the message box
        val typeFace : Typeface = Typeface.createFromAsset(requireActivity().assets,"fonts/Catamaran-Regular.ttf")
        requireView().dbpms_MbDetailsMessage.typeface = typeFace
    }
    /**
     * Only warns the user; openCamera performs its own feature check before offering the picker.
     */
    private fun cameraFunctionality() {
        if (!isDeviceSupportCamera()) {
            Toast.makeText(requireActivity(), "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Wires the camera button, the live counter, submit, clear and the email radio group. It also
     * seeds selectedOptionId from preferences.
     */
    private fun setButtonClickListeners() {
        requireView().imgCamActionAttach  .setOnClickListener { v -> // Capture picture
            openCamera()
        }
        requireView().dbpms_MbDetailsMessage .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {}
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                // Worked example: at 950 characters, val1 is 50 and charsLeft is 49, so "49
                // characters left" is shown in gs_stopped because 49 is below 100. At 1000 or more
                // characters only the error text turns gs_stopped, and the counter keeps its last
                // value.
                if(cs.length >= 1000){
                    requireView().mTicketErrorMessageText.setTextColor(resources.getColor(R.color.gs_stopped))
                }
                if(cs.length < 1000) {
                    requireView().mTicketErrorMessageText .setTextColor(resources.getColor(R.color.list_group_title))
                    val val1 = 1000 - cs.length
                    val charsLeft = val1 - 1
                    requireView().dbpms_MbDetailsMessageCounts.text = "$charsLeft" + " characters left "
                    if (charsLeft < 100) {
                        requireView().dbpms_MbDetailsMessageCounts.setTextColor(resources.getColor(R.color.gs_stopped))
                    } else {
                        requireView().dbpms_MbDetailsMessageCounts.setTextColor(resources.getColor(R.color.list_group_title))
                    }
                }
            }
        })
        // Passes the current spinner id as the second argument, so validation sees whatever was
        // selected at click time.
        requireView().mSubmitTicketButton .setOnClickListener {
            sendButtonValidations(requireView().dbpms_MbDetailsMessage, selectedTicketPriorityID) }
        // Resets the form to its starting state: empty message, both attachment lists emptied,
        // attachment views hidden, camera icon restored, "approve" checked and the spinner back on
        // the placeholder. The size check avoids setSelection on an empty adapter.
        requireView().dbpmsMBclearButton .setOnClickListener {
            requireView().dbpms_MbDetailsMessage.setText("")
            filesArryUriList.clear()
            filesArryPathList.clear()
            requireView().mAttachmentLayoutCount.visibility = View.GONE
            requireView().imgCamActionAttach.setBackgroundResource(R.drawable.custom_edittext)
            requireView().imgCamActionAttach.setImageResource(R.drawable.icon_camera)
            requireView().mAttachmentRecyclerView.visibility = View.GONE
            requireView().mHideAttachThumbnailLayout.visibility = View.VISIBLE
            requireView().approve.isChecked = true
            if (myTicketPriorityArrayList.size != 0) {
                requireView().createTSpinnerTicketPriority.setSelection(0)
            } }

        // Get Approval Flag
        if(userSavedPreferences.smStatusEmailFlagList != null) {
            val mApprovalFlagList = userSavedPreferences.smStatusEmailFlagList
            val mApprovalFlagValues = JSONArray(mApprovalFlagList).get(1) as JSONObject
            selectedOptionId = mApprovalFlagValues.get("EmailSendId") as Int
        }
        // Looks up the checked button in the activity and compares its label text. A button
        // labelled anything other than "Yes" or "No" leaves selectedOptionId unchanged.
        requireView().dmSelectedRadioButton.setOnCheckedChangeListener { _, checkedId ->
            // Get selected Value
            val radio: RadioButton = requireActivity().findViewById(checkedId)

            if(radio.text == "Yes") {
                val mApprovalFlagList = userSavedPreferences.smStatusEmailFlagList
                val mApprovalFlagValues = JSONArray(mApprovalFlagList).get(1) as JSONObject

                selectedOptionId = mApprovalFlagValues.get("EmailSendId") as Int
            }
            if(radio.text == "No") {
                val mApprovalFlagList = userSavedPreferences.smStatusEmailFlagList
                val mApprovalFlagValues = JSONArray(mApprovalFlagList).get(0) as JSONObject

                selectedOptionId = mApprovalFlagValues.get("EmailSendId") as Int
            }
        }

    }
    /**
     * Checks run in order and stop at the first failure: empty message, placeholder priority or
     * missing email id, length over 1000, then connectivity. The over-length case shows no toast;
     * it only turns the error text red_dark.
     */
    private fun sendButtonValidations(dbpms_MbDetailsMessage: EditText, mTitleMessage: String?) { // validations
        val msg = dbpms_MbDetailsMessage.text
        if (!(msg.isNotEmpty())) {
            Toasty.error(requireActivity(), R.string.error_support_empty_message_box, Toast.LENGTH_LONG).show()
        }
        else if (mTitleMessage == "00" || selectedOptionId == null) {
            Toasty.error(requireActivity(), R.string.error_support_empty_priority_box, Toast.LENGTH_LONG).show()
        }
        else if (dbpms_MbDetailsMessage.text.toString().length > 1000) {
            requireView().mTicketErrorMessageText.setTextColor(resources.getColor(R.color.red_dark))
        }
        else if (cd.isConnectedToInternet) {
            mSubmitTicketDetailsToServer()
        } else {
            Toasty.error(requireActivity(), R.string.error_no_internet, Toast.LENGTH_LONG).show()
        }

    }
    /**
     * Builds the spinner from saved preferences through initSpinnerTicketPriorityFunctionality; no
     * request is made here.
     */
    private fun mGetSpinnerTicketPriorityListFromServer() {
        initSpinnerTicketPriorityFunctionality()

    }
    /**
     * Adds the "00" placeholder first so spinner position 0 is the default. The saved priorities
     * follow, parsed by CommonHelper.getpriArray.
     */
    private fun initSpinnerTicketPriorityFunctionality() {
        run {
            val ticketPriority = TicketPriority()
            // Default Values for Spinner Control
            ticketPriority.priorityId = "00"
            ticketPriority.priorityname = "Select Priority"
            myTicketPriorityArrayList.add(ticketPriority)
        }
        // When no priority list is saved, the spinner holds only the placeholder, and validation
        // rejects every submit.
        if(userSavedPreferences.smStatusPriorityList != null) {
            mySpinnerTicketPriorityArrayList =
                CommonHelper.getpriArray(userSavedPreferences.smStatusPriorityList)
            for (i in mySpinnerTicketPriorityArrayList!!.indices) {
                myTicketPriorityArrayList.add(mySpinnerTicketPriorityArrayList!![i])
            }
            mySpinnerTicketPriorityArrayList!!.clear()
        }

        val adapter = SpinnerTicketPriorityAdapter(requireActivity(), myTicketPriorityArrayList)
        requireView().createTSpinnerTicketPriority.adapter = adapter

        // Android calls onItemSelected for the initial position as well as for user picks, so this
        // listener sets selectedTicketPriorityID, and it must be attached after the adapter is
        // set.
        requireView().createTSpinnerTicketPriority.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                // The !! throws if a saved priority entry has a null id.
                selectedTicketPriorityID = myTicketPriorityArrayList[position].priorityId!!

                // High priority tickets always send the email
                if (myTicketPriorityArrayList[position].priorityname == "High") {
                    run {
                        requireView().approve.isChecked = true
                        requireView().reject.isEnabled = false
                        requireView().reject.isClickable = false
                    }
                }else{
                    run {
                        requireView().reject.isClickable = true
                        requireView().reject.isEnabled = true
                    }
                }

            }
            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * Shows the progress dialog that onNetworkResponse dismisses. The OAuth header value is
     * "<token_type> <access_token>", and it is only built when an access token is saved.
     */
    private fun mSubmitTicketDetailsToServer() {// Show Progress Dialog
        pDialog = CustomProgressDialog.showCustomDialog(activity)
        pDialog!!.show()
        val mRequestHeaders = HashMap<String, String>()
        if (userSavedPreferences.accessToken != null){
            mRequestHeaders[Constants.OAUTH] =  userSavedPreferences.accessToken.token_type.toString() +
                    " " + userSavedPreferences.accessToken.access_token
        }

        // Get Status Id for Open Status
        val mStatusList = userSavedPreferences.statusArrayList
        val mStatusListArray = JSONArray(mStatusList)
        for (i in 0 until mStatusListArray.length()) {
            val mStatusValues = mStatusListArray.get(i) as JSONObject

            val mStatusName: String = mStatusValues.getString("StatusName").toLowerCase()

            if (mStatusName == "open") {
                statusId = (mStatusListArray.get(i) as JSONObject).getString("StatusId").toInt()
                break
            }
        }
        // Each deduplicated path becomes one multipart part, and every part uses the same field
        // name "FileData1".
        val files = ArrayList<FilePart>()
        var mArrayList = ArrayList<String>()
        mArrayList.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))

        for (i in mArrayList.indices) {
            val filePath = mArrayList[i]
            val f = File(filePath)
            files.add(FilePart("FileData1", f))
        }
        // The branch is chosen by the URI list while the parts come from the path list. Both
        // requests post the same fields to the same URL and differ only in the file parts and the
        // attach-type flag, "Yes" or "No". In the description, single quotes are replaced with
        // double quotes.
        if((filesArryUriList.size != 0)){
            Ion.with(requireActivity())
                    .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                    .uploadProgress { downloaded, total -> val progress = downloaded * 100 / total }
                    .setHeader(Constants.OAUTH, mRequestHeaders[Constants.OAUTH])
                    .addMultipartParts(files)
                    .setMultipartParameter(Constants.SUPPORT_TICKETID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                    .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences.userId)
                    .setMultipartParameter(Constants.SUPPORT_FAQID, userSavedPreferences.clickedFaqId)
                    .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, userSavedPreferences.clickedTicketTypeId)
                    .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, userSavedPreferences.clickedApplicationId)
                    .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences.businessMapId)
                    .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                    .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, requireView().dbpms_MbDetailsMessage.text.toString().replace("'", "\""))
                    .setMultipartParameter(Constants.SUPPORT_COMMENTS, "")
                    .setMultipartParameter(Constants.SUPPORT_STATUSID, statusId.toString())
                    .setMultipartParameter(Constants.SUPPORT_ACTION, "Create")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                    .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes")
                    .asString()
                    .setCallback { e, result ->
                        if (e != null) {
                            pDialog?.dismiss()
                            return@setCallback
                        }
                        if (result != null) { // do stuff with the result
                            Log.e("  Request Tag  :", "mPostTicketDetails")
                            Log.e("  RequestAPI   :",WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                            Log.e("  Response     :", result.toString())
                            // Reports code 0 with the "mPostTicketDetails" tag so the shared
                            // handler treats this Ion result like a NetworkHelper response.
                            onNetworkResponse(0, result, "mPostTicketDetails")
                        }
                    }
        }else{
            Ion.with(requireActivity())
                    .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                    .setHeader(Constants.OAUTH, mRequestHeaders[Constants.OAUTH])
                    .setMultipartParameter(Constants.SUPPORT_TICKETID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                    .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences.userId)
                    .setMultipartParameter(Constants.SUPPORT_FAQID, userSavedPreferences.clickedFaqId)
                    .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, userSavedPreferences.clickedTicketTypeId)
                    .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, userSavedPreferences.clickedApplicationId)
                    .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences.businessMapId)
                    .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                    .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, requireView().dbpms_MbDetailsMessage.text.toString().replace("'", "\""))
                    .setMultipartParameter(Constants.SUPPORT_COMMENTS, "")
                    .setMultipartParameter(Constants.SUPPORT_STATUSID, statusId.toString())
                    .setMultipartParameter(Constants.SUPPORT_ACTION, "Create")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                    .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
                    .asString()
                    .setCallback { e, result ->
                        if (e != null) {
                            // Same error handling as the attachment branch: dismiss the dialog and
                            // stop.
                            pDialog?.dismiss()
                            return@setCallback
                        }
                        if (result != null) { // do stuff with the result
                            Log.e("  Request Tag  :", "mPostTicketDetails")
                            Log.e("  RequestAPI   :", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                            Log.e("  Response     :", result.toString())
                            // Uses the same tag as the attachment branch, so both paths share one
                            // success handler.
                            onNetworkResponse(0, result, "mPostTicketDetails")
                        }
                    }
        }

    }

    /**
     * A second request, sent after a ticket is created. It replaces pDialog with a new progress
     * dialog, and its reply arrives in onNetworkResponse under the "GetSMTicketStatusNotify" tag.
     */
    private fun mGenerateNotification(mTicketId: String) {
        pDialog = CustomProgressDialog.showCustomDialog(activity)
        pDialog!!.show()
        val mRequestHeaders = HashMap<String, String>()
        if (userSavedPreferences.accessToken != null){
            mRequestHeaders[Constants.OAUTH] =  userSavedPreferences.accessToken.token_type.toString() +
                    " " + userSavedPreferences.accessToken.access_token
        }
        // Settings.Secure.ANDROID_ID is sent as the device id in the notification body.
        val android_id = Settings.Secure.getString(requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID)
        // The body names the creating user and the new ticket id, and sets both comment ids to
        // "0", since this notification concerns ticket creation rather than a comment.
        val `object` = JsonObject()
        try {
            `object`.addProperty(Constants.SUPPORT_CREATED_USER, userSavedPreferences.userData.userName)
            `object`.addProperty(Constants.SUPPORT_CREATED_USER_ID, userSavedPreferences.userId)
            `object`.addProperty(Constants.SUPPORT_TICKETID, mTicketId)
            `object`.addProperty(Constants.SUPPORT_ACTION_PARENT_COMMENT_ID, "0")
            `object`.addProperty(Constants.SUPPORT_TICKET_COMMENT_ID, "0")
            `object`.addProperty(Constants.SUPPORT_ACTION, "Create")
            `object`.addProperty(Constants.SUPPORT_CREATED_OS, "ANDROID")
            `object`.addProperty(Constants.DEVICEID, android_id)
        }
        catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_SUPPORT_TICKET_NOTIFICATION,
                mRequestHeaders, `object`, Priority.HIGH, "GetSMTicketStatusNotify", this)


    }

    /**
     * Dismisses whichever dialog pDialog currently refers to, then branches on tag. Response codes
     * other than 0 get no further handling.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Dismiss Progress Dialog
        pDialog!!.dismiss()
        // Success needs a "data" value that prints as neither "null" nor "[]". For example,
        // {"data":[{"Message":"Created","TicketdetailId":57}]} resets the form, toasts "Created"
        // and requests a notification for ticket "57".
        if (responseCode == 0 && tag == "mPostTicketDetails") {
            val mDataObject = JSONObject(response)
            if ((mDataObject.get("data") != null) && (mDataObject.get("data").toString() != "null") &&
                    (mDataObject.get("data").toString() != "[]")) {
                requireView().dbpms_MbDetailsMessage.setText("")
                filesArryUriList.clear()
                filesArryPathList.clear()
                requireView().imgCamActionAttach.setBackgroundResource(R.drawable.custom_edittext)
                requireView().imgCamActionAttach.setImageResource(R.drawable.icon_camera)
                requireView().mAttachmentLayoutCount.visibility = View.GONE
                requireView().approve.isChecked = true
                if (myTicketPriorityArrayList.size != 0) {
                    requireView().createTSpinnerTicketPriority.setSelection(0)
                }
                requireView().mAttachmentRecyclerView.visibility = View.GONE
                requireView().mHideAttachThumbnailLayout.visibility = View.VISIBLE

                // Reads only the first element of the data array. "Message" is read with get,
                // which throws JSONException if the key is missing, while "TicketdetailId" is
                // optional because it is checked with has.
                var mMessages = (mDataObject.getJSONArray("data").get(0) as JSONObject)
                if (mMessages.get("Message") != null) {
                    val mMessage = (mDataObject.getJSONArray("data").get(0) as JSONObject)
                        .get("Message").toString()
                    Toasty.success(requireActivity(),mMessage,Toast.LENGTH_LONG).show()
                }
                mMessages = (mDataObject.getJSONArray("data").get(0) as JSONObject)
                if (mMessages.has("TicketdetailId")){
                    val mTicketId = (mDataObject.getJSONArray("data").get(0) as JSONObject)
                        .get("TicketdetailId").toString()
                    mGenerateNotification(mTicketId)
                }


            } else {
                HyperLog.i(TAG,  "Response is Null or Empty " + mDataObject.get("data"))
                Toasty.error(requireActivity(), "Something  went wrong, ticket not created.", Toast.LENGTH_LONG).show()
            }
        }
        else if (responseCode == 0 && tag == "GetSMTicketStatusNotify") {
            // For the notification reply, only the failure case is reported; a non-empty data
            // value is accepted without any message.
            val mDataObject = JSONObject(response)
            if (!((mDataObject.get("data") != null) && (mDataObject.get("data").toString() != "null") &&
                            (mDataObject.get("data").toString() != "[]"))) {
                HyperLog.i(TAG,  "Response is Null or Empty " + mDataObject.get("data"))
                Toasty.error(requireActivity(), "Something  went wrong, notification not created.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns a new fragment carrying an empty arguments bundle.
     */
    fun newInstance(param1: String, param2: String): SupportCreateTicketFragment {
        val fragment = SupportCreateTicketFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }

    /**
     * FEATURE_CAMERA_ANY is true when the device has any camera, whether front, back or external.
     */
    private fun isDeviceSupportCamera(): Boolean {
        return requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * Routes each result by request code: camera results go to the preview, gallery results go to
     * the attachment lists, and any other code only shows a toast chosen by resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                previewCapturedImage1()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(requireActivity(), "User cancelled image capture", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireActivity(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == RESULT_LOAD_IMG) {
            // The gallery branch does not look at resultCode; a null intent is treated as a
            // cancel. Any exception not caught per item falls through to the "Failed to Pick
            // Image" toast.
            try {
                if (data != null) {
                    // ClipData carries multi-select results. The path is resolved before either
                    // add, so an item whose path lookup throws is added to neither list, and the
                    // two lists stay in step.
                    if (data.clipData != null) {
                        val mClipData = data.clipData
                        val mArrayUri = ArrayList<Uri?>()
                        for (i in 0 until mClipData!!.itemCount) {
                            val item = mClipData.getItemAt(i)
                            val uri = item.uri
                            mArrayUri.add(uri)
                            try {
                                val filePath = getPathFromURI(uri)
                                filesArryPathList.add(filePath)
                                filesArryUriList.add(uri)
                            } catch (e1: IOException) {
                                e1.printStackTrace()
                            }
                        }
                        Log.d("mArrayUri size", "" + mArrayUri.size)
                    } else {
                        // Single-item result. The !! throws if the intent has no data URI, and the
                        // outer catch then turns that into the failure toast.
                        val imageUri = data.data
                        val filePath = getPathFromURI(imageUri!!)
                        filesArryPathList.add(filePath)
                        filesArryUriList.add(imageUri)
                    }
                    // Remove Duplicate Value and Null Values
                    val mArrayList = CommonHelper.mRemoveDuplicateImageAttachedFile(filesArryUriList)
                    val mArrayListPath = CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList)

                    if (mArrayList.size == 1) {
                        Toasty.success(requireActivity(), "User attached " + mArrayList.size + " file.", Toast.LENGTH_LONG).show()
                    }
                    if (mArrayList.size > 1) {
                        Toasty.success(requireActivity(), "User attached " + mArrayList.size + " files.", Toast.LENGTH_LONG).show()
                    }
                    mSetupAttachmentsRecyclerView(mArrayList, mArrayListPath)
                } else {
                    Toasty.error(requireActivity(), "User cancelled pick image from gallery", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(requireActivity(), "Sorry! Failed to Pick Image", Toast.LENGTH_SHORT).show()
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(requireActivity(), "User cancelled Pick Image", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireActivity(), "Sorry! Failed to Pick Image", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * A non-empty list gets a new adapter built on the deduplicated lists, with this fragment as
     * its click listener. An empty list hides the recycler and shows the thumbnail placeholder
     * again.
     */
    private fun mSetupAttachmentsRecyclerView(
            myAttachmentsArrayList: ArrayList<Uri>,
            myAttachmentsArrayPathList: ArrayList<String>
    ) {
        if(myAttachmentsArrayList.size != 0){
            requireView().mAttachmentRecyclerView.visibility = View.VISIBLE
            requireView().mHideAttachThumbnailLayout.visibility = View.GONE
            // Create Adapter Instance
            mAttachmentAdapter = AttachmentAdapter(requireActivity(), this,
                    myAttachmentsArrayList, myAttachmentsArrayPathList)
            setUpAttachmentsRecyclerView()
        }else{
            requireView().mAttachmentRecyclerView.visibility = View.GONE
            requireView().mHideAttachThumbnailLayout.visibility = View.VISIBLE
        }

    }
    /**
     * Lays out thumbnails horizontally. Each call rebinds the newly created adapter and then
     * refreshes it.
     */
    private fun setUpAttachmentsRecyclerView() {
        // Create Layout Manager
        requireView().mAttachmentRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        requireView().mAttachmentRecyclerView.adapter = mAttachmentAdapter
        requireView().mAttachmentRecyclerView.setHasFixedSize(true)
        requireView().mAttachmentRecyclerView.isFocusable = false
        mAttachmentAdapter.notifyDataSetChanged()
    }

    /**
     * Called by AttachmentAdapter. A null source or "MoreAttachment" opens the picker dialog; any
     * other source removes the given URI and path.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean, mRemoveImageUri: Uri?, mRemoveImagePath: String?, mComingFrom: String?) {
        // Remove Image Functionality
        if ((mComingFrom != null) && (mComingFrom != "MoreAttachment")){
            val mArrayList: ArrayList<Uri> = ArrayList()
            val mArrayListPath: ArrayList<String> = ArrayList()
            mArrayList.addAll(CommonHelper.mRemoveAttachedImage(filesArryUriList, mRemoveImageUri!!))
            mArrayListPath.addAll(CommonHelper.mRemoveAttachedImagePath(filesArryPathList, mRemoveImagePath!!))
            // The fields are val, so the filtered results are copied back into the same list
            // objects rather than assigned.
            filesArryUriList.clear()
            filesArryPathList.clear()

            // Add All
            filesArryUriList.addAll(mArrayList)
            filesArryPathList.addAll(mArrayListPath)
            // Refresh Recycler View
            mSetupAttachmentsRecyclerView(CommonHelper.mRemoveDuplicateImageAttachedFile(filesArryUriList),
            CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        }else{
            openCamera()
        }

    }

    /**
     * Picks a lookup by SDK level. On 19 and above, a document id of the form "type:id", such as
     * "image:42", gives "42", which is matched against _ID in external images. An empty string
     * comes back when no row matches.
     */
    fun getPathFromURI(uri: Uri): String {
        var result: String
        if (Build.VERSION.SDK_INT < 11) { //older
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = requireActivity().contentResolver.query(uri, proj, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            result = cursor.getString(column_index)
        } else if (Build.VERSION.SDK_INT < 19) { //HONEYCOMB to KITKAT
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursorLoader = CursorLoader(requireActivity(), uri, proj, null, null, null)
            val cursor = cursorLoader.loadInBackground()
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            result = cursor.getString(column_index)
        } else { //4.4+ kitkat
            try {
                val wholeID = DocumentsContract.getDocumentId(uri)

                // Split at colon, use second item in the array
                val id = wholeID.split((":").toRegex()).toTypedArray()[1]
                val column = arrayOf(MediaStore.Images.Media.DATA)

                // where id is equal to
                val sel = MediaStore.Images.Media._ID + "=?"
                val cursor = requireActivity().contentResolver.
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, arrayOf(id), null)
                var filePath = ""
                val columnIndex = cursor!!.getColumnIndex(column[0])
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex)
                }
                cursor.close()
                result = filePath
            }
            catch (e: Exception){
                result = getImageFilePath(uri)
            }
        }
        return result
    }

    /**
     * Reads the first column of the URI's row as an id, keeps the text after its last colon (the
     * whole string if there is no colon), and looks up DATA for that _ID. The final !! throws when
     * nothing was found, and the caller's catch reports it.
     */
    fun getImageFilePath(contentUri: Uri): String {
        var cursor = requireActivity().contentResolver.query(contentUri, null, null, null, null)
        var img_path: String? = null
        if (cursor != null) { //File path retrieval from content path for images
            cursor.moveToFirst()
            val document_id: String = cursor.getString(0)
            val id = document_id.substring(document_id.lastIndexOf(":") + 1)
            cursor.close()
            cursor = requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Images.Media._ID + " = ? ",
                arrayOf(id),
                null
            )
            if (cursor != null) {
                cursor!!.moveToFirst()
                img_path = cursor!!.getString(cursor!!.getColumnIndex(MediaStore.Images.Media.DATA))
                cursor!!.close()
            }
        }
        Log.d(TAG, "getImagePathFromURI $img_path")
        return img_path!!
    }

    /*
     * Display image from a path to ImageView
     */
    private fun previewCapturedImage1() {
        // inSampleSize 8 decodes at one-eighth width and height, one-sixty-fourth of the pixels,
        // which is enough for the button icon. The NullPointerException catch covers a null
        // fileUri1.
        try {
            // bitmap factory
            val options = BitmapFactory.Options()

            // downsizing image
            options.inSampleSize = 8
            val bitmap = BitmapFactory.decodeFile(fileUri1!!.path, options)
            requireView().imgCamActionAttach .setImageBitmap(bitmap)

            // convert to byte array
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)

            val imageAsBytes = baos.toByteArray()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        }
    }

    fun getOutputMediaFileUri(type: Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type))
    }

    /**
     * Targets a "Comments Images" folder under the public Pictures directory and creates it if
     * needed. It returns null if the folder cannot be created.
     */
    private fun getOutputMediaFile(type: Int): File? {
        // External sdcard location
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME)

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory")
                return null
            }
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        var mediaFile: File
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = File(mediaStorageDir.path + File.separator
                    + "Comptz_img_" + timeStamp + ".jpg")
            // Also stores the absolute path in Constants.addCompImage, which is shared state
            // outside this fragment.
            Constants.addCompImage = mediaFile.absolutePath
        } else {
            return null
        }
        return mediaFile
    }
    /**
     * The positive button opens a chooser for multiple images, and its results come back under
     * RESULT_LOAD_IMG. The negative button points the camera at a new output file and waits for
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
     */
    fun chooseImageDialog1( title: String, message: String,context: Context,redirectToPreviousScreen:Boolean) { // setup the alert builder
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("Select Picture") { dialog, which ->
            if ("samsung" == Build.MANUFACTURER) {
                // Choose picture, it open photo gallery
                val intent = Intent()
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMG)
            } else {
                val intent = Intent()
                intent.type = "image/*"
                // Allow multiple images to be selected
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMG)
            }
        }

        builder.setNegativeButton("") { dialog, which ->
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // start the image capture Intent
            // Device have camera, capture picture from the camera
            fileUri1 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri1)
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
            dialog.dismiss()
        }
        builder.show()
    }
    /**
     * Marks the camera icon as clicked in preferences. The lifecycle callbacks below reset it to
     * "mNotClicked" on resume, view destruction, detach and destroy.
     */
    fun openCamera() {
        userSavedPreferences.cameraIconIsClicked = "mClicked"
        if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            chooseImageDialog1( "", "Choose picture", requireActivity(), false)
        } else {
            Toast.makeText(requireActivity(),
                "Camera not supported", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDetach() {
        super.onDetach()
        userSavedPreferences.cameraIconIsClicked = "mNotClicked"
    }

    override fun onDestroy() {
        super.onDestroy()
        userSavedPreferences.cameraIconIsClicked = "mNotClicked"
    }

    /**
     * Returning from the camera or gallery activity resumes the fragment, so the flag is cleared
     * after each pick.
     */
    override fun onResume() {
        super.onResume()
        userSavedPreferences.cameraIconIsClicked = "mNotClicked"
    }
    override fun onDestroyView() {
        super.onDestroyView()
        userSavedPreferences.cameraIconIsClicked = "mNotClicked"
    }
}
