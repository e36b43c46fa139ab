/*
 * Shows a row of image attachments in a RecyclerView. Each row turns the Imagedata's value into a
 * picture for its ImageView through CommonHelper. Tapping an image sends its position and the
 * whole attachment list, as JSON made with Gson, to the OnClickListenerComment passed in.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerComment
import com.renriza.nucleusapp.Model.Support.Imagedata
import com.renriza.nucleusapp.R

class SupportCommentAttachmentAdapter(private val mContext: Context, private val mOnClickListener: OnClickListenerComment, private val mTicketListArray: ArrayList<Imagedata>) : RecyclerView.Adapter<SupportCommentAttachmentAdapter.PhotoHolder>() {

    /**
     * These are nullable copies of the constructor arguments, but init always assigns them, so the
     * later !! on them does not throw.
     */
    private val myContext: Context?
    private val OnClickListener: OnClickListenerComment?

    init {
        myContext = mContext
        OnClickListener = mOnClickListener

    }


    class PhotoHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v

        var mAdapterttt: TextView? = null
        /**
         * The cast relies on support_comment_attachment_list having a view with this id.
         * mAdapterttt is never assigned in this file.
         */
        var mAdapterCommentAttachmentImage: ImageView? = v.findViewById<View>(R.id.mAdapterCommentAttachmentImage) as ImageView


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.support_comment_attachment_list, parent, false)
        return PhotoHolder(inflatedView)
    }

    override fun getItemCount(): Int {

        return mTicketListArray.size
    }


    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {

        val imagedata = mTicketListArray[position]
        // An empty value skips the decoding, so a recycled holder keeps the image it showed
        // before.
        if (imagedata.value != "") {
            CommonHelper.mGetBase64EncodedStringToDecodedFile(myContext!!, imagedata.value!!, holder.mAdapterCommentAttachmentImage!!)

        }
        // The tap handler captures position at bind time. It always passes true and the full list;
        // for example, three attachments give a three-element JSON array whichever image was
        // tapped.
        holder.mAdapterCommentAttachmentImage!!.setOnClickListener {
            OnClickListener!!.OnClickCompleted(position, true, Gson().toJson(mTicketListArray))

        }

    }


}
