/*
 * Shows one support ticket that the calling screen passes in as JSON. It lets the user change the
 * ticket's status or cancel it, and post top-level comments and replies, optionally with gallery
 * images attached. onCreate sets up the toolbar, two broadcast receivers and the views, then sends
 * Ion multipart POSTs to one upload endpoint, where the Action field tells a read ("Select") from
 * a write ("Update"). Successful Ion results, and the notification call made through
 * NetworkHelper, go to onNetworkResponse, which dispatches on a string tag to rebind comments or
 * attachments or to refresh the ticket list. Shared state includes the parsed ticket, the selected
 * status, priority and email-flag ids, the picked file path and URI lists, and a single pDialog
 * field that each request replaces and the response handler dismisses.
 */
package com.renriza.nucleusapp.Activities.Support

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.async.http.body.FilePart
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SpinnerTicketChangeStatusAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SupportCommentAttachmentAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.TicketCommentListAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomButton
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Helper.CustomTextViewBold
import com.renriza.nucleusapp.Helper.CustomTextViewNormal
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.Imagedata
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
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
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * SupportEditTicketActivity
 *
 * Purpose: Edit a support ticket, show its comments and attachments and send new comments
 */
class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse,OnClickListenerComment {

    /**
     * Top-level comment posts tag their responses with this constant, while onNetworkResponse
     * compares against the literal "mPostCommentToServer", so the two values must stay equal.
     */
    companion object {
        const val COMMENT_TAG = "mPostCommentToServer"
    }

    //Network helper
    var networkHelper: NetworkHelper? = null

    //Connection detector
    private lateinit var cd: ConnectionDetector

    //Progress dailog
    private var pDialog: Dialog? = null

    //userSavePrefernces
    private lateinit var userSavedPreferences: UserSavedPreferences

    private var mySCommentsArrayList = ArrayList<Ticket>()

    /**
     * Priority rows rebuilt from the saved priority list in bindTicketDetails, which scans them to
     * turn the ticket's priority name into selectedTicketPriorityID.
     */
    private var myTicketPriorityArrayList = ArrayList<TicketPriority>()
    /**
     * Rows of the status spinner: a "Select Status" placeholder with id "00" first, then each
     * visible status other than "Open"; TicketPriority is reused here as a plain id and name pair.
     */
    private var myTicketStatusArrayList = ArrayList<TicketPriority>()
    /**
     * Full comment list from the most recent history fetch; it is cleared and then replaced on
     * every successful "mGetAllCommentsHistoryList" response.
     */
    private var myCommentsListArrayList = ArrayList<CommentsList>()
    /**
     * The subset that CommonHelper.mGetParentCommentHistoryList returns from the full list; this
     * is what the comment adapter shows and what the comment count displays.
     */
    private var myCommentsParentListArrayList = ArrayList<CommentsList>()

    /**
     * Priority id sent with updates and top-level comments; set to "000" when the ticket has no
     * priority, and left null when the ticket's priority name matches no saved row.
     */
    private var selectedTicketPriorityID: String? = null
    /**
     * Status id checked by sendButtonValidations; it comes from the spinner, or is preset to the
     * ticket's own statusId when the spinner is hidden, and a null or "00" value blocks the
     * update.
     */
    private var selectedTicketStatusID: String? = null
    /**
     * Status label used in the confirm dialog text and, in mSubmitTicketDetailsToServer, to choose
     * which status id is sent; it is "Cancel" after the cancel button, "Update" without the
     * spinner, or the trimmed name of the chosen spinner row.
     */
    private var selectedTicketStatusNAme: kotlin.String? = null

    /**
     * Parsed in initComponents before anything else runs there; nearly every method below reads
     * it, so a call that comes before the parse throws because the lateinit property is not
     * initialized.
     */
    private lateinit var mTicketModel: Ticket


    //Radio Button Functionality
    private var selectedOptionId: Int? = null


    //RadioButton
    private var statusId: Int? = null

    /**
     * Type code passed to getOutputMediaFile; only this value, 0, produces an image file, and any
     * other value gives null.
     */
    var MEDIA_TYPE_IMAGE = 0
        private set

    // Dialogue Updation
    private var containerView1: ViewGroup? = null
    private var btnDialogApply1: Button? = null
    /**
     * Confirmation dialog for updating or cancelling; it is kept in a field so that a successful
     * "mPostTicketDetails" response can dismiss it.
     */
    private var dialogFilter1: AlertDialog? = null
    private var layout1: View? = null
    /**
     * File URI given to the camera app as EXTRA_OUTPUT; after a successful capture,
     * previewCapturedImage1 decodes the image from this URI's path.
     */
    private var fileUri1: Uri? = null
    /**
     * Records where the picker was opened: "Activity" for the camera icon, "Adapter" for the
     * "opencamera" broadcast; only "Activity" shows the attached-file counter after a gallery
     * pick.
     */
    private var mAttachmentComingFrom: kotlin.String? = null

    /**
     * Rebuilt on every attachments response that has at least one item, never updated in place.
     */
    private var mSupportCommentAttachmentAdapter: SupportCommentAttachmentAdapter? = null
    /**
     * Rebuilt on every successful comment-history response; OnClickCompleted calls
     * notifyDataSetChanged on it, so it must exist before a comment list event arrives.
     */
    private var mTicketCommentListAdapter: TicketCommentListAdapter? = null

    private val TAG = "SupportEditTicketActivity"
    private val MY_PERMISSIONS_REQUEST_LOCATION = 99

    /**
     * Must equal the literal 100 that chooseImageDialog1 passes to startActivityForResult, or
     * onActivityResult will not route camera results to previewCapturedImage1.
     */
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    /**
     * Request code for the gallery chooser; onActivityResult uses it to tell gallery results apart
     * from camera results.
     */
    val RESULT_LOAD_IMG = 2
    /**
     * Subfolder created under the public Pictures directory to hold camera captures.
     */
    private val IMAGE_DIRECTORY_NAME = "Comments Images"
    /**
     * Filesystem paths of picked gallery images; each path that CommonHelper returns becomes one
     * "FileData1" part. Paths build up across picks and are cleared only when a comment or reply
     * post succeeds.
     */
    val filesArryPathList = ArrayList<String>()
    /**
     * Picked URIs, added next to their paths; only this list's size decides whether a request
     * takes the branch with files, and the size of its CommonHelper-filtered copy is the count
     * shown to the user.
     */
    val filesArryUriList = ArrayList<Uri>()

