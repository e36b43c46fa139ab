/*
 * Renders CommentsList items as rows of the support_ticket_comments_list layout, with the author,
 * date, body, reply count, an expandable attachment strip, an inline reply box and a replies
 * toggle. Rows are recycled, so each bind reads the expanded Reply and More state back from
 * CommonHelper by ticketCommentId and sets every view state again. Taps are reported to the owner
 * through OnClickListener.OnClickCompleted as a position or id plus a tag string, and a posted
 * reply carries a JSON copy of the row's model. Replies open either as another
 * ChildCommentListAdapter nested in the row or in CommentsHistoryListActivity. Attachment taps
 * come back to this adapter's own OnClickCompleted, which saves the tag string and opens
 * ShowAttachmentActivity.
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

import es.dmoral.toasty.Toasty

class ChildCommentListAdapter : RecyclerView.Adapter<ChildCommentListAdapter.PhotoHolder>, OnClickListenerComment {
    private val mContext: Context
    private val mOnClickListener: OnClickListenerComment
    private val mTicketListArray: ArrayList<CommentsList>
    private val mParentCommentId: String
    /**
     * Holds only the most recently built attachment adapter and is shared by all rows, so
     * setUpCommentImageAttachmentsRecyclerView must run straight after it is reassigned.
     */
    private var mSupportCommentAttachmentAdapter: SupportCommentAttachmentAdapter? = null
    /**
     * Holds only the most recently built nested replies adapter and is shared by all rows, like
     * the attachment adapter above.
     */
    private var mTicketCommentListAdapter: ChildCommentListAdapter? = null
    private val mContexts:Context
    /**
     * Used only by OnClickCompleted, while the replies tap reads history through a fresh
     * UserSavedPreferences instance.
     */
    private val userSavedPreferences: UserSavedPreferences

    /**
     * Each item's parentCommentId is compared with this value to choose between inline replies and
     * the history screen.
     */
    private val mParentLocalCommentId:String
    /**
     * Holds the same object as mOnClickListener, and every row callback and nested adapter goes
     * through this field.
     */
    private val OnClickListener:OnClickListenerComment

    constructor(mContext: Context, mOnClickListener: OnClickListenerComment, mTicketListArray: ArrayList<CommentsList>,mParentCommentId: String) : super() {
        this.mContext = mContext
        this.mOnClickListener = mOnClickListener
        this.mTicketListArray = mTicketListArray
        this.mParentCommentId = mParentCommentId
        this.mContexts=mContext
        this.userSavedPreferences=UserSavedPreferences(mContexts)
        this.mParentLocalCommentId=mParentCommentId
        this.OnClickListener=mOnClickListener

    }

    /**
     * Passing false for attachToRoot leaves adding the row view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_ticket_comments_list, parent, false)
        return PhotoHolder(view)
    }

    override fun getItemCount(): Int {
        return this.mTicketListArray.size
    }

    /**
     * Each branch below sets both outcomes, visible or gone and listener or null, so no state from
     * an item bound earlier to this recycled holder is left behind.
     */
    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val list = mTicketListArray[position]
        if (list.createdUserName != null) {
            // The name is recased, so "sUPPORT" is shown as "Support", and substring(0, 1) needs a
            // name at least one character long.
            val firstCharacterCreatedUserName = list.createdUserName?.substring(0, 1)!!.toUpperCase()
            val restCharacterCreatedUserName = list.createdUserName?.substring(1)!!.toLowerCase()
            holder.mTicketCommentedBy.setText(firstCharacterCreatedUserName + restCharacterCreatedUserName)
        } else {
            holder.mTicketCommentedBy.setText("No name(00000)")
        }
        if (list.createdDate != null) {
            holder.mCommentCreatedDate.setText(list.createdDate)
        } else {
            holder.mCommentCreatedDate.setText("Apr 20 2020 09:06:33")
        }

        if (list.comments != null) {
            holder.mCommentsDescriptions.setText(list.comments)
        } else {
            holder.mCommentsDescriptions.setText("Not Available")
        }
        if (list.commentChildCount!= null) {
            // commentChildCount is shown as it is given, and further down it is also parsed with
            // toInt to decide whether the replies toggle works.
            holder.mCommentAdapterChildCount.setText(list.commentChildCount)
        } else {
            holder.mCommentAdapterChildCount.setText("0")
        }
        // The more button shows when the comment has attachments or is 100 characters or longer.
        // For example, 0 files and 80 characters hides it, and 0 files and 120 characters shows
        // it. A missing noOfFiles counts as 0 and missing comments count as empty.
        if ((list.noOfFiles?.toInt() ?: 0) == 0) {
            if ((list.comments?.length ?: 0) < 100) {
                holder.mAdapterCommentMoreButtonText.visibility = View.GONE
            } else {
                holder.mAdapterCommentMoreButtonText.visibility = View.VISIBLE
            }
        } else {
            holder.mAdapterCommentMoreButtonText.visibility = View.VISIBLE
        }
        // The history tap is wired only when there is at least one reply. A missing
        // commentChildCount counts as 0, and a present one must parse as a number.
        if ((list.commentChildCount?.toInt() ?: 0) >= 1) {
            mCommentInnerClickListeners(holder, list)
        } else {
            holder.mAdapterCommentHistoryIcon.setOnClickListener(null)
            hideCommentHistoryLayout(holder)
        }

        // The expanded state is kept in CommonHelper under ticketCommentId, so a row that scrolls
        // away and back reopens as it was, and ticketCommentId must be non-null for both lookups.
        if (!CommonHelper.mGetClickedReplyButtonCommentList(mContext,list.ticketCommentId!!)) {
            hideCommentReplyLayout(holder)
        } else {
            showCommentReplyLayout(holder)
        }
        if (!CommonHelper.mGetClickedMoreyButtonCommentList(mContext,list.ticketCommentId!!)) {
            hideCommentMoreImagesLayout(holder)
        } else {
            showCommentMoreImagesLayout(holder)
        }
        // A Reply tap also expands the More panel and closes the replies list, and the reported id
        // is ticketCommentId parsed with toInt, so it must be numeric.
        holder.mAdapterCommentReplyIcon.setOnClickListener {
            showCommentMoreImagesLayout(holder)
            hideCommentHistoryLayout(holder)
            showCommentReplyLayout(holder)
            OnClickListener.OnClickCompleted(list.ticketCommentId!!.toInt(), true, "mCommentReplyText")
        }
        // Every More tap is reported with "mCommentMoreText", but only a non-zero noOfFiles
        // expands the panel and builds the attachment strip here, and here noOfFiles and imagedata
        // must be non-null.
        holder.mAdapterCommentMoreButtonText.setOnClickListener {
            hideCommentReplyLayout(holder)
            hideCommentHistoryLayout(holder)
            OnClickListener.OnClickCompleted(list.ticketCommentId!!.toInt(), true, "mCommentMoreText")
            if (list.noOfFiles!!.toInt() != 0) {
                showCommentMoreImagesLayout(holder)
                mSetupCommentImageAttachmentsRecyclerView(list.imagedata!!, holder.mCommentImageAttachmentRecyclerView)
            }
        }

        // The typeface is loaded from assets again on each bind, and the reply box uses the
        // regular weight.
        val typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Catamaran-Regular.ttf")
        holder.mAdapterCommentEditText.setTypeface(typeface)

        // The holder's EditText survives recycling, so the watcher from the earlier bind is
        // removed first, otherwise watchers would pile up and all fire on each keystroke.
        holder.mCommentTextWatcher?.let { holder.mAdapterCommentEditText.removeTextChangedListener(it) }
        val mCommentTextWatcher = object:TextWatcher{
            override fun afterTextChanged(arg0: Editable) {

            }
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
            // The send icon turns active at 5 characters or more, so 4 characters show it disabled
            // and 5 show it active, and an error toast appears on each change once the length
            // reaches 1000.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if(cs.length>=5){
                    holder.mSendCommentToServerIcon.setBackgroundResource(R.drawable.icon_sd_send_active)
                } else {
                    holder.mSendCommentToServerIcon.setBackgroundResource(R.drawable.icon_sd_send_disable)
                }
                if (cs.length>=1000){
                    Toasty.error(mContext, "Comments allowed 500 characters only", Toast.LENGTH_LONG).show()
                }
            }

        }
        holder.mCommentTextWatcher = mCommentTextWatcher
        holder.mAdapterCommentEditText.addTextChangedListener(mCommentTextWatcher)

        // The position captured here is the index at this bind, and it is the one reported when
        // the reply is sent.
        holder.mAdapterSendCommentToServer.setOnClickListener {
            validateCommentBox(holder.mAdapterCommentEditText,position,list)

        }

        bindAttachImageFunctionality(holder)
    }

    /**
     * Any non-empty text is sent, even below the 5 characters that light the send icon, and the
     * owner receives the tag "mCommentReplyButton_Nucleus_" followed by the JSON model with the
     * text set as comments.
     */
    private fun validateCommentBox(mAdapterCommentEditText: EditText, position: Int,mPostCommentModel:CommentsList) {
        if (mAdapterCommentEditText.text.toString().length>0) {
            val mCommentModel = bindCommentPostModel(mPostCommentModel, mAdapterCommentEditText.text.toString())
            OnClickListener.OnClickCompleted(position, true, "mCommentReplyButton_Nucleus_$mCommentModel")
        } else {
            Toast.makeText(mContext, "Please type a comment", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * This is installed only for rows whose commentChildCount is at least 1, and rows without
     * replies have their listener cleared in onBindViewHolder.
     */
    private fun mCommentInnerClickListeners(holder: PhotoHolder, mCommentHistoryModel: CommentsList) {
        holder.mAdapterCommentHistoryIcon.setOnClickListener {
            hideCommentReplyLayout(holder)
            showCommentHistoryLayout(holder)
            // Direct replies of the parent comment are shown inline, deeper ones open the history screen
            if(mParentLocalCommentId.equals(mCommentHistoryModel.parentCommentId)) {
                // The saved history list is read fresh on each tap and narrowed by CommonHelper to
                // the entries for this comment's ticketCommentId.
                val lists=UserSavedPreferences(mContext).getCommentHistoryListFromLocal()
                val mGetListFromLocal=CommonHelper.mGetInnerCommentHistoryList(lists,mCommentHistoryModel.ticketCommentId!!)
                mSetupCommentInnerHistoryRecyclerView(mGetListFromLocal, holder.mInnerCommentRecyclerView)
            }
            else{
                // The history screen gets the whole model as Gson JSON plus its parentCommentId as
                // extras.
                val mIntent = Intent(mContext, CommentsHistoryListActivity::class.java)
                mIntent.putExtra("mCommentHistoryModel", Gson().toJson(mCommentHistoryModel))
                mIntent.putExtra("mParentCommentId", mCommentHistoryModel.parentCommentId)
                mContext.startActivity(mIntent)
            }
        }
    }

    /**
     * The attach icon does not open a camera itself, and each tap only sends a broadcast.
     */
    private fun bindAttachImageFunctionality(holder: PhotoHolder) {
        holder.imgCamActionAttach.setOnClickListener(View.OnClickListener {
            mSendBroadcastToOpenCamera()

        })

    }

    /**
     * The broadcast uses the action "opencameras" with no extras, so a receiver registered for
     * that action cannot tell which row it came from.
     */
    private fun mSendBroadcastToOpenCamera() {
        val CameraBroadcast = Intent("opencameras")
        mContext.sendBroadcast(CameraBroadcast)
    }

    /**
     * The bold font and commandCenterBGColor mark the Reply label as active, and
     * hideCommentReplyLayout restores the regular font and light_gray.
     */
    @SuppressLint("ResourceType")
    private fun showCommentReplyLayout(holder: PhotoHolder) {
        holder.mShowReplyCommentButtonLayout.visibility = View.VISIBLE
        val typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Catamaran-Bold.ttf")
        holder.mAdapterCommentReplyIcon.setTypeface(typeface)
        holder.mAdapterCommentReplyIcon.setTextColor(mContext.getResources().getColor(R.color.commandCenterBGColor))
    }

    private fun hideCommentReplyLayout(holder: PhotoHolder) {
        holder.mAdapterCommentReplyIcon.setTextColor(mContext.getResources().getColor(R.color.light_gray))
        holder.mShowReplyCommentButtonLayout.visibility = View.GONE
        val typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Catamaran-Regular.ttf")
        holder.mAdapterCommentReplyIcon.setTypeface(typeface)
    }

    private fun showCommentHistoryLayout(holder: PhotoHolder) {
        holder.mShowInnerCommentListHistory.visibility = View.VISIBLE
    }

    private fun hideCommentHistoryLayout(holder: PhotoHolder) {
        holder.mShowInnerCommentListHistory.visibility = View.GONE
    }

    /**
     * Expanding lets the description grow to 100 lines and marks the More label as active with the
     * bold font and commandCenterBGColor.
     */
    @SuppressLint("ResourceType")
    private fun showCommentMoreImagesLayout(holder: PhotoHolder) {
        holder.mCommentImageAttachmentLayout.visibility = View.VISIBLE
        holder.mCommentsDescriptions.setMaxLines(100)
        val typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Catamaran-Bold.ttf")
        holder.mAdapterCommentMoreButtonText.setTypeface(typeface)
        holder.mAdapterCommentMoreButtonText.setTextColor(mContext.getResources().getColor(R.color.commandCenterBGColor))
    }

    /**
     * Collapsing clips the description back to 2 lines and restores the regular font and
     * light_gray on the More label.
     */
    private fun hideCommentMoreImagesLayout(holder: PhotoHolder) {
        holder.mCommentImageAttachmentLayout.visibility = View.GONE
        holder.mCommentsDescriptions.setMaxLines(2)
        val typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Catamaran-Regular.ttf")
        holder.mAdapterCommentMoreButtonText.setTypeface(typeface)
        holder.mAdapterCommentMoreButtonText.setTextColor(mContext.getResources().getColor(R.color.light_gray))
    }

    /**
     * All row views are looked up once when the row is inflated, and mCommentTextWatcher records
     * the watcher now attached to the reply box so the next bind can remove it.
     */
    class PhotoHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v
        var mTicketCommentedBy : TextView= view.findViewById(R.id.mTicketCommentedBy) as TextView
        var mCommentCreatedDate : TextView = view.findViewById(R.id.mCommentCreatedDate) as TextView
        var mCommentsDescriptions : TextView = view.findViewById(R.id.mCommentsDescriptions) as TextView
        var mAdapterCommentReplyIcon : TextView = view.findViewById(R.id.mAdapterCommentReplyIcon) as TextView
        var mAdapterCommentHistoryIcon : RelativeLayout = view.findViewById(R.id.mAdapterCommentHistoryIcon) as RelativeLayout
        var imgCamActionAttach : ImageView   = view.findViewById(R.id.imgCamActionAttach) as ImageView
        var mCommentAdapterChildCount : TextView    = view.findViewById(R.id.mCommentAdapterChildCount) as TextView
        var mAdapterCommentMoreButtonText : TextView    = view.findViewById(R.id.mAdapterCommentMoreButtonText) as TextView
        var mShowReplyCommentButtonLayout : LinearLayout    = view.findViewById(R.id.mShowReplyCommentButtonLayout) as LinearLayout
        var mAdapterSendCommentToServer : RelativeLayout    = view.findViewById(R.id.mAdapterSendCommentToServer) as RelativeLayout
        var mSendCommentToServerIcon : ImageView    = view.findViewById(R.id.mSendCommentToServerIcon) as ImageView
        var mAdapterCommentEditText : EditText    = view.findViewById(R.id.mAdapterCommentEditText) as EditText
        var mShowInnerCommentListHistory : LinearLayout    = view.findViewById(R.id.mShowInnerCommentListHistory) as LinearLayout
        var mCommentImageAttachmentLayout : LinearLayout    = view.findViewById(R.id.mCommentImageAttachmentLayout) as LinearLayout
        var mCommentImageAttachmentRecyclerView : RecyclerView    = view.findViewById(R.id.mCommentImageAttachmentRecyclerView) as RecyclerView
        var mInnerCommentRecyclerView : RecyclerView    = view.findViewById(R.id.mInnerCommentRecyclerView) as RecyclerView
        var mCommentTextWatcher : TextWatcher? = null
    }





    /**
     * Each replies tap builds a new nested adapter with "" as its parent id and the same listener,
     * so clicks in nested rows reach the same owner. In it, inline replies open only for items
     * whose parentCommentId equals "", and other items go to the history screen.
     */
    private fun mSetupCommentInnerHistoryRecyclerView(myCommentsListArrayList: java.util.ArrayList<CommentsList>, mTicketCommentRecyclerView: RecyclerView) {
        mTicketCommentListAdapter = ChildCommentListAdapter(mContext, OnClickListener, myCommentsListArrayList,"")
        setUpCommentInnerHistoryRecyclerView(mTicketCommentRecyclerView)
    }

    /**
     * A vertical LinearLayoutManager is set before the adapter is attached, and
     * notifyDataSetChanged then refreshes the list.
     */
    private fun setUpCommentInnerHistoryRecyclerView(mTicketCommentRecyclerView: RecyclerView) {
        val GroupLinearLayoutManager: RecyclerView.LayoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext)
        mTicketCommentRecyclerView.setLayoutManager(GroupLinearLayoutManager)
        mTicketCommentRecyclerView.adapter = mTicketCommentListAdapter
        mTicketCommentRecyclerView.setHasFixedSize(true)
        mTicketCommentListAdapter!!.notifyDataSetChanged()
    }


    /**
     * An empty imagedata list hides the strip, and a non-empty one builds a new attachment adapter
     * with this adapter as its click listener, so attachment taps arrive at OnClickCompleted
     * below.
     */
    private fun mSetupCommentImageAttachmentsRecyclerView(myCommentsListArrayList: java.util.ArrayList<Imagedata>, mCommentImageAttachmentsRecyclerView: RecyclerView) {
        if (myCommentsListArrayList.size != 0) {
            mCommentImageAttachmentsRecyclerView.visibility = View.VISIBLE
            mSupportCommentAttachmentAdapter = SupportCommentAttachmentAdapter(mContext,this, myCommentsListArrayList)
            setUpCommentImageAttachmentsRecyclerView(mCommentImageAttachmentsRecyclerView)
        } else {
            mCommentImageAttachmentsRecyclerView.visibility = View.GONE
        }
    }

    /**
     * The strip scrolls horizontally, and it shows whichever adapter
     * mSupportCommentAttachmentAdapter holds at the moment of this call.
     */
    private fun setUpCommentImageAttachmentsRecyclerView(mCommentImageAttachmentsRecyclerView: RecyclerView) {
        mCommentImageAttachmentsRecyclerView.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        mCommentImageAttachmentsRecyclerView.adapter = mSupportCommentAttachmentAdapter
        mCommentImageAttachmentsRecyclerView.setHasFixedSize(true)
        mSupportCommentAttachmentAdapter!!.notifyDataSetChanged()
    }

    private fun bindCommentPostModel(mPostCommentModel: CommentsList, mCommentText: String): String {
        // This sets comments on a copy of the bound list item, so the row's model keeps its own
        // text and only the copy holds the draft text when it is serialized.
        val mPostCommentCopy = Gson().fromJson(Gson().toJson(mPostCommentModel), CommentsList::class.java)
        mPostCommentCopy.comments=mCommentText
        // The returned string is the whole copy serialized, and validateCommentBox appends it
        // after the reply tag.
        val postTicketCommentTList = Gson().toJson(mPostCommentCopy)
        return postTicketCommentTList
    }

    /**
     * Attachment taps from the strips built above arrive here, and the flag is ignored. comingFrom
     * is saved as the attachment array before ShowAttachmentActivity starts, so the data is stored
     * before that screen opens, and the tapped position is passed as "mClickedPosition".
     */
    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String) {
        var intent=Intent(mContext,ShowAttachmentActivity::class.java)
        userSavedPreferences.setSupportAttachmentArray(comingFrom)
        intent.putExtra("mClickedPosition",position)
        mContext.startActivity(intent)
    }
}
