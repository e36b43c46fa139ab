/*
 * Lists quality audit results, one row per AuditInfo. Each row shows the process, the total
 * audited, the number of errors and the error value, taken straight from the model.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.AuditInfo
import com.renriza.nucleusapp.R

class DBPMSQualityAuditInfoAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<AuditInfo>) : RecyclerView.Adapter<DBPMSQualityAuditInfoAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_quality_audit_info, parent, false)

        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Binds by index into the current list. Every text is set on every bind, so recycled rows
        // never keep an earlier row's values.
        val mModel = this.expenseGridSubcategories[position]
        holder.mExpanseView.text = mModel.process
        holder.dbpmsTotalAudited.text = mModel.total_Audited
        holder.dbpmsNoofErrors.text = mModel.no_Of_Errors
        holder.dbpmsErrors.text = mModel.error__
    }

    override fun getItemCount(): Int {
        return this.expenseGridSubcategories.size
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not search the layout
     * again.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val mExpanseView: TextView
        val dbpmsTotalAudited: TextView
        val dbpmsNoofErrors: TextView
        val dbpmsErrors: TextView

        init {
            // The processId view is held as mExpanseView and shows the model's process field.
            mExpanseView = view.findViewById<View>(R.id.processId) as TextView
            dbpmsTotalAudited = view.findViewById<View>(R.id.dbpmsTotalAudited) as TextView
            dbpmsNoofErrors = view.findViewById<View>(R.id.dbpmsNoofErrors) as TextView
            dbpmsErrors = view.findViewById<View>(R.id.dbpmsErrors) as TextView
        }
    }
}
