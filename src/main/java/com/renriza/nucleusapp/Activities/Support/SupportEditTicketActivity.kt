package com.renriza.nucleusapp.Activities.Support

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SupportCommentAttachmentAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.TicketCommentListAdapter
import com.renriza.nucleusapp.Helper.CustomButton
import com.renriza.nucleusapp.Helper.CustomTextViewNormal
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty
import org.json.JSONArray
import org.json.JSONObject

/**
 * SupportEditTicketActivity
 *
 * Purpose: Edit a support ticket, show its comments and attachments and send new comments
 */
class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse,OnClickListenerComment {

    //Network helper
    var networkHelper: NetworkHelper? = null

    //Connection detector
    private var cd: ConnectionDetector? = null

    //Progress dailog
    private var pDialog: Dialog? = null

    //userSavePrefernces
    private var userSavedPreferences: UserSavedPreferences? = null

    private var mySCommentsArrayList = ArrayList<Ticket>()

    private var myTicketPriorityArrayList = ArrayList<TicketPriority>()
    private var myTicketStatusArrayList = ArrayList<TicketPriority>()
    private var myCommentsListArrayList = ArrayList<CommentsList>()
    private var myCommentsParentListArrayList = ArrayList<CommentsList>()

    private var selectedTicketPriorityID: String? = null
    private var selectedTicketStatusID: String? = null
    private var selectedTicketStatusNAme: kotlin.String? = null

    private var mTicketModel: Ticket? = null


    //Radio Button Functionality
    private var selectedOptionId: Int? = null


    //RadioButton
    private var statusId: Int? = null

    var MEDIA_TYPE_IMAGE = 0
        private set

    // Dialogue Updation
    private var containerView1: ViewGroup? = null
    private var btnDialogApply1: Button? = null
    private var dialogFilter1: AlertDialog? = null
    private var layout1: View? = null
    private var fileUri1: Uri? = null
    private var mAttachmentComingFrom: kotlin.String? = null

    private var mSupportCommentAttachmentAdapter: SupportCommentAttachmentAdapter? = null
    private var mTicketCommentListAdapter: TicketCommentListAdapter? = null

    private val TAG = "SupportEditTicketActivity"
    private val MY_PERMISSIONS_REQUEST_LOCATION = 99

    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    val RESULT_LOAD_IMG = 2
    private val IMAGE_DIRECTORY_NAME = "Comments Images"
    val filesArryPathList = ArrayList<String>()
    val filesArryUriList = ArrayList<Uri>()

