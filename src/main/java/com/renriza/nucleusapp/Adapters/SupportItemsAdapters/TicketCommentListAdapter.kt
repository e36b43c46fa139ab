/*
 * Shows support ticket comments as RecyclerView rows, each with a reply box, an attachment strip
 * and an inner history list that open and close. onBindViewHolder fills the text fields, with
 * fallbacks for null values, and decides whether the "more" button shows. It restores each row's
 * open or closed state from CommonHelper lookups keyed by ticketCommentId, then wires the row's
 * click listeners. User actions go out through the OnClickListenerComment passed in, as a position
 * or id plus a string tag. The adapter also implements that interface itself, to receive clicks
 * from the nested attachment adapter and open ShowAttachmentActivity.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.renriza.nucleusapp.Activities.Support.CommentsHistoryListActivity
import com.renriza.nucleusapp.Activities.Support.ShowAttachmentActivity
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.Imagedata
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences

import java.util.ArrayList

import es.dmoral.toasty.Toasty

/**
 * Keeps the caller's list by reference; getItemCount reads its size on every call, so the caller
 * must notify the adapter after changing the list.
 */
class TicketCommentListAdapter(val mContext: Context, private val mOnClickListener: OnClickListenerComment, private val mTicketListArray: ArrayList<CommentsList>) : RecyclerView.Adapter<TicketCommentListAdapter.PhotoHolder>(), OnClickListenerComment {
    /**
     * Holds the nested adapter made by the most recent inner-history click; each such click
     * replaces it with a new instance.
     */
    private var mTicketCommentListAdapter: TicketCommentListAdapter? = null
    /**
     * Holds the attachment adapter made by the most recent "more" click on a row with files; it is
     * replaced on each such click.
     */
    private var mSupportCommentAttachmentAdapter: SupportCommentAttachmentAdapter? = null
    /**
     * Used only in OnClickCompleted, to store the attachment payload before the viewer activity
     * starts.
     */
    private val userSavedPreferences = UserSavedPreferences(mContext)
    private val mContexts: Context? = mContext
    /**
     * A nullable copy of the constructor listener; every outgoing event goes through it with a
     * non-null assertion.
     */
    private val OnClickListener: OnClickListenerComment? = mOnClickListener

