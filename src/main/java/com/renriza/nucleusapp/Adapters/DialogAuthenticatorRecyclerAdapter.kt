/*
 * Lists installed-app entries for a chooser dialog, each row showing the app name and icon from a
 * PackageInformation. The constructor's listener receives a callback when a row is tapped,
 * carrying the row's adapter position and false. Rows are read from contactListFiltered, which
 * starts as the constructor list.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.ChoseAppOnClickListener
import com.renriza.nucleusapp.Model.PackageInformation
import com.renriza.nucleusapp.R

class DialogAuthenticatorRecyclerAdapter(
    private val mContext: ChoseAppOnClickListener,
    internal var expenseGridSubcategories: List<PackageInformation>

) : RecyclerView.Adapter<DialogAuthenticatorRecyclerAdapter.MyViewHolder>() {

    private var context: Context? = null
    internal var color = arrayOf(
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

    private val contactList: List<PackageInformation> = expenseGridSubcategories
    private var contactListFiltered: List<PackageInformation> = expenseGridSubcategories
    /**
     * The same object passed in as mContext; row clicks are routed to it.
     */
    private val listener: ChoseAppOnClickListener = mContext


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView = view.findViewById(R.id.title)
        val imgApplicationicon: ImageView = view.findViewById(R.id.imgApplicationicon)
        val convertView: View = view.findViewById<LinearLayout>(R.id.convertView)

        /**
         * The click listener is set once per holder, not on each bind, so it reads adapterPosition
         * at click time to report the item currently shown. That value can be
         * RecyclerView.NO_POSITION (-1) while the item is being removed or the adapter is
         * updating.
         */
        init {
            convertView.setOnClickListener {
                listener.OnClickCompletedChoosedApp(adapterPosition, false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_authenticator_list_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Both name and icon are set on every bind, so a recycled row shows nothing left over from
        // its previous item.
        if (contactListFiltered.isNotEmpty()) {
            val expenseGridSubCategory = contactListFiltered[position]
            holder.mExpanseView.text = expenseGridSubCategory.ApplicationName
            holder.imgApplicationicon.setImageDrawable(expenseGridSubCategory.AppIcon)
        }
    }

    /**
     * Counts contactListFiltered, the same list rows are bound from, so the count and the bound
     * positions stay on one list.
     */
    override fun getItemCount(): Int {
        return contactListFiltered.size
    }


}