    /**
     * Listens for the "opencamera" action registered in initializeHere; it marks the source as
     * "Adapter" and opens the same picker dialog as the camera icon.
     */
    private val mOpenAttachmentPopup: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mAttachmentComingFrom = "Adapter"
            openCamera()
        }
    }

    /**
     * Listens for "refreshcommenthistorylist"; the fetch it starts only saves the comment JSON to
     * preferences under the tag "mGetAllCommentsListForAdapter" and does not rebind the visible
     * list. When offline it only shows a toast.
     */
    private val mLoadAllCommentHistory: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // call for all comments
            if (cd!!.isConnectedToInternet()) {
                mGetAllCommentsFromServer()
            } else {
                Toasty.error(
                    context,
                    R.string.error_no_internet,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    /**
     * The order matters: initializeHere creates userSavedPreferences and cd, which initComponents
     * and its requests read straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_edit_ticket)

        setActionBarTitle()
        initializeHere()
        initComponents()
    }

    /**
     * Set up tool bar as a acton bar
     */
    private fun setActionBarTitle() {

        //Setup toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The !! depends on setSupportActionBar above having installed the toolbar; before that
        // there is no support action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "Edit Ticket"

        // On API 19 and above, any fullscreen flag is cleared so the status bar and toolbar stay
        // visible on this screen.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // The keyboard starts hidden; initComponents sets the same mode again and also hides the
        // keyboard explicitly after a short delay.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Intialize here like networkHelper ,ConnectionDetector and UserSavedPreferences
     */
    private fun initializeHere() {
        // All three helpers are created before initComponents runs; the lateinit ones throw
        // UninitializedPropertyAccessException if they are read any earlier.
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        cd = ConnectionDetector(this)

        // Receiver Call For Attachment Coming
        registerReceiver(mOpenAttachmentPopup, IntentFilter("opencamera"))


        // Reciver Call for load All comment History

        registerReceiver(mLoadAllCommentHistory, IntentFilter("refreshcommenthistorylist"))


    }

    /**
     * Initialize Components if layout and services and reciver etc
     */
    private fun initComponents() {

        // Ticket passed in by the calling screen as JSON
        mTicketModel = Gson().fromJson<Ticket>(intent.getStringExtra("mTicketModel"), Ticket::class.java)


        //Radio button functionality
        radioGroupFuntionality()

        // radioGroupFuntionality runs just above, right after the ticket parse, because it reads
        // emailSend, and every request below sends the selectedOptionId it sets.
        val mNestedScrollView= findViewById<NestedScrollView>(R.id.mNestedScrolView)
        // Gives focus to the scroll view so that focus does not land on the comment box while the
        // screen is being built.
        mNestedScrollView.requestFocus()
        // Must run before mGetTicketCommentsFromServer because it sets selectedTicketPriorityID
        // and, without the spinner, selectedTicketStatusID; the comments request sends "0" if the
        // priority is still null.
        bindTicketDetails()


        // The click listeners read fields that bindTicketDetails has already set, such as the
        // status label shown in the dialog.
        bindButtonClickListener()

        //CameraFunctionality
        cameraFunctionality()


        //Gettting ticket comments from server
        mGetTicketCommentsFromServer()


        // Show Button if Attachment Type is Yes
        if (mTicketModel!!.attachType!!.toLowerCase() == "yes") {

            // Shows Imae Attachment Layout
            val mbEditTicketShowAttachmentLayout =
                findViewById<LinearLayout>(R.id.mEditTicketShowAttachmentLayout)
            // An attachType of "yes" in any letter case shows the attachment area and requests the
            // images; a null attachType throws at the !! above.
            mbEditTicketShowAttachmentLayout.visibility = View.VISIBLE

            //Getting Main Image  from server
            mGetTicketImagesFromServer()
        } else {
            // Hides Imae Attachment Layout
            val mbEditTicketShowAttachmentLayout =
                findViewById<LinearLayout>(R.id.mEditTicketShowAttachmentLayout)
            // Any other attachType hides the area, and the images request is never sent.
            mbEditTicketShowAttachmentLayout.visibility = View.GONE
        }


        // Send comment button and comment length indicator
        bindSendCommentToServer()


        //Typeface functionality
        val koverlandLight =
            Typeface.createFromAsset(assets, "fonts/Catamaran-Regular.ttf")
        // The font comes from the app's assets and is applied to both the description text and the
        // comment box.
        val customMessage =
            findViewById<CustomTextViewNormal>(R.id.dbpms_MbDetailsMessage)
        val mEditTicketCommentEditText =
            findViewById<EditText>(R.id.mEditTicketCommentEditText)
        customMessage.typeface = koverlandLight
        mEditTicketCommentEditText.typeface = koverlandLight

        //Closing keyboard on activity state
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The soft-input mode alone does not close a keyboard that is already open, so it is also
        // hidden explicitly after a delay.
        stateHideKayboard()
    }

    /**
     * Hidng Keyboard When comes activity
     */
    private fun stateHideKayboard() {
        // Posting with a 50 ms delay lets the hide run after work already queued on the looper,
        // such as the focus changes from setup or from rebinding a list.
        Handler().postDelayed({
            // Hide Keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager                     // Hide here keyborad
            // The window token of the comment box identifies the window whose keyboard is hidden;
            // the flags value 0 sets no extra hide conditions.
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.mEditTicketCommentEditText).windowToken, 0)
            // Clearing focus stops the comment box from asking for the keyboard again once it has
            // been hidden.
            findViewById<EditText>(R.id.mEditTicketCommentEditText).clearFocus() // Edit text

        }, 50)
    }

    /**
     * Fetches the ticket's attachments from the server
     */
    private fun mGetTicketImagesFromServer() {

        //Ion for webservice calling here
        val headers = HashMap<kotlin.String, kotlin.String>()
        // The header value is "<token_type> <access_token>", for example type "Bearer" with token
        // "abc" gives "Bearer abc"; with no saved token the map has no entry, and setHeader
        // receives null.
        if (userSavedPreferences!!.getAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token
        }

        // A read request: Action "Select", comment id "0", status and priority "0", and "string"
        // as filler for description and comments; the result is tagged
        // "mGetTicketImagesFromServer".
        Ion.with(this)
            .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
            .setHeader(Constants.OAUTH, headers[Constants.OAUTH])
            .setMultipartParameter(Constants.SUPPORT_TICKETID, mTicketModel!!.ticketDetailId)
            .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
            .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences!!.userData.userID)
            .setMultipartParameter(Constants.SUPPORT_FAQID, mTicketModel!!.faqId)
            .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mTicketModel!!.ticketTypeId)
            .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mTicketModel!!.applicationId)
            .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences!!.businessMapId)
            .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, "string")
            .setMultipartParameter(Constants.SUPPORT_COMMENTS, "string")
            .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
            .setMultipartParameter(Constants.SUPPORT_PRIORITYID, "0")
            .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, "0")
            .setMultipartParameter(Constants.SUPPORT_ACTION, "Select")
            .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
            .asString()
            .setCallback { e, result ->
                if (e != null) {
                    // A failed request is dropped silently: there is no toast, and the attachment
                    // area keeps the visibility initComponents gave it.
                    return@setCallback
                }
                if (result != null) {
                    // Ion results are always passed on with response code 0, which every branch of
                    // onNetworkResponse requires.
                    onNetworkResponse(0, result, "mGetTicketImagesFromServer")
                }
            }
    }


    /**
     * Binding Send  Comment Functionality
     */
    private fun bindSendCommentToServer() {


        // Tapping the send area only validates; mSubmitTicketCommentsToServer runs only when there
        // is text and a connection.
        findViewById<RelativeLayout>(R.id.mSendCommentToServer).setOnClickListener {
            validateCommentBox()
        }

        findViewById<EditText>(R.id.mEditTicketCommentEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

            // These limits are visual only: at 5 or more characters the send icon becomes active
            // (4 characters stays disabled), and at 500 or more the counter text turns to the
            // gs_stopped color.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.length >= 5) {
                    findViewById<ImageView>(R.id.mSendCommentToServerIcon).setBackgroundResource(R.drawable.icon_sd_send_active)
                } else {
                    findViewById<ImageView>(R.id.mSendCommentToServerIcon).setBackgroundResource(R.drawable.icon_sd_send_disable)
                }
                if (s.length>= 500) {
                    findViewById<CustomTextViewNormal>(R.id.mTicketErrorMessageText).setTextColor(resources.getColor(R.color.gs_stopped))
                } else {
                    findViewById<CustomTextViewNormal>(R.id.mTicketErrorMessageText).setTextColor(resources.getColor(R.color.list_group_title))
                }
            }
        })
    }


    /**
     * Validating COmment box
     */
    private fun validateCommentBox() {

        // The raw text is checked, so a comment of only spaces has a length above zero and is
        // accepted.
        val content =findViewById<EditText>(R.id.mEditTicketCommentEditText).text.toString()

        if (content.length > 0) {
            if (cd!!.isConnectedToInternet()) {
                // The keyboard is hidden before the request so that the progress dialog is not
                // covered by it.
                hideKeyboard()
              mSubmitTicketCommentsToServer()
            } else {
                Toasty.error(
                    this@SupportEditTicketActivity,
                    R.string.error_no_internet,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // Reached only for an empty box; nothing is sent.
            Toasty.error(
                this@SupportEditTicketActivity,
                "Please type a comment",
                Toast.LENGTH_LONG
            ).show()

        }
    }



        /**
         * Camera FUnctionality Here
         */
    private fun cameraFunctionality() {
        // This only shows a warning; the attach icon stays active, and openCamera checks the
        // camera feature again before it shows the picker.
        if (!isDeviceSupportCamera()) {
            Toast.makeText(this, "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show()
        }
    }




    /**
     * Picks the email flag option id from the saved list, based on the ticket's email setting
     */
    private fun radioGroupFuntionality() {

        // A ticket with emailSend "Yes" takes entry 1 of the saved email-flag list, so that list
        // must have at least two entries or JSONArray.get throws.
        if (mTicketModel!!.emailSend != null) {
            if (mTicketModel!!.emailSend == "Yes") {
                // The saved list is JSON text; each entry's "EmailSendId" is cast to Int?, so a
                // non-integer value there throws ClassCastException.
                val data = JSONArray(userSavedPreferences!!.getSMStatusEmailFlagList())
                val smStatusEmailTypeObject = data.get(1) as JSONObject
                this@SupportEditTicketActivity.selectedOptionId = smStatusEmailTypeObject["EmailSendId"] as Int?
            }
        }

        if (mTicketModel!!.emailSend != null) {
            // A ticket with "No" takes entry 0.
            if (mTicketModel!!.emailSend == "No") {
                val data = JSONArray(userSavedPreferences!!.getSMStatusEmailFlagList())
                val smStatusEmailTypeObject = data.get(0) as JSONObject
                this@SupportEditTicketActivity.selectedOptionId = smStatusEmailTypeObject["EmailSendId"] as Int?
            }
        }


        // Any other emailSend value (null, empty or other text) leaves the id null, so entry 0 is
        // used here as well.
        if (selectedOptionId == null) {
            val data = JSONArray(userSavedPreferences!!.getSMStatusEmailFlagList())
            val smStatusEmailTypeObject = data.get(0) as JSONObject
            this@SupportEditTicketActivity.selectedOptionId = smStatusEmailTypeObject["EmailSendId"] as Int?
        }
    }



    /**
     * Three click targets: the cancel button, the submit button, and the camera icon that opens
     * the picker.
     */
    private fun bindButtonClickListener() {


        findViewById<CustomButton>(R.id.mCancelTicketButton).setOnClickListener {
            // The label is set before the dialog opens, so the dialog text reads "Cancel" and
            // mSubmitTicketDetailsToServer maps it to the "Cancelled" status id.
            selectedTicketStatusNAme = "Cancel"
            openUpdateDialog("mCancel")
        }

        findViewById<CustomButton>(R.id.mSubmitTicketButton).setOnClickListener {
            // Submit keeps whatever label bindTicketDetails or the spinner set last.
            openUpdateDialog("mUpdate")
        }
        findViewById<ImageView>(R.id.imgCamActionAttach).setOnClickListener {
            // Marking the source as "Activity" makes onActivityResult show the attached-file
            // counter after a gallery pick.
            mAttachmentComingFrom = "Activity"
            openCamera()
        }

    }

    // Shows the cancel button only when the saved status rights make "Cancel" visible
    private fun bindButtonVisibleFunctionality() {

        // The saved rights are a JSON array of objects holding StatusName and IsVisible; this
        // check skips the loops when the value is null or is the literal text "[]".
        if (userSavedPreferences!!.statusTicketRightsList != null && userSavedPreferences!!.statusTicketRightsList != "[]") {

            val myStatusTyperIghtList: JSONArray = JSONArray(userSavedPreferences!!.statusTicketRightsList)
            if (myStatusTyperIghtList.length() != 0) {
                for (i in 0 until myStatusTyperIghtList.length()) {
                    // The loop hides the button for each entry that does not match and stops at
                    // the first visible "Cancel" entry. For example, [{Close,1},{Cancel,1}] ends
                    // with the button visible, while [{Cancel,0}] ends with it hidden.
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

    private fun bindTicketDetails() {

        // Both flags must be the exact text "True" to show the status spinner and the submit
        // button. Otherwise only cancel is offered, with the ticket's statusId preset; if that
        // statusId is null, sendButtonValidations rejects the cancel.
        if (userSavedPreferences!!.isGiveAccessToDropdown.equals("True") && userSavedPreferences!!.isGiveAccessToCancelButton.equals("True")) {
            initSpinnerTicketPriorityFunctionality()
            findViewById<CustomButton>(R.id.mCancelTicketButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.VISIBLE
            findViewById<CustomButton>(R.id.mSubmitTicketButton).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.GONE
            findViewById<CustomButton>(R.id.mCancelTicketButton).visibility = View.VISIBLE
            findViewById<CustomButton>(R.id.mSubmitTicketButton).visibility = View.GONE
            selectedTicketStatusID = mTicketModel!!.statusId
            // Label used as the dialog title only in flows that do not set it first; the cancel
            // button replaces it with "Cancel".
            selectedTicketStatusNAme = "Update"
        }

        // A null or empty modified date hides the row; the "Not Available" text is set on a view
        // that stays hidden.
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

        // The status name is compared in lower case to four values, each with its own background,
        // and any other value gets the gray one; "cancelled" and "closed" also hide submit and the
        // status-change row, overriding the visibility set above.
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
            // The status text is shown exactly as received; only the background choice above uses
            // the lower-cased form.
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

        // Any value other than exactly "Yes", including "yes", is shown as "No".
        if (mTicketModel!!.emailSend != null && mTicketModel!!.emailSend != "") {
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

            // The list is rebuilt from preferences on each call, replacing whatever the field held
            // before.
            myTicketPriorityArrayList = CommonHelper.getpriArray(userSavedPreferences!!.smStatusPriorityList)

            for (i in 0 until myTicketPriorityArrayList!!.size) {
                // The names must match exactly and the first match wins; for example, a ticket
                // priority "High" with rows [Low:1, High:3] gives "3". With no match the id stays
                // null, and both ticket-update branches then throw at their
                // selectedTicketPriorityID!!.
                if (mTicketModel!!.priority == myTicketPriorityArrayList!![i].priorityname) {
                    selectedTicketPriorityID = myTicketPriorityArrayList!![i].priorityId
                    break
                }
            }

        } else {
            findViewById<CustomTextViewNormal>(R.id.mTicketPriorityTextView).text = "Priority : Not available"
            // "000" is what is sent for a ticket that has no priority at all.
            selectedTicketPriorityID = "000"
        }
    }

    private fun mSetupAttachmentsRecyclerView(myAttachmentsArrayList: ArrayList<Imagedata>) {
        // An empty list changes nothing, so the attachment area keeps its earlier visibility and
        // count; a non-empty list shows the area, sets the count and builds a new adapter.
        if (myAttachmentsArrayList.size != 0) {
            findViewById<LinearLayout>(R.id.mEditTicketShowAttachmentLayout).visibility = View.VISIBLE
            findViewById<CustomTextViewNormal>(R.id.mTicketAttachmentCounts).text = myAttachmentsArrayList.size.toString()
            mSupportCommentAttachmentAdapter = SupportCommentAttachmentAdapter(this, this, myAttachmentsArrayList)
            setUpAttachmentsRecyclerView()
        }
    }

    private fun setUpAttachmentsRecyclerView() {
        // A horizontal strip that is not focusable; the scroll view then takes focus and scrolls
        // to the top, so binding attachments does not move the page.
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).adapter = mSupportCommentAttachmentAdapter
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView).isFocusable = false
        findViewById<NestedScrollView>(R.id.mNestedScrolView).requestFocus()
        findViewById<NestedScrollView>(R.id.mNestedScrolView).smoothScrollTo(0, 0)
        mSupportCommentAttachmentAdapter!!.notifyDataSetChanged()
    }

    /**
     * Thin wrapper; every rebind goes through mSetupRecyclerView, which builds a new adapter.
     */
    private fun bindCommentsList(myCommentsListArrayList : ArrayList<CommentsList>) {
        mSetupRecyclerView(myCommentsListArrayList)
    }
    /**
     * Setting up Comments recyclerView with LinearLayoutManager and Adapter.
     */
    private fun mSetupRecyclerView(
        myCommentsListArrayList: ArrayList<CommentsList>
    ) {
        // The adapter receives this activity both as the context and as the
        // OnClickListenerComment, so list events come back through OnClickCompleted.
        mTicketCommentListAdapter = TicketCommentListAdapter(this, this, myCommentsListArrayList)
        setUpRecyclerView()
    }

    /**
     * Setting up recycler view for the comments list
     */
    private fun setUpRecyclerView() {
        // The RecyclerView? lookup followed by !! throws if the layout has no such view.
        findViewById<RecyclerView?>(R.id.mTicketCommentRecyclerView)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView?>(R.id.mTicketCommentRecyclerView)!!.adapter = mTicketCommentListAdapter
        findViewById<RecyclerView?>(R.id.mTicketCommentRecyclerView)!!.setHasFixedSize(true)
        mTicketCommentListAdapter!!.notifyDataSetChanged()
    }

    /**
     * This method initialise the Ticket Status Spinner Type and value
     */
    private fun initSpinnerTicketPriorityFunctionality() {
        // Shows both the label row and the spinner row; the else branch of bindTicketDetails hides
        // the label row again.
        findViewById<LinearLayout>(R.id.isVisibleChangeStatusText).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.isVisibleChangeStatusSpinner).visibility = View.VISIBLE
        val mTicketPriorityModel = TicketPriority()
        mTicketPriorityModel.priorityId = "00"
        mTicketPriorityModel.priorityname = "Select Status"
        // The placeholder is added first so that position 0 is always "Select Status". Rows are
        // appended without clearing, and this method is called only once, from bindTicketDetails.
        myTicketStatusArrayList!!.add(mTicketPriorityModel)
        // The !! throws if no status rights have been saved; each entry must hold StatusName,
        // IsVisible and StatusId, or JSONObject.get throws.
        val jsonArray = JSONArray(userSavedPreferences.statusTicketRightsList!!)
        var i = 0
        val len = jsonArray.length()
        while (i < len) {
            // Skip the "Open" status and statuses that are not visible
            if ((jsonArray.get(i) as JSONObject).get("StatusName").toString() != "Open" &&
                (jsonArray.get(i) as JSONObject).get("IsVisible").toString() != "0") {
                val mTicketSubPriorityModel = TicketPriority()
                // The id is kept as text; sendButtonValidations and the update request use it
                // unchanged.
                mTicketSubPriorityModel.priorityId = (jsonArray.get(i) as JSONObject).get("StatusId").toString()
                // Names are shortened to verbs: removing every "d" and then every "le" turns
                // "Cancelled" into "Cancel" and "Closed" into "Close", and leaves "In Progress"
                // unchanged. mSubmitTicketDetailsToServer compares against these exact labels.
                mTicketSubPriorityModel.priorityname = (jsonArray.get(i) as JSONObject).get("StatusName").toString().replace("d", "").replace("le", "")
                myTicketStatusArrayList!!.add(mTicketSubPriorityModel)
            }
            i++
        }
        val context: Context = this
        val ticketPriorityAdapter = SpinnerTicketChangeStatusAdapter(context, myTicketStatusArrayList!!)
        findViewById<Spinner>(R.id.createTSpinnerTicketDecision).adapter = ticketPriorityAdapter
        findViewById<Spinner>(R.id.createTSpinnerTicketDecision).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Each selection stores the row's id and label; choosing the placeholder stores
                // "00", which sendButtonValidations rejects.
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
            // Home finishes the screen; super still runs for every item, and its result is
            // returned.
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
        // "00" is the placeholder row's id, and null means no status was set; either one shows the
        // empty-status error instead of sending.
        if (selectedTicketStatusID != "00" && selectedTicketStatusID != null) {
            // The connection check runs only after a status passes, so an offline user with no
            // status sees the status error.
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
        // The progress dialog is shown before the parts are built; onNetworkResponse dismisses it,
        // or the error branch of the callback does.
        pDialog = CustomProgressDialog.showCustomDialog(context)
        pDialog!!.show()
        val OAuthTokenParam = HashMap<String, String?>()
        if (userSavedPreferences.accessToken != null) {
            OAuthTokenParam[Constants.OAUTH] = userSavedPreferences.accessToken!!.token_type.toString() + " " + userSavedPreferences.accessToken!!.access_token
        }
        //List of image file
        val files: MutableList<FilePart?> = ArrayList()
        val mFinalListFile: MutableList<String?> = ArrayList()
        // One "FileData1" part is made for each path CommonHelper returns, so every file shares
        // that one field name.
        mFinalListFile.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        //Set all images and File into from Array List into Files List
        for (i in mFinalListFile.indices) {
            files.add(FilePart("FileData1", File(mFinalListFile[i])))
        }
        // The ticket's own comments are sent back unchanged, with "string" when they are null; the
        // comment box is not read here.
        val mComments = if (mTicketModel!!.comments == null) "string" else mTicketModel!!.comments!!
        var mStatusID: String? = null

        // The flag is compared as the text "True". With it set, an "mUpdate" whose status label is
        // none of those below sends the id of "Open". The Cancel button always sends "Cancelled".
        if (userSavedPreferences.getisGiveAccessToCancelButton() == "True") {
            if (mComingButtonClick == "mUpdate") {
                mStatusID = CommonHelper.getStatusID(context, "Open").toString()
            }
            if (mComingButtonClick == "mUpdate" && selectedTicketStatusNAme == "Close") {
                mStatusID = CommonHelper.getStatusID(context, "Closed").toString()
            }
            if (selectedTicketStatusNAme == "Cancel") {
                mStatusID = CommonHelper.getStatusID(context, "Cancelled").toString()
            }
            if (mComingButtonClick == "mUpdate" && selectedTicketStatusNAme == "In Progress") {
                mStatusID = CommonHelper.getStatusID(context, "In Progress").toString()
            }
        } else {
            // Without the cancel-button flag, cancel sends the "Cancelled" id from CommonHelper,
            // and update sends selectedTicketStatusID, which sendButtonValidations has already
            // checked is not null.
            mStatusID = if (mComingButtonClick == "mCancel") CommonHelper.getStatusID(context, "Cancelled").toString() else selectedTicketStatusID!!
        }

        //if file is there
        if (filesArryUriList.size != 0) {
            // The branch is chosen by the size of the URI list, while the parts come from the path
            // list; a successful update does not clear either list.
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
                        // On failure only the progress dialog closes; the confirmation dialog
                        // stays open, so the user can tap Update again.
                        pDialog?.dismiss()
                        return@setCallback
                    }
                    if (result != null) {
                        // A successful response reaches the "mPostTicketDetails" branch, which
                        // dismisses the confirmation and may request a notification.
                        onNetworkResponse(0, result, "mPostTicketDetails")
                    }
                }
        } else {
            // Same fields without file parts and with attach type "No"; the !! on ticketDetailId
            // and selectedTicketPriorityID throw when either is null.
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
                        pDialog?.dismiss()
                        return@setCallback
                    }
                    if (result != null) {
                        onNetworkResponse(0, result, "mPostTicketDetails")
                    }
                }
        }
    }
    // Posts the ticket comment to the support upload endpoint, with the attached files when there are any.
    private fun mSubmitTicketCommentsToServer() {
        // The progress dialog replaces whatever pDialog held before; onNetworkResponse or the
        // error branch below dismisses it.
        pDialog = CustomProgressDialog.showCustomDialog(this)
        pDialog!!.show()

        val headersMap = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            // The header has the same "<token_type> <access_token>" form used by every request on
            // this screen.
            headersMap[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }

        val files = ArrayList<FilePart>()
        val imagepath = ArrayList<String>()
        // Same filtering as the ticket update: one "FileData1" part per path that CommonHelper
        // returns.
        imagepath.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        for (i in imagepath.indices) {
            files.add(FilePart("FileData1", File(imagepath[i])))
        }
        if (filesArryUriList.size != 0) {
            // This JsonObject repeats the multipart fields plus "Verify Attach Count" and is only
            // written to the log under "Parent Comment"; the request below sets its fields again.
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
                // Every single quote is replaced with a double quote, so it's becomes it"s in both
                // the log and the posted comment.
                object1.addProperty(Constants.SUPPORT_COMMENTS, findViewById<EditText>(R.id.mEditTicketCommentEditText)!!.text.toString().replace("'", "\""))
                object1.addProperty(Constants.SUPPORT_STATUSID, "0")
                object1.addProperty(Constants.SUPPORT_ACTION, "Update")
                object1.addProperty(Constants.SUPPORT_ACTION_EMAIL_FLAG, selectedOptionId.toString())
                object1.addProperty(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID!!)
                object1.addProperty(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes")
                object1.addProperty("Verify Attach Count", filesArryUriList.size)

            } catch (object2: JSONException) {
                object2.printStackTrace()
            }

            Log.e("Parent Comment", object1.toString())

            // Top-level comments send comment id "0" and status "0", and take the priority and
            // email-flag ids from the ticket screen.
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
                            pDialog?.dismiss()
                            // On failure only the progress dialog is closed; onNetworkResponse is not called.
                            return@setCallback
                        }
                        if (result != null) {
                            // The COMMENT_TAG response clears the picked files and the comment
                            // box, then reloads comments with the loading state.
                            onNetworkResponse(0, result, COMMENT_TAG)
                        }
                    }
        } else {
            // The no-files branch differs only in attach type "No" and in having no file parts.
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
                            pDialog?.dismiss()
                            return@setCallback
                        }
                        if (result != null) {
                            onNetworkResponse(0, result, COMMENT_TAG)
                        }
                    }
        }
    }

    private fun mGetTicketCommentsFromServer() {
        // The loading state stays until a response arrives; the error branch and the history
        // branch of onNetworkResponse both call showContent.
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val header: MutableMap<String, String?> = HashMap()
        if (userSavedPreferences!!.accessToken != null) {
            header[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }
        // A read with Action "Select" and comments "No"; priority falls back to "0", so this can
        // run before any priority id exists.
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
            .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID ?: "0")
            .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
            .asString()
            .setCallback({ e, result ->
                if (e != null) {
                    // After an error the area goes back to content, so any list shown before stays
                    // visible under the toast.
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    Toasty.error(
                        this@SupportEditTicketActivity,
                        "Something went wrong, comments not loaded.",
                        Toast.LENGTH_LONG
                    ).show()
                    return@setCallback
                }
                // On a null result nothing is passed to onNetworkResponse, so the
                // loading state shown above is not changed here.
                if (result != null) onNetworkResponse(0, result, "mGetAllCommentsHistoryList")
            })
    }

    /**
     * The same read as mGetTicketCommentsFromServer, but with no loading state and a different
     * tag; its !! on faqId, ticketTypeId, applicationId and businessMapId throw when any of them
     * is null.
     */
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
            .setMultipartParameter(Constants.SUPPORT_PRIORITYID, selectedTicketPriorityID ?: "0")
            .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
            .asString()
            .setCallback({ e, result ->
                if (e != null) {

                    // Errors are ignored silently, and the saved comment JSON keeps its previous
                    // value.
                    return@setCallback
                }
                if (result != null) {
                    onNetworkResponse(0, result, "mGetAllCommentsListForAdapter")
                }
            })
    }

    /**
     * A fresh dialog view is inflated on each call, and the dialog is shown with the current
     * label.
     */
    private fun openUpdateDialog(mComingButtonClick: String) {

        val factory = LayoutInflater.from(this)
        @SuppressLint("InflateParams") val deleteDialogView = factory.inflate(R.layout.dialog_app_update, null)
        layout1 = deleteDialogView
        // The dialog layout is reused for this prompt: the message view holds the question, and
        // the title holds "<label> ticket".
        val msgView1 = layout1!!.findViewById<View>(R.id.rV_AuthenticationAppList) as TextView
        val titleTxt = layout1!!.findViewById<View>(R.id.mMaintitle) as TextView
        val btnYes1 = layout1!!.findViewById<View>(R.id.dialog_cl_btn_okay) as TextView
        val btnClose1 = layout1!!.findViewById<View>(R.id.dialog_cl_btn_cancel) as TextView
        btnYes1.text = "Update"
        // For example, a label of "Cancel" gives "Cancel ticket"; a null label would show "null
        // ticket".
        titleTxt.text = selectedTicketStatusNAme + " ticket"
        containerView1 = layout1!!.findViewById<View>(R.id.container222) as ViewGroup
        val abd = AlertDialog.Builder(this)
        abd.setView(layout1)
        dialogFilter1 = abd.create()
        // requestWindowFeature must run before the dialog is shown, which is why it comes right
        // after create.
        dialogFilter1!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter1!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogFilter1!!.window!!.setGravity(Gravity.CENTER)
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialogFilter1!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // For example, "Close" reads "Are you sure want to Close this ticket?".
        msgView1.text = "Are you sure want to $selectedTicketStatusNAme this ticket?"
        // Update does not close the dialog; it closes only when an "mPostTicketDetails" response
        // carries data.
        btnYes1.setOnClickListener {
            sendButtonValidations(mComingButtonClick)
        }
        btnClose1.setOnClickListener { dialogFilter1!!.dismiss() }
        dialogFilter1!!.show()
    }

    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String?) {
        // Reply and more-text taps only switch flags through CommonHelper for the given position,
        // then redraw the list.
        if (comingFrom == "mCommentReplyText") {
            CommonHelper.mUpdateClickedReplyButtonAllCommentList(this, position.toString())
            mTicketCommentListAdapter!!.notifyDataSetChanged()
        } else if(comingFrom!!.split("_Nucleus_")[0] == "mCommentReplyButton"){
            mSubmitTicketFromCommentList(position,comingFrom.split("_Nucleus_")[1])
        }else if (comingFrom == "mCommentMoreText") {
            CommonHelper.mUpdateClickedMoreButtonAllCommentList(this, position.toString())
            mTicketCommentListAdapter!!.notifyDataSetChanged()
        } else {
            // Any other event is treated as attachment data: it is saved to preferences for
            // ShowAttachmentActivity, and the tapped position is passed as an extra.
            val intent=Intent(this@SupportEditTicketActivity, ShowAttachmentActivity::class.java)
            userSavedPreferences!!.setSupportAttachmentArray(comingFrom)
            intent.putExtra("mClickedPosition",position)
            startActivity(intent)
        }
    }

    /*
     * Submits a comment to the support server, with file attachments when any are selected.
     */
    private fun mSubmitTicketFromCommentList(position: Int, mCommentPostModleText: String?) {
        // Shown before parsing, so a parse failure below throws with the dialog still open.
        this.pDialog = CustomProgressDialog.showCustomDialog(this@SupportEditTicketActivity)
        pDialog!!.show()

        // The tapped comment's ticketCommentId is sent as the action comment id, where top-level
        // posts send "0"; comments!! throws if that comment has no text.
        var mCommentModel = Gson().fromJson(mCommentPostModleText, CommentsList::class.java)
        val headers = HashMap<String, String>()
        if (userSavedPreferences.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.accessToken.token_type + " " + userSavedPreferences.accessToken.access_token
        }

        val files = ArrayList<FilePart>()
        var setFileList = ArrayList<String>()
        setFileList.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        var mcount = setFileList.size
        for (i in 0 until mcount) {
            files.add(FilePart("FileData1", File(setFileList[i])))
        }
        // As with top-level posts, the URI list size picks the branch and the filtered path list
        // supplies the parts.
        if (filesArryUriList.size != 0) {
            // Like the top-level post, this object is only logged, here under "Child Comment".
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
                )
                jsonObject.addProperty(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes");
                jsonObject.addProperty("Verify Attach Count", filesArryUriList.size);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            Log.e("Child Comment", jsonObject.toString())
            // Unlike top-level posts, replies send no priority field, and the description is the
            // ticket's own.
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
                        if (e != null) {
                            pDialog?.dismiss()
                            return
                        }
                        if (result != null) {
                            // The "mPostCommentToServerList" branch clears the picked files and
                            // reloads, but leaves the comment box and the attachment counter
                            // unchanged.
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
            // This no-files branch sends an empty description, while the branch with files sends
            // the ticket's description.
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
                            pDialog?.dismiss()
                            return
                        }
                        if (result != null) {
                            onNetworkResponse(0, result, "mPostCommentToServerList")
                        }
                    }
                })
        }
    }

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
        // Called from the update response after that response dismissed the previous dialog; this
        // new dialog is dismissed at the start of onNetworkResponse.
        pDialog = CustomProgressDialog.showCustomDialog(this@SupportEditTicketActivity)
        pDialog!!.show()
        /**
         * Needed Headers for POST Data to server
         */
        val headers: MutableMap<String, String> = HashMap()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " + (userSavedPreferences!!.accessToken.access_token)
        }
        /**
         * Needed Parameters for POST Data to server
         */
        val contentResolver = contentResolver
        // ANDROID_ID identifies the device to the notification service; the call can return null,
        // which addProperty then stores as JSON null.
        val deviceId: String? = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Parent comment id and comment id are both "0" for status notifications; the action is
        // "Cancelled", "Closed" or "InProgress".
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
        // Every response, whatever its tag, hides the keyboard at once and again after 50 ms, then
        // dismisses pDialog; that field holds only the dialog shown most recently.
        hideKeyboard()
        stateHideKayboard()
        pDialog?.dismiss()
        // An update response that is not valid JSON becomes an empty object, so it falls through
        // to the log branch with no toast.
        if (responseCode == 0 && tag == "mPostTicketDetails") {
            /**
             * Condition will work true if ticket close successfully
             */
            val jsonResponse = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
            // Success means "data" exists and is not JSON null; the ticket list is then told to
            // refresh through the "refreshticketlist" broadcast.
            if (jsonResponse.opt("data") != null && jsonResponse.opt("data").toString() != "null") {
                dialogFilter1!!.dismiss()
                msendBroadcastToTicketList()
                Toasty.success(
                    this@SupportEditTicketActivity,
                    "Ticket updated successfully",
                    Toast.LENGTH_LONG
                ).show()
                // The Message of the first data entry picks the notification action: text
                // containing "Cancelled" wins, then "Closed", then "Updated", which is sent as
                // "InProgress". For example, "Ticket Closed" sends "Closed", and any other message
                // sends nothing.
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
                HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.opt("data"))
        } else if (responseCode == 0 && tag == "mGetAllCommentsHistoryList") {
            /**
             * To get all the comments
             */
            try {
                // A missing "Commentdata" key makes get throw, which jumps to the catch and shows
                // the no-data state.
                val jsonResponse = JSONObject(response)
                // The content state is restored before the data is checked, which ends the loading
                // state started by mGetTicketCommentsFromServer.
                findViewById<StatefulLayout>(R.id.stateful).showContent()
                findViewById<NestedScrollView>(R.id.mNestedScrolView).also {
                    it.requestFocus()
                }
                // The data is rejected when it is JSON null or an empty array written as "[]".
                if (jsonResponse.get("Commentdata") != null && jsonResponse.get("Commentdata")
                        .toString() != "null" && jsonResponse.get("Commentdata").toString() != "[]"
                ) {
                    Log.e("Support Edit Ticket", tag)
                    Log.e("Support Edit Ticket", jsonResponse.get("Commentdata").toString())
                    val gson = Gson()
                    val listType = object : TypeToken<ArrayList<CommentsList>>() {}.type
                    // Both lists are cleared before the full list is replaced with the freshly
                    // parsed one.
                    myCommentsListArrayList!!.clear()
                    myCommentsParentListArrayList!!.clear()
                    myCommentsListArrayList = gson.fromJson<Any>(
                        jsonResponse.get("Commentdata").toString(),
                        listType
                    ) as ArrayList<CommentsList>
                    // The raw JSON is also saved, under the same preference key that the refresh
                    // receiver writes.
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
                        // The count is the size of the list CommonHelper returned, not of the full
                        // comment list.
                        it.text = myCommentsParentListArrayList!!.size.toString()
                    }
                    // An empty history hides the whole comments area; the count text keeps its
                    // earlier value.
                    findViewById<StatefulLayout>(R.id.stateful).visibility = View.VISIBLE
                } else {
                    /**
                     * If no data found
                     */
                    findViewById<StatefulLayout>(R.id.stateful).visibility = View.GONE
                    // get("data") throws when the key is absent, which still ends in the catch
                    // below.
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
                }
            } catch (e: java.lang.Exception) {
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty ")
            }
        } else if (responseCode == 0 && tag == "mPostCommentToServer") {
            /**
             * To post comments to server
             */
            val jsonResponse = JSONObject(response)
            // Success means "data" is present and is neither null nor "[]"; a missing "data" key
            // throws into the catch, which shows an error toast.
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
                    // Both lists are cleared together so that the next post sends no files and
                    // takes the no-files branch.
                    filesArryPathList.clear()
                    findViewById<RelativeLayout>(R.id.mAttachmentLayoutCount).also {
                        it.visibility = View.GONE
                    }
                    // Setting empty text also fires the TextWatcher, which sets the send icon to
                    // disabled; the explicit reset below sets the same icon.
                    findViewById<EditText>(R.id.mEditTicketCommentEditText).also {
                        it.setText("")
                    }
                    findViewById<EditText>(R.id.mEditTicketCommentEditText).also {
                        it.clearFocus()
                    }
                    // Resets the attach icon's background to the default attach image.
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
                // Parse or view errors are logged and reported with a toast; the picked files and
                // the text stay in place.
                HyperLog.i(TAG, "Comment reply could not be handled " + e.message)
                Toasty.error(
                    this@SupportEditTicketActivity,
                    "Something went wrong while posting the comment.",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (responseCode == 0 && tag == "mPostCommentToServerList") {
            /**
             * To post comments to server
             */
            val jsonResponse = JSONObject(response)
            // A reply response that is not valid JSON throws here, because this branch has no try.
            if (jsonResponse.get("data") != null && jsonResponse.get("data")
                    .toString() != "null" && jsonResponse.get("data").toString() != "[]"
            ) {
                /**
                 * Clearing edittext
                 */
                filesArryUriList.clear()
                filesArryPathList.clear()
                Toasty.success(
                    this@SupportEditTicketActivity,
                    "Comment posted successfully",
                    Toast.LENGTH_LONG
                ).show()
                // The reload shows the loading state and then rebinds the list from the server.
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
                // Only refreshes the saved comment JSON; the visible list and the count are
                // unchanged.
                val jsonResponse = JSONObject(response)
                if (jsonResponse.get("Commentdata") != null && jsonResponse.get("Commentdata")
                        .toString() != "null" && jsonResponse.get("Commentdata").toString() != "[]"
                ) {
                    userSavedPreferences!!.commentHistoryListFromLocal =
                        jsonResponse.get("Commentdata").toString()
                } else {
                    /**
                     * If no data found
                     */

                    HyperLog.i(TAG, "Response is Null or Empty " + jsonResponse.get("data"))
                }
            } catch (e: java.lang.Exception) {
                // A parse failure here still replaces the comments area with the no-data state.
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty ")
            }
        } else if (responseCode == 0 && tag == "mGetTicketImagesFromServer") {
            /**
             * To Ticket Images attachments
             */
            try {
                // Only the first element of "data" is read, and its AttachType is checked again,
                // ignoring letter case.
                val jsonResponse = JSONObject(response)
                if (jsonResponse.get("data").toString() != "null" && jsonResponse.get("data")
                        .toString() != "[]"
                ) {
                    val jsonObject = JSONArray(jsonResponse.get("data").toString()).get(0) as JSONObject
                    if ((jsonObject.get("AttachType") as String).toLowerCase() == "yes") {
                        val gson = Gson()
                        // The Imagedata array is taken from that first element, parsed with Gson,
                        // and filtered by CommonHelper before binding.
                        val myAttachmentsJson =
                            (JSONArray(jsonResponse.get("data").toString()).get(0) as JSONObject).get(
                                "Imagedata"
                            ).toString()
                        val listType = object : TypeToken<ArrayList<Imagedata>>() {}.type
                        val myAttachmentsArrayList =
                            gson.fromJson<Any>(myAttachmentsJson, listType) as ArrayList<Imagedata>
                        stateHideKayboard()
                        mSetupAttachmentsRecyclerView(
                            CommonHelper.getAttachmentFilteredListArray(
                                myAttachmentsArrayList
                            )
                        )
                    } else {
                        // When the server says no attachments, the area opened by initComponents
                        // is hidden again.
                        findViewById<LinearLayout>(R.id.mEditTicketShowAttachmentLayout).also {
                            it.visibility = View.GONE
                        }
                    }
                    stateHideKayboard()
                }
            } catch (e: java.lang.Exception) {
                // Any failure here shows the no-comment state, because showNoDataFoundMessage
                // always targets the comments area.
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty ")
            }
        } else if (responseCode == 0 && tag == "GetSMTicketStatusNotify") {
            /**
             * Fuction activate if Automatically Notification triggered
             */
            val jsonResponse = JSONObject(response)
            // A successful notification does nothing visible; an empty or null "data" logs the
            // value and shows an error toast.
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

    /**
     * Used by the catch blocks of the history, refresh and attachment branches; it does nothing if
     * the layout has no stateful view.
     */
    private fun showNoDataFoundMessage() {
        /**
         * Show the no-data state in the stateful layout
         */
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            // Shows an 80 by 80 no-data image with the no-comment message in place of the list.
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
        // Sent only after a successful ticket update, to any receiver registered for this action.
        val intent = Intent("refreshticketlist")
        sendBroadcast(intent)
    }

    private fun isDeviceSupportCamera(): Boolean {
        // FEATURE_CAMERA_ANY counts any camera, front or back.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true
        } else {
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A camera result is routed by its request code; only RESULT_OK goes on to decode the
        // captured file.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // successfully captured the image
                previewCapturedImage1()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show()
            } else {
                // failed to capture image
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        else if (requestCode == RESULT_LOAD_IMG) {
            // When data is null the pick is treated as cancelled; any exception below ends with
            // the "Failed to Pick Image" toast.
            try {
                if (data != null) {
                    // A multi-select returns ClipData, and a single selection returns
                    // data.getData().
                    if (data.getClipData() != null) {

                       var clipData = data.getClipData()
                        var count = clipData!!.itemCount
                        var mArrayUri = ArrayList<Uri>()
                        for (i in 0 until count)
                        {
                            // Each selected URI is resolved to a path before it is added, so the
                            // two lists grow together.
                            var uri = clipData.getItemAt(i).getUri()
                            mArrayUri.add(uri)

                            try {
                                // Only IOException is caught here; a path that cannot be resolved
                                // throws something else, which reaches the outer catch and ends
                                // the loop. Items already added stay in both lists.
                                filesArryPathList.add(getPathFromURI(uri)!!)
                                filesArryUriList.add(uri)


                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Only the number of items in this pick is logged; the lists also hold
                        // earlier picks.
                        Log.d("mArrayUri size", "" + mArrayUri.size)

                    }

                    else{
                        // A null URI throws at the !! and reaches the outer catch.
                        var imageUri = data.getData()
                        filesArryPathList.add(getPathFromURI(imageUri!!)!!)
                        filesArryUriList.add(imageUri)

                    }

                    // The count covers every URI picked since the lists were last cleared, so two
                    // picks of one image each show 2 if CommonHelper keeps both.
                    val list = CommonHelper.mRemoveDuplicateImageAttachedFile(filesArryUriList)
                    // A null or "Adapter" source hides the counter; only "Activity" shows it.
                    if (mAttachmentComingFrom.equals("Activity")) {
                        findViewById<RelativeLayout>(R.id.mAttachmentLayoutCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mTicketAttachedCounts)!!.text = list.size.toString()
                    } else {
                        findViewById<RelativeLayout>(R.id.mAttachmentLayoutCount)!!.visibility = View.GONE
                    }

                    // One file gives the singular message, more than one gives the plural, and
                    // zero shows no toast.
                    if(list.size==1)
                    {
                        Toasty.success(this, "User attached ${list.size} file.", Toast.LENGTH_LONG).show()
                    }

                    if(list.size>1)
                    {
                        Toasty.success(this, "User attached ${list.size} files.", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toasty.error(this, "User cancelled pick image from gallery", Toast.LENGTH_SHORT).show()
                }
            }
            catch (ex:Exception){
                Toast.makeText(this, "Sorry! Failed to Pick Image", Toast.LENGTH_SHORT)
                    .show()
            }


        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Results for any other request code show this cancel toast, or the failure toast
            // below when they were not cancelled.
            Toast.makeText(this, "User cancelled Pick Image", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Sorry! Failed to Pick Image", Toast.LENGTH_SHORT).show()
        }
    }


    // Downsizes and compresses the captured camera image
    private fun previewCapturedImage1() {
        try {
            val options = BitmapFactory.Options()

            // down sizing image
            options.inSampleSize = 8
            // inSampleSize 8 decodes at one eighth of the width and height, so 4000x3000 becomes
            // 500x375. A null fileUri1 or an unreadable file causes a NullPointerException, which
            // is caught below.
            val bitmap = BitmapFactory.decodeFile(fileUri1!!.path, options)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The reduced bitmap is compressed to JPEG at quality 90 into a byte array in memory.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
            val imageInByte: ByteArray = byteArrayOutputStream.toByteArray()
        } catch (ne: NullPointerException) {
            ne.printStackTrace()
        }

    }


    /**
     * The path is looked up in one of three ways depending on the API level; an empty string is
     * returned when a query finds no row.
     */
    fun getPathFromURI(uri: Uri): String? {
        var filepath = ""
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // Before Honeycomb the DATA column is read directly from the content resolver cursor.
            val cursor = contentResolver.query(uri, projection, null, null, null)!!
            filepath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // Between Honeycomb and KitKat a CursorLoader runs the query synchronously on the
            // calling thread through loadInBackground.
            val cursorLoader = CursorLoader(this, uri, projection, null, null, null)
            val cursor = cursorLoader.loadInBackground()!!

            if (cursor != null) {
                val columnindex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                filepath = cursor.getString(columnindex)
            }
        } else {
            try {
                val wholeID = DocumentsContract.getDocumentId(uri)
                // A document id such as "image:42" is split on ":" to get "42". An id with no ":",
                // or a URI that is not a document URI, throws and falls back to getImageFilePath.
                val id = wholeID.split(":".toRegex()).toTypedArray()[1]
                val column = arrayOf(MediaStore.Images.Media.DATA)
                val sel = MediaStore.Images.Media._ID + "=?"
                val cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, sel, arrayOf(id), null
                )

                val columnIndex = cursor!!.getColumnIndex(column[0])
                // No matching row leaves filepath empty, and that empty path is then added to the
                // picked list.
                if (cursor.moveToFirst())
                    filepath = cursor.getString(columnIndex)
                cursor.close()
            }
            catch (ex:Exception){
                // Used whenever the document-id route throws for any reason.
                filepath = getImageFilePath(uri)
            }

        }
        return filepath!!
    }



    fun getImageFilePath(contentUri: Uri):String{
        var absPath:String?=null;
        var imgId:String?=null;
        var cursor: Cursor? = contentResolver.query(contentUri, null, null, null, null)
        if (cursor != null) {
            // Move to first row
            cursor.moveToFirst();
            // Column 0 of the first row is read, and the text after the last ":" becomes the id:
            // "image:42" gives "42", and "42" stays "42" because lastIndexOf returns -1 and -1 + 1
            // is 0.
            var imageID = cursor.getString(0);
            //Gets image id
            imgId = imageID.substring(imageID.lastIndexOf(":") + 1);
            //Cursor closed
            cursor.close();
            // The id is matched against _ID in external images to get the DATA path.
            var p = contentResolver.query(
                 MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ",
                arrayOf(imgId), null);
            if (p != null) {
                p.moveToFirst();
                //Fetches the image path
                absPath = p.getString(p.getColumnIndex(MediaStore.Images.Media.DATA));
                p.close();
            }
        }
        Log.d(TAG, "getImagePathFromURI " + absPath)
        // absPath!! throws when either query returns null; in onActivityResult that ends in the
        // "Failed to Pick Image" toast.
        return absPath!!
    }

    // get Output media file
    fun getOutputMediaFileUri(type: Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type))
    }

    private fun getOutputMediaFile(type: Int): File? {

        // External sdcard location
        val mediaStorageDir = File(
            Environment
                .getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ),
            IMAGE_DIRECTORY_NAME
        )

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the folder cannot be created, null is returned and no file name is made.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(
                    IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                            + IMAGE_DIRECTORY_NAME + " directory"
                )
                return null
            }
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
        var mediaFile: File? = null
        // Names follow "Comptz_img_" plus a yyyyMMdd_HHmmss stamp, so two captures in the same
        // second get the same name.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = File(
                (mediaStorageDir.path + File.separator
                        + "Comptz_img_" + timeStamp + ".jpg")
            )
            var savedFile: String = mediaFile.absolutePath
            // The chosen path is also stored in Constants.addCompImage for code that reads it
            // there.
            Constants.addCompImage = savedFile
        }


        return mediaFile
    }


    fun chooseImageDialog1(title: String, message: String, context: Context,
                           redirectToPreviousScreen: Boolean
    ) {
        // Built on the given context; the positive button opens the gallery and the negative
        // button opens the camera.
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton("Select Picture") { dialogInterface, i ->
            if (Build.MANUFACTURER.equals("samsung")) {
                var galleryIntent = Intent();
                galleryIntent.setType("image/*");
                galleryIntent.putExtra( Intent.EXTRA_ALLOW_MULTIPLE, true);
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent,"Select Picture"),
                    RESULT_LOAD_IMG);
            }
            else
            {
                var galleryIntent = Intent();
                galleryIntent.setType("image/*");
                galleryIntent.putExtra( Intent.EXTRA_ALLOW_MULTIPLE, true);
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent,"Select Picture"),
                    RESULT_LOAD_IMG);
            }
        }
        alertDialogBuilder.setNegativeButton("") { dialogInterface, i ->
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // fileUri1 is stored before launching so that onActivityResult can decode from the
            // same path.
            fileUri1 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri1)

            // start the image capture Intent
            startActivityForResult(intent, 100)
            dialogInterface.dismiss()
        }
        // show() builds and displays the dialog in one step.
        alertDialogBuilder.show()
    }
    fun openCamera() {
        // This flag is set before the picker opens; onResume and onDestroy set it back to
        // "mNotClicked".
        userSavedPreferences!!.cameraIconIsClicked="mClicked"

        // Without a camera no dialog is shown at all, so the gallery option is not offered either.
        if (packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        ) {
            // Ask whether to pick from the gallery or use the camera
            chooseImageDialog1("", "Choose picture", this, false)
        } else {
            Toast.makeText(this, "Camera not supported", Toast.LENGTH_LONG).show()
        }
    }



    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard if it is shown; a hidden keyboard stays hidden.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The first unregister that throws skips the second unregister and the flag reset, since
        // all three are in the same try.
        try {
            unregisterReceiver(mOpenAttachmentPopup)
            unregisterReceiver(mLoadAllCommentHistory)
            // Done after both unregisters; it is reached only when neither of them throws.
            userSavedPreferences!!.cameraIconIsClicked="mNotClicked"
        } catch ( e: IllegalArgumentException) {
            e.printStackTrace()
        } catch ( e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the picker or camera returns, so the "mClicked" flag set by
        // openCamera lasts only while that other screen is in front.
        userSavedPreferences!!.cameraIconIsClicked="mNotClicked"
    }

}
