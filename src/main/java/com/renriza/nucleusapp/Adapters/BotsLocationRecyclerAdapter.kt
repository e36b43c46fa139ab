/*
 * Shows one row per BotLocationList: the location name, the start, ideal, stop and total counts,
 * and a country line cut from the location string. The adapter reads the list it was given by
 * position and holds no filter or selection state. Each holder finds its six text views once, and
 * onBindViewHolder writes every one of them on each bind, so a recycled row carries nothing over
 * from its previous item.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotLocationList
import com.renriza.nucleusapp.R

class BotsLocationRecyclerAdapter(
    private val mContext: Context,
    expenseGridSubcategories: List<BotLocationList>
) : RecyclerView.Adapter<BotsLocationRecyclerAdapter.MyViewHolder>() {
    /**
     * Read by position on each bind and for the count. A new list assigned here shows only after
     * the owner calls one of the adapter's notify methods.
     */
    internal var expenseGridSubcategories: List<BotLocationList> = expenseGridSubcategories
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
            .inflate(R.layout.support_bots_location_list_item, parent, false)

        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val contact = expenseGridSubcategories[position]

        // Each value is shown as the string it arrives as, with no parsing. A null field shows "0"
        // instead.
        if (contact.location != null) {
            holder.mExpanseView.text = contact.location
        } else {
            holder.mExpanseView.text = "0"
        }


        if (contact.start != null) {
            holder.locationActive.text = contact.start
        } else {
            holder.locationActive.text = "0"
        }

        if (contact.ideal != null) {
            holder.locationIdle.text = contact.ideal
        } else {
            holder.locationIdle.text = "0"
        }

        if (contact.stop != null) {
            holder.locationFailure.text = contact.stop
        } else {
            holder.locationFailure.text = "0"
        }

        if (contact.total != null) {
            holder.locationTotal.text = contact.total
        } else {
            holder.locationTotal.text = "0"
        }

        // The country line is the second and third comma-separated parts joined by a comma, with
        // whitespace kept. For example, "Plant,Pune, India" gives "Pune, India", and "a,b,c,d"
        // gives "b,c", dropping the rest.
        if (contact.location != null) {
            try {
                holder.locationCountry.text =
                    contact.location!!.split(",")[1] + "," + contact.location!!.split(
                        ","
                    )[2]
            } catch (e: Exception) {
                holder.locationCountry.text = ""
            }

        } else {
            holder.locationCountry.text = "0"
        }


    }


    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    /**
     * The item layout must contain all seven ids looked up below. A missing id makes findViewById
     * return null, and the cast then throws when the row is created.
     */
    inner class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView
        val locationActive: TextView
        val locationIdle: TextView
        val locationFailure: TextView
        val locationTotal: TextView
        val locationCountry: TextView
        val mView: View


        init {
            mExpanseView = view.findViewById(R.id.title) as TextView
            locationActive = view.findViewById(R.id.location_Active) as TextView
            locationIdle = view.findViewById(R.id.location_Idle) as TextView
            locationFailure = view.findViewById(R.id.location_Failure) as TextView
            locationTotal = view.findViewById(R.id.location_Total) as TextView
            locationCountry = view.findViewById(R.id.locationCountry) as TextView
            mView = view.findViewById(R.id.bgView) as View
        }
    }
}
