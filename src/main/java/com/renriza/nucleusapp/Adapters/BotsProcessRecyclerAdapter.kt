/*
 * Shows one row per BotProcessList: the process name and six figures, aFTE, pRA, bluePrism,
 * uIPath, aA and total, each in its own text view. Values are shown as the strings they arrive as,
 * with no parsing or formatting, and any null field shows "0". The adapter indexes straight into
 * the list it holds and keeps no other state. Each holder finds its seven text views once, so
 * later binds only set text.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotProcessList
import com.renriza.nucleusapp.R

class BotsProcessRecyclerAdapter(
    private val mContext: Context,
    expenseGridSubcategories: List<BotProcessList>
) : RecyclerView.Adapter<BotsProcessRecyclerAdapter.MyViewHolder>() {
    /**
     * Read by position on each bind and for the count. A new list assigned here shows only after
     * the owner calls one of the adapter's notify methods.
     */
    internal var expenseGridSubcategories: List<BotProcessList> = expenseGridSubcategories
    internal var color =
        arrayOf(
            "#dddd00",
            "#a5682a",
            "#00bb00",
            "#044c04",
            "#cc0cbf",
            "#c3cad1",
            "#60a0df",
            "#3652a3",
            "#88f7ff",
            "#7500bb",
            "#550088",
            "#0095da",
            "#ecfcdc",
            "#bcccac",
            "#dcecfc",
            "#72b3f3",
            "#a00909",
            "#d9c7c6",
            "#678889",
            "#ffa5bc",
            "#dcecfc",
            "#c3b0c3",
            "#2a334f",
            "#be9b7b",
            "#dcecfc",
            "#ff1010",
            "#ffd700",
            "#dd0000",
            "#ffd700",
            "#ff1010",
            "#1010ff",
            "#10ff10",
            "#10ff20",
            "#282a2b"
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_bots_process_list_item, parent, false)

        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val process = expenseGridSubcategories[position]

        // Every field is written on each bind, fallback included, so a recycled holder never keeps
        // text from the row it showed before. Dropping an else branch would leave stale values on
        // screen.
        if (process.process != null) {
            holder.processName.text = process.process
        } else {
            holder.processName.text = "0"
        }

        if (process.aFTE != null) {
            holder.processAFTE.text = process.aFTE
        } else {
            holder.processAFTE.text = "0"
        }

        // The pRA field goes into the processRPA view, which is bound to R.id.processRPA.
        if (process.pRA != null) {
            holder.processRPA.text = process.pRA
        } else {
            holder.processRPA.text = "0"
        }

        if (process.bluePrism != null) {
            holder.processBluePrism.text = process.bluePrism
        } else {
            holder.processBluePrism.text = "0"
        }


        if (process.uIPath != null) {
            holder.processUIPath.text = process.uIPath
        } else {
            holder.processUIPath.text = "0"
        }


        if (process.aA != null) {
            holder.processAA.text = process.aA
        } else {
            holder.processAA.text = "0"
        }

        if (process.total != null) {
            holder.processTotal.text = process.total
        } else {
            holder.processTotal.text = "0"
        }


    }


    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    /**
     * The item layout must contain all eight ids looked up below. A missing id makes findViewById
     * return null, and the cast then throws when the row is created.
     */
    inner class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val processName: TextView
        val processAFTE: TextView
        val processRPA: TextView
        val processBluePrism: TextView
        val processUIPath: TextView
        val processAA: TextView
        val processTotal: TextView
        val mView: View


        init {
            processName = view.findViewById(R.id.title) as TextView
            processAFTE = view.findViewById(R.id.processAFTE) as TextView
            processRPA = view.findViewById(R.id.processRPA) as TextView
            processBluePrism = view.findViewById(R.id.processBluePrism) as TextView
            processUIPath = view.findViewById(R.id.processUIPath) as TextView
            processAA = view.findViewById(R.id.processAA) as TextView
            processTotal = view.findViewById(R.id.processTotal) as TextView
            mView = view.findViewById(R.id.bgView) as View
        }
    }
}
