package com.renriza.nucleusapp.Activities.Support

import android.app.Activity
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse

import es.dmoral.toasty.Toasty

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Camera and gallery image pickers, the helpers that turn picked files into paths,
// and the lifecycle hooks that keep the camera state in the saved preferences up to date.
class SupportEditTicketActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerComment {


    private var fileUri1: Uri? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var MEDIA_TYPE_IMAGE = 1
    private var mAttachmentComingFrom: String? = null

    val TAG = ""
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    private val RESULT_LOAD_IMG = 1
    private val IMAGE_DIRECTORY_NAME = ""
    val filesArryPathList =ArrayList<String>()
    val filesArryUriList = ArrayList<Uri>()



    /**
     * Handles results from the camera (request 100) and the gallery picker (RESULT_LOAD_IMG). Any
     * other request code falls through to the final cancel/failure toasts at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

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
            try {
                if (data != null) {
                    // ClipData is filled when the picker returns several items
                    // (EXTRA_ALLOW_MULTIPLE). A single pick arrives through getData instead.
                    if (data.getClipData() != null) {

                       var clipData = data.getClipData()
                        var count = clipData!!.itemCount
                        var mArrayUri = ArrayList<Uri>()
                        for (i in 0 until count)
                        {
                            var uri = clipData.getItemAt(i).getUri()
                            mArrayUri.add(uri)

                            try {
                                // The path is added before the URI, so if path lookup throws,
                                // neither list grows and the two lists stay index-aligned. A null
                                // path makes !! throw NullPointerException, which this catch does
                                // not handle. The outer catch then shows the failure toast and
                                // skips the remaining items.
                                filesArryPathList.add(getPathFromURI(uri)!!)
                                filesArryUriList.add(uri)


                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        Log.d("mArrayUri size", "" + mArrayUri.size)

                    }

                    else{
                        var imageUri = data.getData()
                        filesArryPathList.add(getPathFromURI(imageUri!!)!!)
                        filesArryUriList.add(imageUri)

                    }

                    // Counts and toasts use the de-duplicated list. filesArryUriList itself keeps
                    // every pick, including repeats across several picker sessions.
                    val list = CommonHelper.mRemoveDuplicateImageAttachedFile(filesArryUriList)
                    // Safe-call equals on a null String yields false, so a null source hides the
                    // counter.
                    if (mAttachmentComingFrom.equals("Activity")) {
                        findViewById<RelativeLayout>(R.id.mAttachmentLayoutCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mTicketAttachedCounts)!!.text = list.size.toString()
                    } else {
                        findViewById<RelativeLayout>(R.id.mAttachmentLayoutCount)!!.visibility = View.GONE
                    }

                    // An empty list shows no success toast.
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
            // fileUri1 must have been set by the camera dialog before the capture started. If it
            // is null, the NullPointerException is caught below.
            val bitmap = BitmapFactory.decodeFile(fileUri1!!.path, options)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
            val imageInByte: ByteArray = byteArrayOutputStream.toByteArray()
        } catch (ne: NullPointerException) {
            ne.printStackTrace()
        }

    }


    /**
     * Resolves a content URI to a filesystem path, with one strategy per API range. Returns ""
     * when the KITKAT+ query finds no row.
     */
    fun getPathFromURI(uri: Uri): String? {
        var filepath = ""
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(uri, projection, null, null, null)!!
            filepath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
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
                // Document ids look like "image:42". The part after the colon is the MediaStore
                // _ID. An id without a colon throws here and falls back to getImageFilePath.
                val id = wholeID.split(":".toRegex()).toTypedArray()[1]
                val column = arrayOf(MediaStore.Images.Media.DATA)
                val sel = MediaStore.Images.Media._ID + "=?"
                val cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, sel, arrayOf(id), null
                )

                val columnIndex = cursor!!.getColumnIndex(column[0])
                if (cursor.moveToFirst())
                    filepath = cursor.getString(columnIndex)
                cursor.close()
            }
            catch (ex:Exception){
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
            var imageID = cursor.getString(0);
            //Gets image id
            imgId = imageID.substring(imageID.lastIndexOf(":") + 1);
            //Cursor closed
            cursor.close();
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
        // If the first query returns no cursor, absPath stays null and !! throws.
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
            // On mkdirs failure this returns null, so no capture file is produced.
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
        // Only MEDIA_TYPE_IMAGE yields a file; any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = File(
                (mediaStorageDir.path + File.separator
                        + "Comptz_img_" + timeStamp + ".jpg")
            )
            var savedFile: String = mediaFile.absolutePath
            // The absolute path is also published through Constants.addCompImage, apart from
            // fileUri1.
            Constants.addCompImage = savedFile
        }


        return mediaFile
    }


    fun chooseImageDialog1(title: String, message: String, context: Context,
                           redirectToPreviousScreen: Boolean
    ) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton("Select Picture") { dialogInterface, i ->
            if (Build.MANUFACTURER.equals("samsung")) {
                var galleryIntent = Intent();
                galleryIntent.setType("image/*");
                // Lets the picker return several images through ClipData, which onActivityResult
                // handles.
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

            // Stored in the field so that previewCapturedImage1 can read the same file once the
            // camera returns.
            fileUri1 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri1)

            // start the image capture Intent
            startActivityForResult(intent, 100)
            dialogInterface.dismiss()
        }
        alertDialogBuilder.show()
    }
    fun openCamera() {
        // Marked before the dialog opens. onResume resets it to "mNotClicked", and onResume also
        // runs when returning from the picker or camera, after onActivityResult.
        userSavedPreferences!!.cameraIconIsClicked="mClicked"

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
        // toggleSoftInput hides the keyboard when it is shown and shows it when it is hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. If either call throws, the flag reset below is skipped.
            unregisterReceiver(mOpenAttachmentPopup)
            unregisterReceiver(mLoadAllCommentHistory)
            userSavedPreferences!!.cameraIconIsClicked="mNotClicked"
        } catch ( e: IllegalArgumentException) {
            e.printStackTrace()
        } catch ( e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        userSavedPreferences!!.cameraIconIsClicked="mNotClicked"
    }

}