    /**
     * Looks up every child view once per inflated row; each cast throws if the layout lacks that
     * id.
     */
    class PhotoHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v
        var mTicketCommentedBy: TextView? = view.findViewById(R.id.mTicketCommentedBy) as TextView
        var mCommentCreatedDate: TextView? = view.findViewById(R.id.mCommentCreatedDate) as TextView
        var mCommentsDescriptions: TextView? = view.findViewById(R.id.mCommentsDescriptions) as TextView
        var mAdapterCommentReplyIcon: TextView? = view.findViewById(R.id.mAdapterCommentReplyIcon) as TextView
        var mAdapterCommentHistoryIcon: RelativeLayout? = view.findViewById(R.id.mAdapterCommentHistoryIcon) as RelativeLayout
        var imgCamActionAttach: ImageView? = view.findViewById(R.id.imgCamActionAttach) as ImageView
        var mCommentAdapterChildCount: TextView? = view.findViewById(R.id.mCommentAdapterChildCount) as TextView
        var mAdapterCommentMoreButtonText: TextView? = view.findViewById(R.id.mAdapterCommentMoreButtonText) as TextView
        var mShowReplyCommentButtonLayout: LinearLayout? = view.findViewById(R.id.mShowReplyCommentButtonLayout) as LinearLayout
        var mAdapterSendCommentToServer: RelativeLayout? = view.findViewById(R.id.mAdapterSendCommentToServer) as RelativeLayout
        var mSendCommentToServerIcon: ImageView? = view.findViewById(R.id.mSendCommentToServerIcon) as ImageView
        var mAdapterCommentEditText: EditText? = view.findViewById(R.id.mAdapterCommentEditText) as EditText
        var mShowInnerCommentListHistory: LinearLayout? = view.findViewById(R.id.mShowInnerCommentListHistory) as LinearLayout
        var mCommentImageAttachmentLayout: LinearLayout? = view.findViewById(R.id.mCommentImageAttachmentLayout) as LinearLayout
        var mCommentImageAttachmentRecyclerView: RecyclerView? = view.findViewById(R.id.mCommentImageAttachmentRecyclerView) as RecyclerView
        var mInnerCommentRecyclerView: RecyclerView? = view.findViewById(R.id.mInnerCommentRecyclerView) as RecyclerView
        /**
         * Keeps the watcher added by the last bind, so the next bind of this recycled holder can
         * remove it instead of stacking another one.
         */
        var mCommentTextWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketCommentListAdapter.PhotoHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_ticket_comments_list, parent, false)
        return PhotoHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mTicketListArray.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {

        val list: CommentsList = mTicketListArray[position]

        //Check for Commented By
        if (list.createdUserName != null) {
            // Upper-cases the first character and lower-cases the rest, so "aLICE Smith" becomes
            // "Alice smith".
            holder.mTicketCommentedBy!!.text = list.createdUserName!!.substring(0, 1).toUpperCase() + list.createdUserName!!.substring(1).toLowerCase()
        } else {
            holder.mTicketCommentedBy!!.text = "No name(00000)"
        }

        //Check for Comment Created Date
        if (list.createdDate != null) {
            holder.mCommentCreatedDate!!.text = list.createdDate
        } else {
            holder.mCommentCreatedDate!!.text = "Apr 20 2020 09:06:33"
        }

        //Check for Comment Description
        if (list.comments != null) {
            holder.mCommentsDescriptions!!.text = list.comments
        } else {
            holder.mCommentsDescriptions!!.text = "Not Available"
        }

        //Check for Comment Child Count
        if (list.commentChildCount != null) {
            // The child count arrives as a string and is shown unchanged; the later check parses
            // it with toInt.
            holder.mCommentAdapterChildCount!!.text = list.commentChildCount
        } else {
            holder.mCommentAdapterChildCount!!.text = "0"
        }


        //Show More Button Logic
        if (list.noOfFiles!!.toInt() == 0) {
            //Check for comment legth for text more button
            if ((list.comments?.length ?: 0) < 100) {
                // Shows "more" when the comment has files or its text is 100 characters or longer.
                // With 0 files, 99 characters hides the button and 100 shows it. noOfFiles must be
                // a non-null numeric string here.
                holder.mAdapterCommentMoreButtonText!!.visibility = View.GONE
            } else {
                holder.mAdapterCommentMoreButtonText!!.visibility = View.VISIBLE
            }
        } else {
            holder.mAdapterCommentMoreButtonText!!.visibility = View.VISIBLE
        }


        //Check for child comment. If comment has inner comment
        if ((list.commentChildCount?.toInt() ?: 0) >= 1) {
            // A child count of 1 or more wires the history click. Otherwise the old listener is
            // cleared, so a recycled holder does not keep the previous row's handler, and the
            // history section is hidden.
            mCommentInnerClickListeners(holder, list)
        } else {
            holder.mAdapterCommentHistoryIcon!!.setOnClickListener(null)
            hideCommentHistoryLayout(holder)
        }

        //check for clicked reply button or not
        if (!CommonHelper.mGetClickedReplyButtonCommentList(mContext, list.ticketCommentId!!)) {
            // The open state lives outside the row and is found by ticketCommentId, so a reused
            // holder shows the state of the item it now binds, not of the last one.
            hideCommentReplyLayout(holder)
        } else {
            showCommentReplyLayout(holder)
        }

        //check for More Image Icon Logic
        if (!CommonHelper.mGetClickedMoreyButtonCommentList(mContext, list.ticketCommentId!!)) {
            hideCommentMoreImagesLayout(holder)
        } else {
            showCommentMoreImagesLayout(holder)
        }

        //Reply Button Click
        holder.mAdapterCommentReplyIcon!!.setOnClickListener {
            // Opens the reply box, closes history, then reports the comment id with the tag
            // "mCommentReplyText"; ticketCommentId must parse as an Int.
            showCommentMoreImagesLayout(holder)
            hideCommentHistoryLayout(holder)
            showCommentReplyLayout(holder)
            OnClickListener!!.OnClickCompleted(list.ticketCommentId!!.toInt(), true, "mCommentReplyText")
        }


        // Closes reply and history. The attachment section opens and fills only when noOfFiles is
        // non-zero. The click is reported with "mCommentMoreText" either way.
        holder.mAdapterCommentMoreButtonText!!.setOnClickListener {
            hideCommentReplyLayout(holder)
            hideCommentHistoryLayout(holder)
            if (list.noOfFiles!!.toInt() != 0) {
                showCommentMoreImagesLayout(holder)
                mSetupCommentImageAttachmentsRecyclerView(list.imagedata!!, holder.mCommentImageAttachmentRecyclerView!!)
            }
            OnClickListener!!.OnClickCompleted(list.ticketCommentId!!.toInt(), true, "mCommentMoreText")
        }


        //Bind Change Font
        val mCustomFont: Typeface = Typeface.createFromAsset(mContext.assets, "fonts/Catamaran-Regular.ttf")
        // Loads the typeface from assets on every bind and applies it to the reply box.
        holder.mAdapterCommentEditText!!.typeface = mCustomFont

        //Toggle the send icon by comment length and warn on long comments
        holder.mCommentTextWatcher?.let { holder.mAdapterCommentEditText!!.removeTextChangedListener(it) }
        // Switches the send icon on text length, so 4 characters shows the disabled icon and 5 the
        // active one. The error toast fires on each change while the text is 1000 characters or
        // longer.
        val mCommentTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 5) {
                    holder.mSendCommentToServerIcon!!.setBackgroundResource(R.drawable.icon_sd_send_active)
                } else {
                    holder.mSendCommentToServerIcon!!.setBackgroundResource(R.drawable.icon_sd_send_disable)
                }
                if (s.length >= 1000) {
                    Toasty.error(mContext, "Comments allowed 500 characters only", Toast.LENGTH_LONG).show()
                }
            }
        }
        holder.mCommentTextWatcher = mCommentTextWatcher
        holder.mAdapterCommentEditText!!.addTextChangedListener(mCommentTextWatcher)

        //Send Cooment Text To The Server
        holder.mAdapterSendCommentToServer!!.setOnClickListener {

            // The position is captured at bind time and goes to validateCommentBox with this row's
            // model.
            validateCommentBox(holder.mAdapterCommentEditText!!, position, list)
        }

        //Bind Camera Icon Pressable
        bindAttachImageFunctionality(holder)

    }

    /**
     * A top-level comment (parentCommentId "0") opens history inline, using children filtered from
     * the locally saved history by this comment's id. Any other comment starts
     * CommentsHistoryListActivity, passing the comment as JSON and its parent id as extras.
     */
    private fun mCommentInnerClickListeners(holder: PhotoHolder, mCommentHistoryModel: CommentsList) {
        holder.mAdapterCommentHistoryIcon!!.setOnClickListener {
            if (mCommentHistoryModel.parentCommentId == "0") {
                hideCommentReplyLayout(holder)
                showCommentHistoryLayout(holder)
                // The nested adapter is a TicketCommentListAdapter built with the same outgoing
                // listener, so its rows report through the same channel.
                mSetupCommentInnerHistoryRecyclerView(CommonHelper.mGetInnerCommentHistoryList(UserSavedPreferences(mContext).getCommentHistoryListFromLocal(), mCommentHistoryModel.ticketCommentId!!), holder.mInnerCommentRecyclerView!!)
            } else {
                val intent = Intent(mContext, CommentsHistoryListActivity::class.java)
                intent.putExtra("mCommentHistoryModel", Gson().toJson(mCommentHistoryModel))
                intent.putExtra("mParentCommentId", mCommentHistoryModel.parentCommentId)
                mContext.startActivity(intent)
            }

        }
    }

    private fun bindAttachImageFunctionality(holder: PhotoHolder) {
        holder.imgCamActionAttach!!.setOnClickListener {
            // The broadcast carries no row data, so the receiver cannot tell which comment the
            // camera icon belongs to.
            mSendBroadcastToOpenCamera()
        }
    }


    private fun mSendBroadcastToOpenCamera() {
        // Only receivers registered for the action "opencamera" get this intent.
        val callCamera = Intent("opencamera")
        mContext.sendBroadcast(callCamera)
    }


    /**
     * Each show/hide pair sets visibility, typeface and text color together, so the highlighted
     * bold style marks the open section.
     */
    private fun showCommentReplyLayout(holder: PhotoHolder) {
        holder.mShowReplyCommentButtonLayout!!.visibility = View.VISIBLE
        holder.mAdapterCommentReplyIcon!!.typeface = Typeface.createFromAsset(mContext.assets, "fonts/Catamaran-Bold.ttf")
        holder.mAdapterCommentReplyIcon!!.setTextColor(mContext.resources.getColor(R.color.commandCenterBGColor))
    }


    private fun hideCommentReplyLayout(holder: PhotoHolder) {
        holder.mAdapterCommentReplyIcon!!.setTextColor(mContext.resources.getColor(R.color.light_gray))
        holder.mShowReplyCommentButtonLayout!!.visibility = View.GONE
        holder.mAdapterCommentReplyIcon!!.typeface = Typeface.createFromAsset(mContext.assets, "fonts/Catamaran-Regular.ttf")
    }

    private fun showCommentHistoryLayout(holder: PhotoHolder) {
        holder.mShowInnerCommentListHistory!!.visibility = View.VISIBLE
    }


    private fun hideCommentHistoryLayout(holder: PhotoHolder) {
        holder.mShowInnerCommentListHistory!!.visibility = View.GONE
    }


    private fun showCommentMoreImagesLayout(holder: PhotoHolder) {
        holder.mCommentImageAttachmentLayout!!.visibility = View.VISIBLE
        // Opening lets the description grow to 100 lines; hideCommentMoreImagesLayout clamps it
        // back to 2.
        holder.mCommentsDescriptions!!.setMaxLines(100)
        holder.mAdapterCommentMoreButtonText!!.typeface = Typeface.createFromAsset(mContext.assets, "fonts/Catamaran-Bold.ttf")
        holder.mAdapterCommentMoreButtonText!!.setTextColor(mContext.resources.getColor(R.color.commandCenterBGColor))
    }


    private fun hideCommentMoreImagesLayout(holder: PhotoHolder) {
        holder.mCommentImageAttachmentLayout!!.visibility = View.GONE
        holder.mCommentsDescriptions!!.setMaxLines(2)
        holder.mAdapterCommentMoreButtonText!!.typeface = Typeface.createFromAsset(mContext.assets, "fonts/Catamaran-Regular.ttf")
        holder.mAdapterCommentMoreButtonText!!.setTextColor(mContext.resources.getColor(R.color.light_gray))
    }

    /**
     * Builds a fresh adapter for each history click, from the filtered child list.
     */
    private fun mSetupCommentInnerHistoryRecyclerView(myCommentsListArrayList: ArrayList<CommentsList>, mTicketCommentRecyclerView: RecyclerView) {
        mTicketCommentListAdapter = TicketCommentListAdapter(mContext, OnClickListener!!, myCommentsListArrayList)
        setUpCommentInnerHistoryRecyclerView(mTicketCommentRecyclerView)

    }

    /**
     * Sets the adapter before notifyDataSetChanged; the notify then redraws the newly set list.
     */
    private fun setUpCommentInnerHistoryRecyclerView(mTicketCommentRecyclerView: RecyclerView) {
        mTicketCommentRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mTicketCommentRecyclerView.adapter = mTicketCommentListAdapter
        mTicketCommentRecyclerView.setHasFixedSize(true)
        mTicketCommentListAdapter!!.notifyDataSetChanged()
    }

    private fun mSetupCommentImageAttachmentsRecyclerView(myCommentsListArrayList: ArrayList<Imagedata>, mCommentImageAttachmentsRecyclerView: RecyclerView) {
        // An empty image list hides the strip instead of showing an empty horizontal list.
        if (myCommentsListArrayList.size != 0) {
            mCommentImageAttachmentsRecyclerView.visibility = View.VISIBLE
            // Passes this adapter as the listener, so attachment taps arrive in OnClickCompleted
            // below.
            mSupportCommentAttachmentAdapter = SupportCommentAttachmentAdapter(mContext, this, myCommentsListArrayList)
            setUpCommentImageAttachmentsRecyclerView(mCommentImageAttachmentsRecyclerView)
        } else {
            mCommentImageAttachmentsRecyclerView.visibility = View.GONE
        }

    }

    private fun setUpCommentImageAttachmentsRecyclerView(mCommentImageAttachmentsRecyclerView: RecyclerView) {
        // Horizontal, not reversed, so attachments scroll left to right in list order.
        mCommentImageAttachmentsRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mCommentImageAttachmentsRecyclerView.adapter = mSupportCommentAttachmentAdapter
        mCommentImageAttachmentsRecyclerView.setHasFixedSize(true)
        mSupportCommentAttachmentAdapter!!.notifyDataSetChanged()
    }


    /**
     * Any non-empty text is sent, even one character or only spaces, although the send icon turns
     * active only at 5 characters. Empty text only shows a toast.
     */
    private fun validateCommentBox(mAdapterCommentEditText: EditText, position: Int, mPostCommentModel: CommentsList) {
        if (mAdapterCommentEditText.text.toString().length > 0) {
            // Builds a channel string such as "mCommentReplyButton_Nucleus_" followed by the row's
            // comment JSON with its comments field replaced by the typed text.
            val mCommentPostChannel = "mCommentReplyButton_Nucleus_" + bindCommentPostModel(mPostCommentModel, mAdapterCommentEditText.text.toString())
            OnClickListener!!.OnClickCompleted(position, true, mCommentPostChannel)
        } else {
            Toast.makeText(mContext, "Please type a comment", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Round-trips the model through Gson JSON to get a separate object, then returns it serialized
     * again.
     */
    private fun bindCommentPostModel(mPostCommentModel: CommentsList, mCommentText: String): String {
        // This sets comments on a copy of the list item, so the row's model keeps its own text.
        val mPostCommentCopy = Gson().fromJson(Gson().toJson(mPostCommentModel), CommentsList::class.java)
        mPostCommentCopy.comments = mCommentText
        return Gson().toJson(mPostCommentCopy)
    }

    /**
     * Receives attachment taps from SupportCommentAttachmentAdapter. comingFrom is saved as the
     * attachment array in preferences and position is passed as "mClickedPosition". Any exception
     * from saving or starting the activity is caught and dropped.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String) {
        try {
            val intent = Intent(mContext, ShowAttachmentActivity::class.java)
            userSavedPreferences.setSupportAttachmentArray(comingFrom)
            intent.putExtra("mClickedPosition", position)
            mContext.startActivity(intent)
        } catch (e: Exception) {
        }
    }


}
