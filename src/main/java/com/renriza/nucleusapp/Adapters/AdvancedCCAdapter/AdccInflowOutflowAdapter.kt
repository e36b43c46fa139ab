/*
 * Shows a list of ACCInflow records in a RecyclerView, one row per record. onCreateViewHolder
 * inflates the row layout, and MyViewHolder looks up its six TextViews once. onBindViewHolder then
 * copies the record at the bound position into those views. Any field that is null or prints as
 * empty is shown as "0".
 */
package com.renriza.nucleusapp.Adapters.AdvancedCCAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Model.ACCInflow
import com.renriza.nucleusapp.R

/**
 * getItemCount and onBindViewHolder read expenseGridSubcategories directly, so after assigning a
 * new list the caller must notify the adapter before the rows change.
 */
class AdccInflowOutflowAdapter(private val mContext: Context,
		internal var expenseGridSubcategories: List<ACCInflow>) : RecyclerView.Adapter<AdccInflowOutflowAdapter.MyViewHolder>() 
{

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder 
	{
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the row's layout params resolve.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_adcc_inflow_outflow, parent, false)

        return MyViewHolder(itemView)
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) 
	{
		// Every field below follows one rule: a non-null value whose toString() is not empty is
		// shown unchanged, and anything else shows "0". For example, Exceptions = "" displays 0,
		// and Exceptions = "3" displays 3.
		val expenseGridList = expenseGridSubcategories[position]

		// The date uses the same "0" fallback as the counts, so a row with no date shows 0 in the
		// date column.
		if(expenseGridList.Date!=null && expenseGridList.Date.toString()!="")
		{
			holder.mAdCCInflowOutFlowDate.text = expenseGridList.Date
		}
		else
		{
			holder.mAdCCInflowOutFlowDate.text = "0"

		}

		if(expenseGridList.AFTE_Inflow!=null && expenseGridList.AFTE_Inflow.toString()!="")
		{
			holder.mAdCCInflowOutFlowAFTEInflow.text = expenseGridList.AFTE_Inflow
		}
		else
		{
			holder.mAdCCInflowOutFlowAFTEInflow.text = "0"

		}

		if(expenseGridList.Success!=null && expenseGridList.Success.toString()!="")
		{
			holder.mAdCCInflowOutFlowSuccess.text = expenseGridList.Success
		}
		else
		{
			holder.mAdCCInflowOutFlowSuccess.text = "0"

		}

		if(expenseGridList.Exceptions!=null && expenseGridList.Exceptions.toString()!="")
		{
			holder.mAdCCInflowOutFlowExceptions.text = expenseGridList.Exceptions
		}
		else
		{
			holder.mAdCCInflowOutFlowExceptions.text = "0"

		}

		if(expenseGridList.Not_Processed!=null && expenseGridList.Not_Processed.toString()!="")
		{
			holder.mAdCCInflowOutFlowNotProcessed.text = expenseGridList.Not_Processed
		}
		else
		{
			holder.mAdCCInflowOutFlowNotProcessed.text = "0"

		}

		if(expenseGridList.BOT_Processed!=null && expenseGridList.BOT_Processed.toString()!="")
		{
			holder.mAdCCInflowOutFlowBOTProcessed.text = expenseGridList.BOT_Processed
		}
		else
		{
			holder.mAdCCInflowOutFlowBOTProcessed.text = "0"

		}


	}

	/**
	 * The row count always matches the current list size, so an empty list shows no rows.
	 */
	override fun getItemCount(): Int = expenseGridSubcategories.size


	/**
	 * Each view is found once when the holder is created and is then reused on every rebind. If an
	 * id is missing from the layout, the null result fails at the non-null TextView property.
	 */
	inner class MyViewHolder( view: View) : RecyclerView.ViewHolder(view)
    {
		val mAdCCInflowOutFlowDate           : TextView = view.findViewById(R.id.mAdCCInflowOutFlowDate)
		val mAdCCInflowOutFlowAFTEInflow     : TextView = view.findViewById(R.id.mAdCCInflowOutFlowAFTEInflow)
		val mAdCCInflowOutFlowSuccess        : TextView = view.findViewById(R.id.mAdCCInflowOutFlowSuccess)
		val mAdCCInflowOutFlowExceptions     : TextView = view.findViewById(R.id.mAdCCInflowOutFlowExceptions)
		val mAdCCInflowOutFlowNotProcessed   : TextView = view.findViewById(R.id.mAdCCInflowOutFlowNotProcessed)
		val mAdCCInflowOutFlowBOTProcessed   : TextView = view.findViewById(R.id.mAdCCInflowOutFlowBOTProcessed)

	}

}
