/*
 * Feeds an expandable list from a list of group titles and a map from each title to its child
 * strings. Group order and count come from the title list, while children are looked up in the map
 * by the title at that position. Group and child rows are inflated from list_group and list_item,
 * reusing a convert view when one is given. Each group shows its expand indicator only when it has
 * children.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.renriza.nucleusapp.R

class CustomExpandableListAdapter(
    private val mContext: Context,
    private val mExpandableListTitle: List<String>,
    mExpandableListDetail: Map<String, List<String>>
) : BaseExpandableListAdapter() {
    private val mExpandableListDetail: Map<String, List<String>> =
        mExpandableListDetail
    private val mLayoutInflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Throws a NullPointerException when the title at listPosition has no map entry, so every
     * title whose children are requested must be a key in the map.
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return this.mExpandableListDetail[mExpandableListTitle.get(listPosition)]!!.get(
            expandedListPosition
        )
    }

    /**
     * Ids are only child positions within their group, so the same id appears in different groups.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        mConvertView: View?,
        parent: ViewGroup
    ): View? {
        val expandedListText = getChild(listPosition, expandedListPosition) as String
        var convertView = mConvertView
        if (convertView == null) {
            // Inflated only when no recycled view is given. With a null root, the layout
            // attributes on the row layout's root view are not applied.
            convertView = mLayoutInflater.inflate(R.layout.list_item, null)
        }
        val expandedListTextView: TextView = convertView!!.findViewById(R.id.expandedListItem)
        expandedListTextView.text = expandedListText
        return convertView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // Same lookup as getChild, so it has the same need for a map entry per title.
        return this.mExpandableListDetail[mExpandableListTitle.get(listPosition)]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return mExpandableListTitle.get(listPosition)
    }

    override fun getGroupCount(): Int {
        return mExpandableListTitle.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val listTitle = getGroup(listPosition) as String
        var mConvertView = convertView
        if (mConvertView == null) {
            mConvertView = mLayoutInflater.inflate(R.layout.list_group, null)
        }
        val groupIndicator :ImageView = mConvertView!!.findViewById(R.id.help_group_indicator)

        // A missing map entry and an empty child list both hide the indicator. INVISIBLE keeps the
        // indicator's space, so the title does not shift between groups with and without children.
        if (mExpandableListDetail.get(mExpandableListTitle.get(listPosition)) != null){
            if (mExpandableListDetail.get(mExpandableListTitle.get(listPosition))!!.isNotEmpty()){
                groupIndicator.visibility = View.VISIBLE
            }else{
                groupIndicator.visibility = View.INVISIBLE
            }
        }else{
            groupIndicator.visibility = View.INVISIBLE
        }

        val listTitleTextView: TextView = mConvertView.findViewById(R.id.listTitle)
        listTitleTextView.setTypeface(null, Typeface.BOLD)
        listTitleTextView.text = listTitle
        return mConvertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
