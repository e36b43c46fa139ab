/*
 * Lists imported claims for task allocation, one row per ImportedClaims entry, each with labelled
 * text fields, an allocate button and a radio button. onBindViewHolder turns each model's nullable
 * allocated and isCheckedAlloted flags into the button text and the radio state. It then sets a
 * click handler that reports the row and a toggle flag to the OnClickListener passed in. The
 * adapter writes nothing back to the models, so the flags seen on later binds change only if the
 * listener updates the data.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.ImportedClaims
import com.renriza.nucleusapp.R

class DBPMSTaskAllocationListAdapter(private val mContext: OnClickListener, internal var expenseGridSubcategories: List<ImportedClaims>) :
        RecyclerView.Adapter<DBPMSTaskAllocationListAdapter.MyViewHolder>() {
    private val listener: OnClickListener

    init {
        this.listener = mContext
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_task_allocation_list, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mModel = this.expenseGridSubcategories[position]
        holder.dbpmsTATaskNumber.text = "Task Number :"+" "+mModel.taskNumber
        holder.dbpmsTAImportedOn.text = "Imported On :"+" "+mModel.importedOn
        holder.dbpmsTAProcess.text = "Process :"+" "+mModel.process
        holder.dbpmsTAWorkType.text = "Work Type :"+" "+mModel.workType
        holder.dbpmsTAAfteStatus.text = "AFTE Status :"+" "+mModel.afteStatus
        // Null and false both give "Allocate"; only an explicit true shows "Allocated".
        if (mModel.allocated != null) {
            if(mModel.allocated==true){
                holder.btnAllocateToAssociate.text = "Allocated"

            }else{
                holder.btnAllocateToAssociate.text = "Allocate"
            }
        }else{
            holder.btnAllocateToAssociate.text = "Allocate"
        }

        // isSelected is set as well as isChecked because the click handler reads isSelected.
        // Tapping a RadioButton checks it but leaves isSelected as it was bound, so isSelected
        // still holds the state from the last bind. Null counts as unselected.
        if (mModel.isCheckedAlloted!= null) {
            if(mModel.isCheckedAlloted==true){
                holder.dbpmsTARadioBtn.isChecked = true
                holder.dbpmsTARadioBtn.isSelected = true
            }else{
                holder.dbpmsTARadioBtn.isChecked = false
                holder.dbpmsTARadioBtn.isSelected = false
            }
        }else{
            holder.dbpmsTARadioBtn.isChecked = false
            holder.dbpmsTARadioBtn.isSelected = false
        }



        // Reports the toggled state: true when the item was not yet selected
        holder.dbpmsTARadioBtn.setOnClickListener {
            // A new listener replaces the old one on every bind and captures this bind's position,
            // not adapterPosition. For example, a row bound with isCheckedAlloted null or false
            // reports (position, true), while one bound with true reports (position, false).
            if (!holder.dbpmsTARadioBtn.isSelected){
                listener.OnClickCompleted(position, true)
            }
            else{
                listener.OnClickCompleted(position, false)
            }

        }
    }

    override fun getItemCount(): Int {
        return this.expenseGridSubcategories.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val dbpmsTATaskNumber: TextView
        val dbpmsTAImportedOn: TextView
        val dbpmsTAProcess: TextView
        val dbpmsTAWorkType: TextView
        val dbpmsTAAfteStatus: TextView
        val btnAllocateToAssociate: Button
        val dbpmsTARadioBtn: RadioButton

        init {
            dbpmsTATaskNumber = view.findViewById<View>(R.id.dbpmsTATaskNumber) as TextView
            dbpmsTAImportedOn = view.findViewById<View>(R.id.dbpmsTAImportedOn) as TextView
            dbpmsTAProcess = view.findViewById<View>(R.id.dbpmsTAProcess) as TextView
            dbpmsTAWorkType = view.findViewById<View>(R.id.dbpmsTAWorkType) as TextView
            dbpmsTAAfteStatus = view.findViewById<View>(R.id.dbpmsTAAfteStatus) as TextView
            btnAllocateToAssociate = view.findViewById<View>(R.id.btnAllocateToAssociate) as Button
            dbpmsTARadioBtn = view.findViewById<View>(R.id.dbpmsTARadioBtn) as RadioButton
        }


    }
}
