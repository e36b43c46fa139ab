/*
 * Binds a list of FaqChild entries to support-list rows. Each row shows the question and either a
 * forward icon or a down icon that expands the description. onBindViewHolder picks the icon from
 * the item's children, its description and the comingFromSupportPage preference, then wires two
 * click handlers. A row click stores the clicked FAQ data in UserSavedPreferences, then either
 * reports JSON to the OnClickListenerSupport or toggles the description in place.
 * showAndHideDescriptions flips each item's isDescOpened flag, so callers set that flag first to
 * choose the direction.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerSupport
import com.renriza.nucleusapp.Model.Support.FaqChild
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences

/**
 * mContext1 serves only as the Context for preferences and font assets, and mContext is the click
 * listener. The list is held by reference and sent whole as JSON on navigating clicks.
 */
class SupportItemsRecyclerAdapter(private val mContext1: Context, private val mContext: OnClickListenerSupport,
                                  internal var expenseGridSubcategories: List<FaqChild>) :
    RecyclerView.Adapter<SupportItemsRecyclerAdapter.MyViewHolder>() {

    private val listener = mContext
    private val savedContext = mContext1
    /**
     * Adapter-wide scratch value, overwritten on every bind with that row's faqId, so it holds no
     * per-row state.
     */
    private var clickedFaqLocal : String? = null
    private var clickedFaqCount : Int? = 0

    /**
     * Looks each row view up once, so rebinding only sets text, visibility and listeners.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val mSupportName: TextView = view.findViewById(R.id.mSupportName)
        val mSupportFaqDescriptions : TextView = view.findViewById(R.id.mSupportFaqDescriptions)
        val mSimulatorForwardIcon: ImageView = view.findViewById(R.id.mSimulatorForwardIcon)
        val icon_arrow_down: ImageView = view.findViewById(R.id.icon_arrow_down)
        val mSimulatorViewLine: View = view.findViewById(R.id.mSimulatorViewLine)
        val mSimulatorDownIcon: RelativeLayout = view.findViewById(R.id.mSimulatorDownIcon)
        val mSupportFaqDescriptionsLayout : LinearLayout = view.findViewById(R.id.mSupportFaqDescriptionsLayout)
        /**
         * The bgView background is the click target for the whole row.
         */
        val mView: View = view.findViewById(R.id.bgView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_support_items, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val gridExpanseCategory = expenseGridSubcategories[position]
        // Throws if faqId is null, so every bound item needs an id, and the click handlers'
        // faqId!! rely on this.
        clickedFaqLocal = gridExpanseCategory.faqId!!
        if (gridExpanseCategory.faqQuestion != "") {
            holder.mSupportName.text = gridExpanseCategory.faqQuestion
        } else {
            holder.mSupportName.text = gridExpanseCategory.faqQuestion
        }

        // Children present, or the preference equal to "SupportPage1", gives the forward icon.
        // Otherwise a non-empty description gives the down icon, and an empty or null one gives
        // the forward icon.
        if(gridExpanseCategory.faqChild!=null && gridExpanseCategory.faqChild?.size != 0) {
            holder.mSimulatorForwardIcon.visibility = View.VISIBLE
            holder.mSimulatorDownIcon.visibility = View.GONE
        }else{
            // The !! throws if comingFromSupportPage has never been stored.
            val hasSubLevels = UserSavedPreferences(savedContext).comingFromSupportPage
            if(hasSubLevels!!.equals("SupportPage1")){
                holder.mSimulatorForwardIcon.visibility = View.VISIBLE
                holder.mSimulatorDownIcon.visibility = View.GONE
            }else{
                if(gridExpanseCategory.faqDescription!=null && gridExpanseCategory.faqDescription!=""){
                    holder.mSimulatorForwardIcon.visibility = View.GONE
                    holder.mSimulatorDownIcon.visibility = View.VISIBLE
                } else {
                    holder.mSimulatorDownIcon.visibility = View.GONE
                    holder.mSimulatorForwardIcon.visibility = View.VISIBLE
                }
            }
        }

        // All preference writes finish before the listener is notified. They go in this order: id,
        // then name and application id for id-less items, then ticket type id.
        holder.mView.setOnClickListener { view: View ->
            if(gridExpanseCategory.faqId != ""){
                UserSavedPreferences(savedContext).setClickedFaqId(gridExpanseCategory.faqId!!)
            }else{
                // An empty faqId is stored as "0".
                UserSavedPreferences(savedContext).setClickedFaqId("0")
            }

            if(gridExpanseCategory.faqId == ""){
                UserSavedPreferences(savedContext).setClickedFaqName(gridExpanseCategory.faqQuestion!!)
                UserSavedPreferences(savedContext).setClickedFaqApplicationId(gridExpanseCategory.applicationId)
            }


            // An item without its own ticketTypeId gets the id found under "Others" in the locally
            // stored typeList.
            if(gridExpanseCategory.ticketTypeId != null) {
                UserSavedPreferences(savedContext).setClickedTicketTypeId(gridExpanseCategory.ticketTypeId!!)
            } else  {
                UserSavedPreferences(savedContext).setClickedTicketTypeId(
                    CommonHelper.mGetTicketTypeIdFromLocal(
                        UserSavedPreferences(savedContext).typeList,"Others")
                )
            }
            if(gridExpanseCategory.faqId != ""){
                UserSavedPreferences(savedContext).setClickedFaqId(gridExpanseCategory.faqId!!)
            }else{
                UserSavedPreferences(savedContext).setClickedFaqId("0")
            }
            val hasSubLevels = UserSavedPreferences(savedContext).comingFromSupportPage
            if(hasSubLevels!!.equals("SupportPage1")){
                // A missing faqChild counts as none. A row with children sends them serialized,
                // otherwise the row itself. Both calls also send the whole current list.
                if((gridExpanseCategory.faqChild?.size ?: 0) != 0) {
                    listener.OnClickCompleted(Gson().toJson(gridExpanseCategory.faqChild), Gson().toJson(expenseGridSubcategories))
                }else{
                    listener.OnClickCompleted(Gson().toJson(gridExpanseCategory), Gson().toJson(expenseGridSubcategories))
                }
            }else{
                // In any other mode, a row with children forwards them. A leaf with a description
                // expands in place and reports empty strings. A leaf without one switches the mode
                // to "SupportPage1" before forwarding itself, so later binds show leaves with the
                // forward icon.
                if((gridExpanseCategory.faqChild?.size ?: 0) != 0) {
                    listener.OnClickCompleted(Gson().toJson(gridExpanseCategory.faqChild), Gson().toJson(expenseGridSubcategories))
                }else{
                    if(gridExpanseCategory.faqDescription!=null && gridExpanseCategory.faqDescription!=""){
                        listener.OnClickCompleted("","")
                        showAndHideDescriptions(gridExpanseCategory, holder)
                    } else {
                        UserSavedPreferences(savedContext).setComingFromSupportPage("SupportPage1")
                        listener.OnClickCompleted(Gson().toJson(gridExpanseCategory),Gson().toJson(expenseGridSubcategories))
                    }
                }
            }

        }

        // Reads the stored clicked id back into the shared field, then toggles only this row.
        holder.mSimulatorDownIcon.setOnClickListener {
            clickedFaqLocal = UserSavedPreferences(savedContext).clickedFaqId!!

            showAndHideDescriptions(gridExpanseCategory,holder)
            listener.OnClickCompleted("","")
        }

        // A leaf FAQ that was the last one clicked is shown expanded, all others collapsed
        if ((gridExpanseCategory.faqChild?.size ?: 0) == 0 && clickedFaqLocal!=null && clickedFaqLocal!="" && clickedFaqLocal == UserSavedPreferences(savedContext).clickedFaqId) {
            // Example: with saved id "12", a leaf with faqId "12" has its flag forced false here,
            // so the toggle opens it (arrow up, bold name) and leaves it true. A row with faqId
            // "7" gets true, so the toggle closes it and leaves it false.
            gridExpanseCategory.isDescOpened = false
            showAndHideDescriptions(gridExpanseCategory,holder)
        } else {
            gridExpanseCategory.isDescOpened = true
            showAndHideDescriptions(gridExpanseCategory,holder)
        }
    }

    override fun getItemCount(): Int {
        // Row count is read from the current list each time RecyclerView asks.
        return expenseGridSubcategories.size
    }


    private fun showAndHideDescriptions(gridExpanseCategory: FaqChild, holder: MyViewHolder){
        // Only an explicit false opens, and a null flag takes the closing branch like true. Each
        // call leaves the flag opposite to how it found it.
        if (gridExpanseCategory.isDescOpened == false) {

            holder.icon_arrow_down.setBackgroundResource(R.drawable.icon_arrow_up)
            if (gridExpanseCategory.faqDescription != "") {
                holder.mSupportFaqDescriptions.text = gridExpanseCategory.faqDescription
            } else {
                holder.mSupportFaqDescriptions.text = gridExpanseCategory.faqDescription
            }
            // The typeface is loaded from assets on every open. Bold marks the open row, and the
            // regular face below marks a closed one.
            var typeFace =
                Typeface.createFromAsset(mContext1.getAssets(), "fonts/Catamaran-Bold.ttf")
            holder.mSupportName.setTypeface(typeFace)
            holder.mSupportFaqDescriptionsLayout.visibility = View.VISIBLE
            gridExpanseCategory.isDescOpened = true
        } else {
            holder.icon_arrow_down.setBackgroundResource(R.drawable.icon_arrow_down)

            var typeFace =
                Typeface.createFromAsset(mContext1.getAssets(), "fonts/Catamaran-Regular.ttf")
            holder.mSupportName.setTypeface(typeFace)
            holder.mSupportFaqDescriptionsLayout.visibility = View.GONE
            gridExpanseCategory.isDescOpened = false
        }
    }
}
