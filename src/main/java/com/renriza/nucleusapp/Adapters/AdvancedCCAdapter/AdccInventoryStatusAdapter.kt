/*
 * Shows a list of InventoryStatus records in a RecyclerView, one row per record. The row holds
 * transaction id, automation start, end and elapsed time, and status. onCreateViewHolder inflates
 * the row and caches its five TextViews in MyViewHolder, and onBindViewHolder fills them from the
 * record at that position. Missing or empty values are shown as "0".
 */
package com.renriza.nucleusapp.Adapters.AdvancedCCAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Model.InventoryStatus
import com.renriza.nucleusapp.R

/**
 * expenseGridSubcategories is read live by getItemCount and onBindViewHolder. Replacing it needs a
 * notify call before the rows update.
 */
class AdccInventoryStatusAdapter(private val mContext: Context,
		internal var expenseGridSubcategories: List<InventoryStatus>) : RecyclerView.Adapter<AdccInventoryStatusAdapter.MyViewHolder>() 
{

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder 
	{
        // The parent is passed so layout params resolve, but the row is not attached, since
        // RecyclerView does that itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_adcc_inventory_status, parent, false)

        return MyViewHolder(itemView)
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) 
	{
		val expenseGridList = expenseGridSubcategories[position]


		// A field is shown only when it is non-null and its toString() is not empty; otherwise "0"
		// is written. For example, TransactionId = null displays 0.
		if(expenseGridList.TransactionId!=null && expenseGridList.TransactionId.toString()!="")
		{
			holder.mAdCCInventoryTransID.text = expenseGridList.TransactionId
		}
		else{
			holder.mAdCCInventoryTransID.text = "0"

		}

		if(expenseGridList.AutomationStartTime!=null && expenseGridList.AutomationStartTime.toString()!="")
		{
			holder.mAdCCInventoryStartTime.text = expenseGridList.AutomationStartTime
		}
		else{
			holder.mAdCCInventoryStartTime.text = "0"

		}

		if(expenseGridList.AutomationEndTime!=null && expenseGridList.AutomationEndTime.toString()!="")
		{
			holder.mAdCCInventoryEndTime.text = expenseGridList.AutomationEndTime
		}
		else{
			holder.mAdCCInventoryEndTime.text = "0"

		}

		if(expenseGridList.ElapsedTime!=null && expenseGridList.ElapsedTime.toString()!="")
		{
			holder.mAdCCInventoryElapsedTime.text = expenseGridList.ElapsedTime
		}
		else{
			// Elapsed time follows the same fallback, so a blank value appears as 0 rather than an
			// empty cell.
			holder.mAdCCInventoryElapsedTime.text = "0"

		}

		if(expenseGridList.AutomationStatus!=null && expenseGridList.AutomationStatus.toString()!="")
		{
			holder.mAdCCInventoryStatus.text = expenseGridList.AutomationStatus
		}
		else{
			holder.mAdCCInventoryStatus.text = "0"

		}
	}

	/**
	 * The count tracks the list size, so an empty list gives no rows.
	 */
	override fun getItemCount(): Int = expenseGridSubcategories.size


	/**
	 * Each lookup runs once per holder. A missing id makes the non-null TextView assignment fail
	 * at creation.
	 */
	inner class MyViewHolder( view: View) : RecyclerView.ViewHolder(view)
    {	val mAdCCInventoryTransID       : TextView = view.findViewById(R.id.mAdCCInventoryTransID)
		val mAdCCInventoryStartTime     : TextView = view.findViewById(R.id.mAdCCInventoryStartTime)
		val mAdCCInventoryEndTime       : TextView= view.findViewById(R.id.mAdCCInventoryEndTime)
		val mAdCCInventoryElapsedTime   : TextView = view.findViewById(R.id.mAdCCInventoryElapsedTime)
		val mAdCCInventoryStatus        : TextView = view.findViewById(R.id.mAdCCInventoryStatus)

	}

}
