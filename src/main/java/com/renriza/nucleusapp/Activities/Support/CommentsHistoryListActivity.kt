/*
 * Shows one support-ticket comment in a list and lets the user reply to it, with or without image
 * attachments, by posting the reply as a multipart request. The comment and its parent id arrive
 * as intent extras, and ChildCommentListAdapter reports clicks back through OnClickCompleted. A
 * reply click leads to mSubmitCommentToServer, whose callback passes the server's answer to
 * onNetworkResponse; on success that method swaps in the returned comment and broadcasts
 * "refreshcommenthistorylist". Attachments come from an "opencameras" broadcast, which leads to
 * openCamera, the picker dialog and then onActivityResult. onActivityResult fills two shared lists
 * that the next submit reads and that a successful post clears.
 */
package com.renriza.nucleusapp.Activities.Support

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.CursorLoader
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.async.http.body.FilePart
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.ChildCommentListAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.Support.CommentsList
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

import org.json.JSONObject

/**
 * Acts as its own network listener, since the Ion callbacks call onNetworkResponse directly with
 * code 0, and as the adapter's click listener.
 */
class CommentsHistoryListActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerComment {

    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private val TAG = "CommentsHistoryListActivity"
    private var mChildCommentListAdapter: ChildCommentListAdapter? = null
    /**
     * The comment first shown, parsed from the JSON extra "mCommentHistoryModel".
     */
    private var commentModel: CommentsList? = null
    /**
     * Backing list for the adapter. It holds one comment at a time: the intent's comment at first,
     * then the first comment returned after each successful post.
     */
    private var myChildCommentsArrayList: ArrayList<CommentsList> = ArrayList<CommentsList>()
    /**
     * Passed to every new adapter with !!, so it must be non-null whenever mSetupRecyclerView
     * runs. It comes from the intent at first and from the server response later.
     */
    private var mParentCommentId: String? = null


    private val MY_PERMISSIONS_REQUEST_LOCATION = 99
    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    private var fileUri1: Uri? = null
    /**
     * Stays 0 in the shown code, and it is the value chooseImageDialog1 passes, so
     * getOutputMediaFile's image branch is taken for every call made here.
     */
    var MEDIA_TYPE_IMAGE = 0
        private set
    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    val RESULT_LOAD_IMG = 2
    /**
     * Subfolder of the public Pictures directory for captured images. It also serves as the log
     * tag when that folder can't be created.
     */
    private val IMAGE_DIRECTORY_NAME = "Comments Images"
    private var cd: ConnectionDetector? = null
    /**
     * Resolved file paths of picked images. These become the upload parts.
     */
    val filesArryPathList = ArrayList<String>()
    /**
     * Uris of picked images, appended in step with filesArryPathList. Their count decides whether
     * the attachment branch of the post is used. The list can hold duplicates until CommonHelper
     * removes them where it is read.
     */
    val filesArryUriList = ArrayList<Uri>()

    /**
     * setContentView must run first, because the later steps look up the toolbar and the
     * RecyclerView by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_history_list)
        setActionBarTitle()
        initializeHere()
        initComponents()
    }

    /**
     * Uses the layout's toolbar as the action bar. Its up button is handled in
     * onOptionsItemSelected, which finishes the activity.
     */
    private fun setActionBarTitle() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setTitle("Comment history")
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun initializeHere() {
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        cd = ConnectionDetector(this)
        // Any broadcast with the action "opencameras" opens the attachment dialog while this
        // activity is alive. onDestroy undoes this registration.
        registerReceiver(mOpenAttachmentPopup, IntentFilter("opencameras"))
    }

    /**
     * Both extras are required: fromJson returns null for a missing JSON string, and the !! below
     * would then throw. A missing parent id would throw later, in mSetupRecyclerView.
     */
    private fun initComponents() {
        val gson = Gson()
        commentModel = gson.fromJson(intent.getStringExtra("mCommentHistoryModel"), CommentsList::class.java)
        mParentCommentId = intent.getStringExtra("mParentCommentId")

        myChildCommentsArrayList.add(commentModel!!)
        mSetupRecyclerView(myChildCommentsArrayList)
    }

    /**
     * Builds a new adapter over the same list object on every call and attaches it. A call after a
     * post therefore replaces the old adapter rather than updating it.
     */
    private fun mSetupRecyclerView(myChildCommentsArrayList: ArrayList<CommentsList>) {
        mChildCommentListAdapter = ChildCommentListAdapter(this@CommentsHistoryListActivity, this@CommentsHistoryListActivity,
                myChildCommentsArrayList,
                mParentCommentId!!)
        setUpRecyclerView()
    }

