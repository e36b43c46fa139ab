/*
 * Binds ManageAlert items to rows that show a description and two checkboxes, one for email alerts
 * and one for notification alerts. onBindViewHolder sets the label and both checked states from
 * the item's string flags. It then attaches listeners that pass the row position, the new state
 * and a channel key ("mEmail" or "mNotification") to the OnClickListenerCheckBox given at
 * construction. The adapter never changes the ManageAlert items itself; reacting to a change is
 * left to that callback.
 */
package com.renriza.nucleusapp.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.OnClickListenerCheckBox
import com.renriza.nucleusapp.Model.ManageAlert
import com.renriza.nucleusapp.R

class ManageAlertListAdapter(private val mManageAlertArray: ArrayList<ManageAlert>, mContext: OnClickListenerCheckBox)
    : RecyclerView.Adapter<ManageAlertListAdapter.PhotoHolder>() {

    /**
     * The constructor argument is kept only as this callback; despite its name it is not a
     * Context.
     */
    private val listener: OnClickListenerCheckBox = mContext // initialize listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageAlertListAdapter.PhotoHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_manage_alert, parent, false)

        return ManageAlertListAdapter.PhotoHolder(view)
    }

    override fun getItemCount(): Int {
        return mManageAlertArray.size
    }

    override fun onBindViewHolder(holder: ManageAlertListAdapter.PhotoHolder, position: Int) {
        val manage = mManageAlertArray[position]
        if (manage.exceptionDesc != null) {
            holder.mExceptionAlertName!!.text = manage.exceptionDesc
        } else {
            // A null description shows a fixed placeholder so the row does not keep a recycled
            // holder's text.
            holder.mExceptionAlertName!!.text = "Not Available"
        }

        // Detach listeners of a recycled holder so setting the state below does not report a change
        holder.mManageAlertsEmailCheckBox!!.setOnCheckedChangeListener(null)
        holder.mManageAlertsNotificationCheckBox!!.setOnCheckedChangeListener(null)

        // Only the exact string "1" checks the box; null, "0" or any other value unchecks it, so
        // every bind resets the state a recycled box had.
        if (manage.isEmailAlert != null && manage.isEmailAlert == "1") {
            holder.mManageAlertsEmailCheckBox!!.isChecked = true
        } else {
            holder.mManageAlertsEmailCheckBox!!.isChecked = false
        }
        if (manage.isIotAlert != null && manage.isIotAlert == "1") {
            holder.mManageAlertsNotificationCheckBox!!.isChecked = true
        } else {
            holder.mManageAlertsNotificationCheckBox!!.isChecked = false
        }


        // Attached only after the state is set, so the listener reports user taps and not the
        // binding itself; the position reported is the one captured when this row was bound.
        holder.mManageAlertsEmailCheckBox!!.setOnCheckedChangeListener { button, isChecked ->
            //Email
            listener.OnClickCompleted(position, isChecked, "mEmail")
        }

        holder.mManageAlertsNotificationCheckBox!!.setOnCheckedChangeListener { button, isChecked ->
            //Notification
            listener.OnClickCompleted(position, isChecked, "mNotification")
        }
    }

    class PhotoHolder(v: View) : RecyclerView.ViewHolder(v) {

        var mExceptionAlertName: TextView? = v.findViewById<View>(R.id.mExceptionAlertName) as TextView

        private var view: View = v
        var mManageAlertsEmailCheckBox: CheckBox? = view.findViewById<View>(R.id.mManageAlertsEmailCheckBox) as CheckBox
        var mManageAlertsNotificationCheckBox: CheckBox? = view.findViewById<View>(R.id.mManageAlertsNotificationCheckBox) as CheckBox


    }


}