    /**
     * Registered in initializeHere under the "opencamera" action, after cd is set, so the
     * receivers in this class never see a null cd.
     */
    private val mOpenAttachmentPopup: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Tags the request as coming from the adapter. The camera icon in
            // bindButtonClickListener uses "Activity" instead, so both paths share openCamera.
            mAttachmentComingFrom = "Adapter"
            openCamera()
        }
    }

    /**
     * Listens for "refreshcommenthistorylist". Without a connection it only shows an error toast
     * and makes no request.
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
     * Order matters: initializeHere must create userSavedPreferences and cd before initComponents,
     * because radioGroupFuntionality and the send button dereference them with !!.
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
        setSupportActionBar(findViewById<Toolbar>(com.nttdataips.sharetowear.R.id.toolbar))

        // supportActionBar is non-null only after setSupportActionBar, so these calls must stay
        // after it.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "Edit Ticket"

        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Keeps the keyboard closed on entry. The same mode is set again in initComponents, and a
        // delayed hide follows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Intialize here like networkHelper ,ConnectionDetector and UserSavedPreferences
     */
    private fun initializeHere() {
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

        // Focusing the scroll view before binding keeps the initial focus off the comment box.
        val mNestedScrollView= findViewById<NestedScrollView>(R.id.mNestedScrolView)
        mNestedScrollView.requestFocus()
        bindTicketDetails()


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
            // The attachment section shows and loads only when attachType equals "yes" in any
            // letter case. Any other value hides it, and a null attachType throws.
            mbEditTicketShowAttachmentLayout.visibility = View.VISIBLE

            //Getting Main Image  from server
            mGetTicketImagesFromServer()
        } else {
            // Hides Imae Attachment Layout
            val mbEditTicketShowAttachmentLayout =
                findViewById<LinearLayout>(R.id.mEditTicketShowAttachmentLayout)
            mbEditTicketShowAttachmentLayout.visibility = View.GONE
        }


        // Send comment button and comment length indicator
        bindSendCommentToServer()


        //Typeface functionality
        val koverlandLight =
            Typeface.createFromAsset(assets, "fonts/Catamaran-Regular.ttf")
        val customMessage =
            findViewById<CustomTextViewNormal>(R.id.dbpms_MbDetailsMessage)
        val mEditTicketCommentEditText =
            findViewById<EditText>(R.id.mEditTicketCommentEditText)
        customMessage.typeface = koverlandLight
        mEditTicketCommentEditText.typeface = koverlandLight

        //Closing keyboard on activity state
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Needed in addition to the soft input mode: the delayed hide also clears focus from the
        // comment box.
        stateHideKayboard()
    }

    /**
     * Hidng Keyboard When comes activity
     */
    private fun stateHideKayboard() {
        // The 50 ms delay runs after the first layout pass, so the comment box has a window token
        // that hideSoftInputFromWindow can use.
        Handler().postDelayed({
            // Hide Keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager                     // Hide here keyborad
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.mEditTicketCommentEditText).windowToken, 0)
            findViewById<EditText>(R.id.mEditTicketCommentEditText).clearFocus() // Edit text

        }, 50)
    }

    /**
     * Fetches the ticket's attachments from the server
     */
    private fun mGetTicketImagesFromServer() {

        //Ion for webservice calling here
        val headers = HashMap<kotlin.String, kotlin.String>()
        // The header value is "<token_type> <access_token>", for example "Bearer abc123". Without
        // a saved token no header value is built.
        if (userSavedPreferences!!.getAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token
        }

        // Only the ticket, user, FAQ, type, application and business-map ids come from data. Every
        // other field is a fixed value, with the action "Select" and comment id "0".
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
                    // A failed request returns without any message, and the attachment section
                    // stays as it is.
                    return@setCallback
                }
                if (result != null) {
                    // The shared onNetworkResponse tells requests apart by this tag, so the tag
                    // must match the string it checks.
                    onNetworkResponse(0, result, "mGetTicketImagesFromServer")
                }
            }
    }


    /**
     * Binding Send  Comment Functionality
     */
    private fun bindSendCommentToServer() {


        findViewById<RelativeLayout>(R.id.mSendCommentToServer).setOnClickListener {
            validateCommentBox()
        }

        findViewById<EditText>(R.id.mEditTicketCommentEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The send icon turns active at 5 or more characters, for example 4 chars shows
                // the disabled icon and 5 the active one. This affects only the icon:
                // validateCommentBox still sends any non-empty text.
                if (s.length >= 5) {
                    findViewById<ImageView>(R.id.mSendCommentToServerIcon).setBackgroundResource(R.drawable.icon_sd_send_active)
                } else {
                    findViewById<ImageView>(R.id.mSendCommentToServerIcon).setBackgroundResource(R.drawable.icon_sd_send_disable)
                }
                // At 500 characters or more the counter text switches to the stopped colour. Input
                // is not cut off here.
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

        val content =findViewById<EditText>(R.id.mEditTicketCommentEditText).text.toString()

        // The empty check runs before the connectivity check, so an empty box shows "Please type a
        // comment" even when offline.
        if (content.length > 0) {
            if (cd!!.isConnectedToInternet()) {
                // The keyboard is hidden before the request is sent.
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
        // This is only a warning. The camera button is still wired and openCamera can still be
        // reached.
        if (!isDeviceSupportCamera()) {
            Toast.makeText(this, "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show()
        }
    }




    /**
     * Picks the email flag option id from the saved list, based on the ticket's email setting
     */
    private fun radioGroupFuntionality() {

        // emailSend "Yes" takes entry 1 of the saved email-flag list and "No" takes entry 0. The
        // list must hold at least two objects, each with an integer EmailSendId, or get and the
        // cast throw.
        if (mTicketModel!!.emailSend != null) {
            if (mTicketModel!!.emailSend == "Yes") {
                val data = JSONArray(userSavedPreferences!!.getSMStatusEmailFlagList())
                val smStatusEmailTypeObject = data.get(1) as JSONObject
                this@SupportEditTicketActivity.selectedOptionId = smStatusEmailTypeObject["EmailSendId"] as Int?
            }
        }

        if (mTicketModel!!.emailSend != null) {
            if (mTicketModel!!.emailSend == "No") {
                val data = JSONArray(userSavedPreferences!!.getSMStatusEmailFlagList())
                val smStatusEmailTypeObject = data.get(0) as JSONObject
                this@SupportEditTicketActivity.selectedOptionId = smStatusEmailTypeObject["EmailSendId"] as Int?
            }
        }


        // Falls back to entry 0 when emailSend is null or is neither "Yes" nor "No".
        if (selectedOptionId == null) {
            val data = JSONArray(userSavedPreferences!!.getSMStatusEmailFlagList())
            val smStatusEmailTypeObject = data.get(0) as JSONObject
            this@SupportEditTicketActivity.selectedOptionId = smStatusEmailTypeObject["EmailSendId"] as Int?
        }
    }



    private fun bindButtonClickListener() {


        findViewById<CustomButton>(R.id.mCancelTicketButton).setOnClickListener {
            // Only Cancel sets the status name before the dialog opens. Submit keeps whatever
            // selectedTicketStatusNAme already holds.
            selectedTicketStatusNAme = "Cancel"
            openUpdateDialog("mCancel")
        }

        findViewById<CustomButton>(R.id.mSubmitTicketButton).setOnClickListener {
            openUpdateDialog("mUpdate")
        }
        findViewById<ImageView>(R.id.imgCamActionAttach).setOnClickListener {
            // Marks the request as coming from this screen, as opposed to "Adapter" from the
            // broadcast receiver.
            mAttachmentComingFrom = "Activity"
            openCamera()
        }

    }

}
