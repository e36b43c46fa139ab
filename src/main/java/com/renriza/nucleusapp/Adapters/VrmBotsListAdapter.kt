/*
 * Shows a list of Workforce records as RecyclerView rows built from the support_vrm_list_item
 * layout. onCreateViewHolder inflates a row, and PhotoHolder finds its child views once, when the
 * holder is created. onBindViewHolder then fills those views from the record at the given
 * position: name, type icon and logo, login time, counts, a status colour on the donut, and a
 * productivity percentage with a progress bar. Tapping a row passes its position to the supplied
 * OnClickListener. Each bind reads the record's isClicked flag to pick the selected background and
 * then resets the flag to false, so a highlight lasts only until that row is bound again.
 */
package com.renriza.nucleusapp.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Helper.RoundCornerProgressBar.RoundedHorizontalProgressBar
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.GroundStationModels.VrmModels.Workforce
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Utilities.DonutProgress

/**
 * Keeps a reference to the caller's list; getItemCount and onBindViewHolder read it directly, so
 * positions always index into that same list.
 */
class VrmBotsListAdapter(private val mContext: Context,private val vrmBotsListArray:ArrayList<Workforce>,private val mOnClickListener:OnClickListener): RecyclerView.Adapter<VrmBotsListAdapter.PhotoHolder>() {

