/*
 * Shows attachment thumbnails in a RecyclerView, built from two parallel lists: Uris, used to load
 * each image, and path strings, handed back with clicks. Each row's delete control calls
 * OnClickListenerAttachment.OnClickCompleted with the position, both list entries and the tag
 * "mDeleteImageClicked". The last row also shows a more-attachments control that sends
 * "MoreAttachment" instead. The row count comes from the Uri list, so the path list must be at
 * least as long.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.OnClickListenerAttachment
import com.renriza.nucleusapp.R

class AttachmentAdapter(private val mContext: Context,
                        private val mOnClickListener: OnClickListenerAttachment,
                        private val mTicketListArray: ArrayList<Uri>,
                        private val mTicketListPathArray:ArrayList<String>) : RecyclerView.Adapter<AttachmentAdapter.PhotoHolder>() {


    /**
     * These fields hold the same objects as the constructor parameters they are copied from.
     */
    private val myContext: Context = mContext
    private val OnClickListener: OnClickListenerAttachment = mOnClickListener


    /**
     * The holder is nested, not inner, so it keeps no reference to the adapter; each cast throws
     * if the inflated layout lacks that id.
     */
    class PhotoHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v
        var mAdapterCommentAttachmentImage: ImageView? = v.findViewById(R.id.mAdapterCommentAttachmentImage) as ImageView
        var mAttachmentDeleteLayout: RelativeLayout? = view.findViewById(R.id.mAttachmentDeleteLayout) as RelativeLayout
        var mMoreAttachThumbnailLayout: RelativeLayout? = view.findViewById(R.id.mMoreAttachThumbnailLayout) as RelativeLayout

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {

        return PhotoHolder(LayoutInflater.from(parent.context).inflate(R.layout.support_attachment_list, parent, false))
    }

    override fun getItemCount(): Int {
        return mTicketListArray.size
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {

        // The two lists are read at the same index, so their entries must stay paired.
        val mNewAttachments:Uri = mTicketListArray[position]
        val mNewPathAttachments:String = mTicketListPathArray[position]

        val options = BitmapFactory.Options()
        options.inSampleSize = 8
        // getBitmap decodes the image through the content resolver on every bind and throws if the
        // Uri cannot be opened.
        val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(myContext.getContentResolver(), mNewAttachments)


        holder.mAdapterCommentAttachmentImage!!.setImageBitmap(bitmap)

        holder.mAttachmentDeleteLayout!!.setOnClickListener {
            OnClickListener.OnClickCompleted(position, true,mNewAttachments ,mNewPathAttachments,"mDeleteImageClicked")

        }

        // With 3 items, only position 2 shows the control; the GONE branch is needed because a
        // recycled holder that was once last would otherwise keep it visible.
        if(mTicketListArray.size - 1 == position)
        {
            holder.mMoreAttachThumbnailLayout!!.visibility = View.VISIBLE
            holder.mMoreAttachThumbnailLayout!!.setOnClickListener {
                OnClickListener.OnClickCompleted(position, true,mNewAttachments ,mNewPathAttachments,"MoreAttachment")

            }
        }
        else
        {
            holder.mMoreAttachThumbnailLayout!!.visibility = View.GONE
        }

    }
}
