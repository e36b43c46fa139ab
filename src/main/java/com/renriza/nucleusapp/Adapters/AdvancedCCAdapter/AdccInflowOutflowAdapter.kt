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
 * Shows one ACCInflow per row. Any field that is null or empty, including date, is shown as "0".
 */
class AdccInflowOutflowAdapter(private val mContext: Context,
		internal var expenseGridSubcategories: List<ACCInflow>) : RecyclerView.Adapter<AdccInflowOutflowAdapter.MyViewHolder>() 
{

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder 
	{
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_adcc_inflow_outflow, parent, false)

        return MyViewHolder(itemView)
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) 
	{
		val expenseGridList = expenseGridSubcategories[position]

		// Both branches set the text, so a recycled row never keeps a value from its previous
		// item.
		if(expenseGridList.date!=null && expenseGridList.date.toString()!="")
		{
			holder.mAdCCInflowOutFlowDate.text = expenseGridList.date
		}
		else
		{
			holder.mAdCCInflowOutFlowDate.text = "0"

		}

		if(expenseGridList.aFTE_Inflow!=null && expenseGridList.aFTE_Inflow.toString()!="")
		{
			holder.mAdCCInflowOutFlowAFTEInflow.text = expenseGridList.aFTE_Inflow
		}
		else
		{
			holder.mAdCCInflowOutFlowAFTEInflow.text = "0"

		}

		// success, exceptions, not_Processed and bOT_Processed are shown as given, not parsed, so
		// non-numeric text passes through unchanged.
		if(expenseGridList.success!=null && expenseGridList.success.toString()!="")
		{
			holder.mAdCCInflowOutFlowSuccess.text = expenseGridList.success
		}
		else
		{
			holder.mAdCCInflowOutFlowSuccess.text = "0"

		}

		if(expenseGridList.exceptions!=null && expenseGridList.exceptions.toString()!="")
		{
			holder.mAdCCInflowOutFlowExceptions.text = expenseGridList.exceptions
		}
		else
		{
			holder.mAdCCInflowOutFlowExceptions.text = "0"

		}

		if(expenseGridList.not_Processed!=null && expenseGridList.not_Processed.toString()!="")
		{
			holder.mAdCCInflowOutFlowNotProcessed.text = expenseGridList.not_Processed
		}
		else
		{
			holder.mAdCCInflowOutFlowNotProcessed.text = "0"

		}

		if(expenseGridList.bOT_Processed!=null && expenseGridList.bOT_Processed.toString()!="")
		{
			holder.mAdCCInflowOutFlowBOTProcessed.text = expenseGridList.bOT_Processed
		}
		else
		{
			holder.mAdCCInflowOutFlowBOTProcessed.text = "0"

		}


	}

	/**
	 * After expenseGridSubcategories is replaced, the adapter must be notified before the new
	 * count takes effect.
	 */
	override fun getItemCount(): Int = expenseGridSubcategories.size


	inner class MyViewHolder( view: View) : RecyclerView.ViewHolder(view)
    {
		/**
		 * Lookups run once per holder. Each property is non-null, so an id missing from
		 * support_adcc_inflow_outflow throws when the holder is built.
		 */
		val mAdCCInflowOutFlowDate           : TextView = view.findViewById(R.id.mAdCCInflowOutFlowDate)
		val mAdCCInflowOutFlowAFTEInflow     : TextView = view.findViewById(R.id.mAdCCInflowOutFlowAFTEInflow)
		val mAdCCInflowOutFlowSuccess        : TextView = view.findViewById(R.id.mAdCCInflowOutFlowSuccess)
		val mAdCCInflowOutFlowExceptions     : TextView = view.findViewById(R.id.mAdCCInflowOutFlowExceptions)
		val mAdCCInflowOutFlowNotProcessed   : TextView = view.findViewById(R.id.mAdCCInflowOutFlowNotProcessed)
		val mAdCCInflowOutFlowBOTProcessed   : TextView = view.findViewById(R.id.mAdCCInflowOutFlowBOTProcessed)

	}

}