    /**
     * Each step looks the RecyclerView up again by id. The final notify redraws the rows from the
     * current contents of the list.
     */
    private fun setUpRecyclerView() {
        findViewById<RecyclerView>(R.id.mSupportTicketRecyclerView)!!.setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.mSupportTicketRecyclerView)!!.setAdapter(mChildCommentListAdapter)
        findViewById<RecyclerView>(R.id.mSupportTicketRecyclerView)!!.setHasFixedSize(true)
        mChildCommentListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Dispatches on the comingFrom key the adapter sends. A reply-button key carries the reply as
     * JSON after "_Nucleus_". For example, "mCommentReplyButton_Nucleus_{...}" splits into
     * "mCommentReplyButton" and "{...}", and the second part is what gets posted. The reply-text
     * and more-text keys toggle list state through CommonHelper, keyed by position as a string.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String?) {
        if (comingFrom == "mCommentReplyText") {
            CommonHelper.mUpdateClickedReplyButtonAllCommentList(this, position.toString())
            mChildCommentListAdapter!!.notifyDataSetChanged()
        } else if (comingFrom!!.split("_Nucleus_")[0] == "mCommentReplyButton") {
            mSubmitCommentToServer(comingFrom.split("_Nucleus_")[1])
        } else if (comingFrom == "mCommentMoreText") {
            CommonHelper.mUpdateClickedMoreButtonAllCommentList(this, position.toString())
            mChildCommentListAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * The loading state shown here is cleared in the callback's error path or in
     * onNetworkResponse.
     */
    private fun mSubmitCommentToServer(mCommentPostModleText: String) {
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val mCommentPostModle: CommentsList? = Gson().fromJson<CommentsList>(mCommentPostModleText, CommentsList::class.java)
        val params = HashMap<String, String>()
        // The header value is the token type, a space, and the access token. For example, type
        // "Bearer" and token "abc" give "Bearer abc".
        if (userSavedPreferences!!.getAccessToken() != null)
            params[Constants.OAUTH] = userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token


        val inputStreamLst = ArrayList<FilePart>()
        var mAttachedImageFilePaths = java.util.ArrayList<String>()
        // Duplicate paths are removed first. Every remaining file is sent under the same part
        // name, "FileData1", so two distinct images produce two "FileData1" parts.
        mAttachedImageFilePaths.addAll(CommonHelper.mRemoveDuplicateImageAttachedFilePath(filesArryPathList))
        for (i in 0 until mAttachedImageFilePaths.size) {
            inputStreamLst.add(FilePart("FileData1", File(mAttachedImageFilePaths.get(i))))
        }

        // The branch is chosen by the Uri list, not the path list. The two branches differ only in
        // the file parts, the progress hook and the attach-type value, "Yes" or "No".
        if (filesArryUriList.size != 0) {
            Ion.with(this@CommentsHistoryListActivity)
                    .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                    .uploadProgress { downloaded, total -> val percentage = downloaded * 100 / total }
                    .setHeader(Constants.OAUTH, params[Constants.OAUTH])
                    .addMultipartParts(inputStreamLst)
                    .setMultipartParameter(Constants.SUPPORT_TICKETID, mCommentPostModle!!.ticketDetailId!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, mCommentPostModle.ticketCommentId)
                    .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences!!.getUserId())
                    .setMultipartParameter(Constants.SUPPORT_FAQID, mCommentPostModle.faqId)
                    .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mCommentPostModle.ticketTypeId)
                    .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mCommentPostModle.applicationId)
                    .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, mCommentPostModle.businessMapId)
                    .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                    .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, "string")
                    .setMultipartParameter(Constants.SUPPORT_COMMENTS, mCommentPostModle.comments)
                    .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, "0")
                    .setMultipartParameter(Constants.SUPPORT_PRIORITYID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "Yes")
                    .asString()
                    .setCallback(FutureCallback<String> { e, result ->
                        if (e != null) {
                            // On failure only the loading view is cleared. The picked attachments
                            // stay in both lists, so the next submit sends them again.
                            findViewById<StatefulLayout>(R.id.stateful).showContent()
                        } else {
                            // Only a non-null result reaches onNetworkResponse, under code 0 and
                            // the tag that method checks. The loading state shown at the start of
                            // the post is cleared there, or above when the post fails.
                            if (result != null) {
                                onNetworkResponse(0, result, "mPostCommentToServerList")
                            }
                        }
                    })
        } else {
            // This branch sends the same fields as the attachment branch, with no file parts and
            // attach type "No".
            Ion.with(this@CommentsHistoryListActivity)
                    .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                    .setHeader(Constants.OAUTH, params[Constants.OAUTH])

                    .setMultipartParameter(Constants.SUPPORT_TICKETID, mCommentPostModle!!.ticketDetailId!!)
                    .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, mCommentPostModle.ticketCommentId)
                    .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences!!.getUserId())
                    .setMultipartParameter(Constants.SUPPORT_FAQID, mCommentPostModle.faqId)
                    .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, mCommentPostModle.ticketTypeId)
                    .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, mCommentPostModle.applicationId)
                    .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, mCommentPostModle.businessMapId)
                    .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                    .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, "string")
                    .setMultipartParameter(Constants.SUPPORT_COMMENTS, mCommentPostModle.comments)
                    .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION, "Update")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, "0")
                    .setMultipartParameter(Constants.SUPPORT_PRIORITYID, "0")
                    .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
                    .asString()
                    .setCallback(FutureCallback<String> { e, result ->
                        if (e != null) {
                            findViewById<StatefulLayout>(R.id.stateful).showContent()
                        } else {
                            if (result != null) {
                                onNetworkResponse(0, result, "mPostCommentToServerList")
                            }
                        }
                    })
        }


    }


    /**
     * Uses the decor view's window token, so the keyboard closes whichever view in the window
     * holds focus.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow closes the keyboard if it is showing and otherwise does nothing.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Hides the keyboard on every call, but acts only on code 0 under the tag used by the post
     * callbacks.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        hideKeyboard()
        if (responseCode == 0 && tag == "mPostCommentToServerList") {
            findViewById<StatefulLayout>(R.id.stateful).showContent()
            val jsonObjectt = JSONObject(response)
            // org.json's get throws if "data" is absent. A JSON null prints as "null", so
            // {"data":null} and {"data":[]} both end up in the log branch below.
            if (jsonObjectt.get("data") != null && jsonObjectt.get("data").toString() != "null" && jsonObjectt.get("data").toString() != "[]") {
                val gson = Gson()
                // The attachments are cleared only here, after a successful post, so they are not
                // sent with the next reply.
                filesArryUriList.clear()
                filesArryPathList.clear()

                // "Commentdata" must be a non-empty array; the index lookups below rely on that.
                // With three entries, entry 2 goes to the cached history and entry 0 replaces the
                // displayed comment.
                val myCommentListArrayList: ArrayList<CommentsList> = gson.fromJson(jsonObjectt.get("Commentdata").toString(), object : TypeToken<ArrayList<CommentsList>>() {}.type)
                Toasty.success(this, "Comment posted successfully", Toast.LENGTH_LONG).show()
                CommonHelper.mAddInnerCommentHistoryList(this, myCommentListArrayList[myCommentListArrayList.size-1])

                myChildCommentsArrayList.clear()
                myChildCommentsArrayList.add(myCommentListArrayList[0])
                // Updated before the adapter is rebuilt, because the adapter takes the parent id
                // in its constructor.
                mParentCommentId = myCommentListArrayList[0].parentCommentId
                mSetupRecyclerView(myChildCommentsArrayList)
                // The ticket screen below reloads every comment, so its cache holds the reply too.
                mSendBroadcastToEditTicketPageLoadAllCommentHistory()

            } else {
                HyperLog.i(TAG, "Response is Null or Empty " + jsonObjectt.get("data"))
            }
        }
    }

    /**
     * Sends the action with no extras. Any registered receiver decides what to reload.
     */
    private fun mSendBroadcastToEditTicketPageLoadAllCommentHistory() {
        val d = Intent("refreshcommenthistorylist")
        sendBroadcast(d)
    }

    private fun showNoDataFoundMessage() {
        if (findViewById<StatefulLayout?>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.ic_nodata, 100, 100).message("There are no ticket list here"))
        }
    }

    /**
     * Home finishes the activity, but the result of the superclass call is still returned for
     * every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        var id = item.itemId

        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun isDeviceSupportCamera(): Boolean {
        return if (packageManager.hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_ANY)) {
            true
        } else {
            false
        }
    }


    /**
     * Request codes other than the camera and gallery codes fall through to the last two branches,
     * which look only at resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                previewCapturedImage1()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this,
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show()
            } else {
                Toast.makeText(this,
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show()
            }
        } else if (requestCode == RESULT_LOAD_IMG) {
            try {
                if (data != null) {
                    // Multi-selection (EXTRA_ALLOW_MULTIPLE) returns ClipData. A single pick
                    // returns just the data Uri.
                    if (data.getClipData() != null) {
                        val mClipData = data.getClipData()!!
                        val mArrayUri = ArrayList<Uri>()
                        for (i in 0 until mClipData.getItemCount()) {

                            val item = mClipData.getItemAt(i)
                            val uri = item.getUri()
                            mArrayUri.add(uri)

                            // The path is resolved before either list is touched. If resolving
                            // throws, neither list gains an entry, and the two lists stay paired.
                            try {

                                filesArryPathList.add(getPathFromURI(uri))
                                filesArryUriList.add(uri)

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                        Log.d("mArrayUri size", "" + mArrayUri.size)
                    } else {

                        val mpickedImageUri = data.data
                        filesArryPathList.add(getPathFromURI(mpickedImageUri!!))
                        filesArryUriList.add(mpickedImageUri)

                    }


                    // The count covers everything picked since the last successful post, after
                    // duplicate Uris are removed. Two earlier picks plus one new pick give "User
                    // attached 3 files.", while picking the same image twice gives "User attached
                    // 1 file." A count of 0 shows no toast.
                    val mFinalAttachedFileUriCount = CommonHelper.mRemoveDuplicateImageAttachedFile(filesArryUriList).size
                    if (mFinalAttachedFileUriCount == 1)
                        Toasty.success(this@CommentsHistoryListActivity, "User attached " + mFinalAttachedFileUriCount + " file.", Toast.LENGTH_LONG).show()
                    if (mFinalAttachedFileUriCount > 1)
                        Toasty.success(this@CommentsHistoryListActivity, "User attached " + mFinalAttachedFileUriCount + " files.", Toast.LENGTH_LONG).show()

                } else {
                    // A null result Intent from the gallery is reported as a cancel.
                    Toasty.error(this@CommentsHistoryListActivity, "User cancelled pick image from gallery", Toast.LENGTH_SHORT).show()
                }


            } catch (e: Exception) {
                Toast.makeText(this, "Sorry! Failed to Pick Image", Toast.LENGTH_SHORT)
                        .show()
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "User cancelled Pick Image", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Sorry! Failed to Pick Image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the file that the camera wrote to fileUri1. A null fileUri1, or a failed decode that
     * leaves the bitmap null, ends in the caught NullPointerException.
     */
    private fun previewCapturedImage1() {
        try {
            val options = BitmapFactory.Options()
            // Decodes every 8th pixel in each direction. For example, a 4000x3000 photo decodes to
            // 500x375, one sixty-fourth of the pixels.
            options.inSampleSize = 8
            // down sizing image as it throws OutOfMemory Exception for larger images
            val bitmap = BitmapFactory.decodeFile(fileUri1!!.path, options)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)
            baos.toByteArray()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }


    /**
     * Turns a picked Uri into a file path, with a different lookup per API level. An empty string
     * is returned if a lookup finds no row.
     */
    fun getPathFromURI(uri: Uri): String {
        var tempPath = ""

        // Below API 11 the DATA column is read straight from the Uri.
        if (Build.VERSION.SDK_INT < 11) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(uri, projection, null, null, null)!!
            tempPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        } else if (Build.VERSION.SDK_INT < 19) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = CursorLoader(this, uri, projection, null, null, null).loadInBackground()
            if (cursor != null) {
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                tempPath = cursor.getString(column_index)
            }
        } else {

            try {
                val wholeID = DocumentsContract.getDocumentId(uri)
                // A document id such as "image:42" yields "42", which is then looked up among
                // external MediaStore images by _ID.
                val id = wholeID.split(":".toRegex()).toTypedArray()[1]

                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Images.Media._ID + "=?", arrayOf(id), null)!!

                val columnIndex = cursor.getColumnIndex(projection[0])
                if (cursor.moveToFirst()) {
                    tempPath = cursor.getString(columnIndex)
                }
                cursor.close()
            } catch (npe: Exception) {

                tempPath = getImageFilePath(uri)
            }
        }
        return tempPath
    }

    /**
     * Takes column 0 of the Uri's first row as a document id and keeps what follows its last
     * colon. "image:42" gives "42", and with no colon lastIndexOf returns -1, so the whole string
     * is kept. That id is then looked up in MediaStore for its DATA path. Both cursors must be
     * non-null, or the final !! throws.
     */
    fun getImageFilePath(contentUri: Uri): String {
        val cursor = contentResolver.query(contentUri, null, null, null, null)

        var filePath: String? = null
        if (cursor != null) {
            cursor.moveToFirst()
            val document_id = cursor.getString(0)
            val file_mid_id = document_id.substring(document_id.lastIndexOf(":") + 1)
            cursor.close()
            var cursor1 = contentResolver
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", arrayOf(file_mid_id), null)
            if (cursor1 != null) {
                cursor1.moveToFirst()
                filePath = cursor1.getString(cursor1
                        .getColumnIndex(MediaStore.Images.Media.DATA))
                cursor1.close()
            }
        }
        Log.d(TAG, "getImagePathFromURI $filePath")
        return filePath!!
    }

    /**
     * Builds a file-scheme Uri from the file getOutputMediaFile creates. The camera writes there
     * through EXTRA_OUTPUT.
     */
    fun getOutputMediaFileUri(type: Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type))
    }

    /*
     * returning image
     */
    private fun getOutputMediaFile(type: Int): File? {

        // External sdcard location
        val mediaStorageDir = File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME)

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the folder is missing and can't be created, no file is returned.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory")
                return null
            }
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(Date())
        // The file is named "Comptz_img_" plus the timestamp above plus ".jpg". The timestamp goes
        // down to the second, so two captures in the same second get the same name.
        var mediaFile: File? = null
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = File(mediaStorageDir.path + File.separator
                    + "Comptz_img_" + timeStamp + ".jpg")
            // The absolute path is also stored in the shared Constants field addCompImage, where
            // other code can read it.
            Constants.addCompImage = mediaFile.absolutePath
        }
        return mediaFile
    }


    /**
     * The positive button opens a multi-select image chooser with RESULT_LOAD_IMG. The negative
     * button launches the camera with CAMERA_CAPTURE_IMAGE_REQUEST_CODE. Both results come back
     * through onActivityResult.
     */
    fun chooseImageDialog1(title: String, message: String, context: Context, redirectToPreviousScreen: Boolean) {
        val ad = AlertDialog.Builder(context)
        ad.setTitle(title)
        ad.setMessage(message)

        ad.setPositiveButton("Select Picture") { d, which ->

            if ("samsung" == android.os.Build.MANUFACTURER) {
                val intent = Intent()
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMG)
            } else {
                val intent = Intent()
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMG)
            }

        }

        ad.setNegativeButton("", DialogInterface.OnClickListener { d, which ->

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Set before the capture starts, so previewCapturedImage1 reads the same file once the
            // result arrives.
            fileUri1 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)

            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri1)

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)

            d.dismiss()
        })

        ad.show()
    }

    /**
     * Records "mClicked" in preferences before anything else, and onResume resets it to
     * "mNotClicked". The dialog, which also holds the gallery option, is shown only when the
     * device reports a camera.
     */
    fun openCamera() {
        userSavedPreferences!!.setCameraIconIsClicked("mClicked")
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            chooseImageDialog1("", "Choose picture", this@CommentsHistoryListActivity, false)
        } else {
            Toast.makeText(this, "Camera not supported", Toast.LENGTH_LONG).show()
        }
    }
    /*
        * Broadcast receiver to open camera or gallery
        * */
    private val mOpenAttachmentPopup = object : BroadcastReceiver() {
        // The broadcast's extras are ignored; any matching broadcast just opens the dialog.
        override fun onReceive(context: Context, intent: Intent) {
            openCamera()
        }
    }

    /**
     * Undoes the registration made in initializeHere. Errors, such as an IllegalArgumentException
     * for a receiver that isn't registered, are printed rather than thrown.
     */
    public override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(mOpenAttachmentPopup)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Android delivers onActivityResult before onResume, so the flag set by openCamera is back to
     * "mNotClicked" once the camera or gallery returns.
     */
    override fun onResume() {
        super.onResume()
        userSavedPreferences!!.setCameraIconIsClicked("mNotClicked")
    }

}