    private val context = mContext
    val listener = mOnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false so the row gets layout params from the parent, while RecyclerView
        // itself adds the view to the hierarchy.
        return PhotoHolder(inflater.inflate(R.layout.support_vrm_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        return vrmBotsListArray.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val item = vrmBotsListArray[position]
        // A null or empty name shows the fixed "Not Available" text instead of running the
        // substring calls, which would fail on an empty string.
        if(item.botName != null && item.botName != "") {
            // Upper-cases only the first character and keeps the rest as given, for example
            // "invoiceBot" becomes "InvoiceBot"; toUpperCase uses the default locale.
            holder.txtVrmListBotName!!.text = item.botName!!.substring(0,1).toUpperCase()+ item.botName!!.substring(1)
        }
        else {
            holder.txtVrmListBotName!!.text = "Not Available"
        }

        // The human icon is chosen only for the exact strings "OnPremise" and "Remote"; "On
        // Premise" with a space, null and every other type get the robot icon.
        if(item.botType == "OnPremise" || item.botType == "Remote")
        {
            holder.mBotImageType!!.setImageResource(R.drawable.human)
        }
        else
        {
            holder.mBotImageType!!.setImageResource(R.drawable.robot)
        }

        if(item.botType != null) {
            // Clears the background first because holders are recycled; when no type below
            // matches, the previous row's logo would otherwise stay visible.
            holder.imageVrmListBotType!!.setBackgroundResource(0)
            // AFTE is the only type whose text label is hidden, since its logo stands in for it;
            // every other non-null type shows the label next to its logo.
            if (item.botType == "AFTE") {
                holder.imageVrmListBotType!!.setBackgroundResource(R.drawable.afte_logo)
                holder.txtVrmListBotType!!.visibility = GONE
            } else {
                holder.txtVrmListBotType!!.visibility = VISIBLE
            }
            if (item.botType == "UI Path") {
                holder.imageVrmListBotType!!.setBackgroundResource(R.drawable.uipath_logo)
            }
            if (item.botType == "Blue Prism") {
                holder.imageVrmListBotType!!.setBackgroundResource(R.drawable.blue_logo)
            }
            // Both spellings map to the same logo here, unlike the icon choice above.
            if (item.botType == "On Premise" || item.botType == "OnPremise") {
                holder.imageVrmListBotType!!.setBackgroundResource(R.drawable.on_premise)
            }
            if (item.botType == "Remote") {
                holder.imageVrmListBotType!!.setBackgroundResource(R.drawable.remote)
            }

            // The label text is set even for AFTE, where it stays hidden.
            holder.txtVrmListBotType!!.text = item.botType

        }
        else
        {
            // With a null type the logo is cleared, and the label is emptied but left visible, so
            // a recycled row shows no stale type.
            holder.imageVrmListBotType!!.setBackgroundResource(0)
            holder.txtVrmListBotType!!.text = ""
            holder.txtVrmListBotType!!.visibility = VISIBLE
            if(item.botType == "AFTE") {
                holder.imageVrmListBotType!!.setBackgroundResource(R.drawable.afte_logo)
            }
            holder.txtVrmListLoggedIn!!.text = ""
        }


        if(item.loggedIn != null )
        {
            holder.txtVrmListLoggedIn!!.text = item.loggedIn
        }
        else
        {
            // A missing login time shows this fixed placeholder.
            holder.txtVrmListLoggedIn!!.text = "00:00 AM"
        }

        if(item.avgProductivity != null )
        {
            // This view shows the avgProductivity value, not an inflow figure.
            holder.txtVrmListInflow!!.text = item.avgProductivity
        }
        else
        {
            holder.txtVrmListInflow!!.text = "0"
        }

        if(item.inFlow != null  )
        {
            // Shown as "inFlow / outFlow", for example "12 / 10". A null outFlow is shown as 0.
            holder.txtVrmListOutflow!!.text = item.inFlow + " / " +(item.outFlow ?: "0")
        }
        else
        {
            holder.txtVrmListOutflow!!.text = "0"
        }

        // Each of "Started" and "Idle" gets its own unfinished-stroke colour on the donut; null
        // and any other status fall through to the third colour.
        if(item.botStatus != null && item.botStatus.equals("Started"))
        {
            holder.vrmDonutProgressLoader!!.setUnfinishedStrokeColor(Color.parseColor("#4ADC61"))
        }
        else if(item.botStatus != null && item.botStatus.equals("Idle"))
        {
            holder.vrmDonutProgressLoader!!.setUnfinishedStrokeColor(Color.parseColor("#D8CB00"))
        }
        else
        {
            holder.vrmDonutProgressLoader!!.setUnfinishedStrokeColor(Color.parseColor("#EB4B1F"))
        }

        // toInt throws for text that is not a whole number, such as "12.5" or "abc", and the catch
        // below then shows the 0% fallback.
        try {
            if(item.avgProductivity != null && item.avgProductivity!!.toInt() >0) {
                // The percentage is avgProductivity out of 500, with the decimal part cut off
                // rather than rounded: "250" gives 50.0, then "50", then "50%"; "333" gives 66.6,
                // then "66%"; values above 500 give more than 100%.
                holder.txtVrmListAvgProd!!.text =
                    ((item.avgProductivity!!.toFloat() / 500) * 100).toString().split(".")[0] + "%"
                // Started and Idle rows use the rounded bar with the two theme colours, and any
                // other status uses the plain stopped bar; the unused bar is set to GONE on every
                // bind so a recycled row never shows both.
                if (item.botStatus != null && item.botStatus.equals("Started")) {
                    holder.prgVrmListAvgProductivityStarted!!.visibility = VISIBLE
                    holder.prgVrmListAvgProductivityStopped!!.visibility = GONE
                    holder.prgVrmListAvgProductivityStarted!!.setProgressColors(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.horizontal_progress_background,
                            null
                        ),
                        ResourcesCompat.getColor(context.resources, R.color.horizontal_progress, null)
                    )
                    holder.prgVrmListAvgProductivityStarted!!.max = 100
                    // Uses the same truncated value as the text, so the bar and the label always
                    // agree.
                    holder.prgVrmListAvgProductivityStarted!!.progress =
                        ((item.avgProductivity!!.toFloat() / 500) * 100).toString()
                            .split(".")[0].toInt()
                } else if (item.botStatus != null && item.botStatus.equals("Idle")) {
                    holder.prgVrmListAvgProductivityStarted!!.visibility = VISIBLE
                    holder.prgVrmListAvgProductivityStopped!!.visibility = GONE
                    holder.prgVrmListAvgProductivityStarted!!.setProgressColors(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.horizontal_progress_background,
                            null
                        ),
                        ResourcesCompat.getColor(context.resources, R.color.horizontal_progress, null)
                    )
                    holder.prgVrmListAvgProductivityStarted!!.max = 100
                    holder.prgVrmListAvgProductivityStarted!!.progress =
                        ((item.avgProductivity!!.toFloat() / 500) * 100).toString()
                            .split(".")[0].toInt()
                } else {
                    holder.prgVrmListAvgProductivityStopped!!.visibility = VISIBLE
                    holder.prgVrmListAvgProductivityStarted!!.visibility = GONE

                    // The stopped bar keeps its layout colours; only its max and progress are set.
                    holder.prgVrmListAvgProductivityStopped!!.max = 100
                    holder.prgVrmListAvgProductivityStopped!!.progress =
                        ((item.avgProductivity!!.toFloat() / 500) * 100).toString()
                            .split(".")[0].toInt()
                }
            }
            else
            {
                // A zero or negative value, or a null one, shows the rounded bar at 0, resets the
                // donut progress to 0 and shows "0%".
                holder.prgVrmListAvgProductivityStarted!!.visibility = VISIBLE
                holder.prgVrmListAvgProductivityStopped!!.visibility = GONE
                holder.prgVrmListAvgProductivityStarted!!.setProgressColors(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.horizontal_progress_background,
                        null
                    ),
                    ResourcesCompat.getColor(context.resources, R.color.horizontal_progress, null)
                )
                holder.vrmDonutProgressLoader!!.setProgress(0f)
                holder.prgVrmListAvgProductivityStarted!!.progress = 0
                holder.txtVrmListAvgProd!!.text = "0%"
            }
        }
        catch (ex:Exception)
        {
            // Any exception in the block above, not only a parse failure, ends in the same zero
            // display as the branch above it.
            holder.prgVrmListAvgProductivityStarted!!.visibility = VISIBLE
            holder.prgVrmListAvgProductivityStopped!!.visibility = GONE
            holder.prgVrmListAvgProductivityStarted!!.setProgressColors(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.horizontal_progress_background,
                    null
                ),
                ResourcesCompat.getColor(context.resources, R.color.horizontal_progress, null)
            )
            holder.vrmDonutProgressLoader!!.setProgress(0f)
            holder.prgVrmListAvgProductivityStarted!!.progress = 0
            holder.txtVrmListAvgProd!!.text = "0%"
        }
        // The position sent to the listener is the one this bind received, together with the fixed
        // value true.
        holder.itemView.setOnClickListener(View.OnClickListener {
            listener.OnClickCompleted(position,true)
        })

        // isClicked must be non-null here, or the !! throws. It is cleared in both branches, so a
        // caller that wants a row highlighted must set it to true and then rebind that row.
        if(item.isClicked!!) {
            holder.itemView.setBackgroundResource(R.drawable.round_corner_bg_vrm_selected)
            item.isClicked =false
        }
        else
        {
            holder.itemView.setBackgroundResource(R.drawable.round_corner_bg_vrm)
            item.isClicked =false
        }
    }

    /**
     * Finds every child view once at construction; each cast throws if the layout lacks that id or
     * the view there has a different type.
     */
    class PhotoHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
        private val view = v

        var convertView: RelativeLayout? = view.findViewById<View>(R.id.convertView) as RelativeLayout
        var txtVrmListBotName: TextView? = view.findViewById<View>(R.id.txtVrmListBotName) as TextView
        var mBotImageType: ImageView? = view.findViewById<View>(R.id.mBotImageType) as ImageView
        var imageVrmListBotType: ImageView? = view.findViewById<View>(R.id.imageVrmListBotType) as ImageView
        var txtVrmListLoggedIn: TextView? = view.findViewById<View>(R.id.txtVrmListLoggedIn) as TextView
        var txtVrmListBotType: TextView? = view.findViewById<View>(R.id.txtVrmListBotType) as TextView
        var txtVrmListInflow: TextView? = view.findViewById<View>(R.id.txtVrmListInflow) as TextView
        var txtVrmListOutflow: TextView? = view.findViewById<View>(R.id.txtVrmListOutflow) as TextView
        var txtVrmListAvgProd: TextView? = view.findViewById<View>(R.id.txtVrmListAvgProd) as TextView
        var vrmDonutProgressLoader: DonutProgress? = view.findViewById<View>(R.id.vrmDonutProgressLoader) as DonutProgress
        /**
         * The started bar is the custom rounded type that accepts setProgressColors, while the
         * stopped bar is a plain ProgressBar.
         */
        var prgVrmListAvgProductivityStarted: RoundedHorizontalProgressBar? = view.findViewById<View>(R.id.prgVrmListAvgProductivityStarted) as RoundedHorizontalProgressBar
        var prgVrmListAvgProductivityStopped: ProgressBar? = view.findViewById<View>(R.id.prgVrmListAvgProductivityStopped) as ProgressBar


        override fun onClick(view: View) {
            itemView.context
            adapterPosition
        }

        companion object {
            private val PHOTO_KEY = "PHOTO"
        }
    }
}
