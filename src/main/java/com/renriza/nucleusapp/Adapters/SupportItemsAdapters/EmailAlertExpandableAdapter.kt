/*
 * Shows email alert addresses grouped under titles in an expandable list, and lets each row switch
 * into an edit mode or trigger adding, updating or deleting an address. Groups come from
 * mExpandableListTitle, and each group's rows come from mExpandableListDetail under that title, so
 * every title must be a key of the map. Edit mode is tracked by the shared isClickedEditIcon text,
 * which the edit icon sets and a successful update clears; getChildView reads it to choose the
 * layout for each row. No data is changed here: add, update and delete are reported to
 * OnClickListenerEmailAlert with an action tag, once emailValidator and the duplicate check in
 * CommonHelper pass.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerEmailAlert
import com.renriza.nucleusapp.R

import es.dmoral.toasty.Toasty

import java.util.regex.Pattern

/**
 * mExpandableListDetail must be a LinkedHashMap at runtime, since the add and update handlers cast
 * it to one before the duplicate check.
 */
class EmailAlertExpandableAdapter(
    private val mContext: Context,
    mOnClickListenerEmailAlert: OnClickListenerEmailAlert,
    mExpandableListTitle: List<String>,
    mExpandableListDetail: Map<String, List<String>>
) :
    BaseExpandableListAdapter() {
    private val mExpandableListTitle: List<String>
    private val mExpandableListDetail: Map<String, List<String>>
    private val mLayoutInflater: LayoutInflater
    private val mOnClickListener: OnClickListenerEmailAlert

    /**
     * Text of the row currently in edit mode; an empty string means no row is being edited. Rows
     * are matched by text, not position, so the value holds across view recycling and list
     * refreshes.
     */
    private var isClickedEditIcon: String? = ""

    init {
        mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.mExpandableListDetail = mExpandableListDetail
        this.mExpandableListTitle = mExpandableListTitle
        this.mOnClickListener = mOnClickListenerEmailAlert

    }


    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // Looks up the group's title, then that title's list; the !! throws if a title has no
        // entry in the map.
        return this.mExpandableListDetail[this.mExpandableListTitle[listPosition]]!![expandedListPosition]
    }

    /**
     * Ids are only positions within the group, which is why hasStableIds reports false.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        val expandedListText = getChild(listPosition, expandedListPosition) as String
        // A recycled view keeps the listeners and visibility of the row it last showed, so every
        // listener and visibility below is set again on each call.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.support_email_alert_list_item, null)
        }
        val expandedListTextView = convertView!!.findViewById<TextView>(R.id.expandedListItem)
        val mShowAddEmailLayout = convertView.findViewById<LinearLayout>(R.id.mShowAddEmailLayout)
        val mEmailAlertEditEmailIcon = convertView.findViewById<ImageView>(R.id.mEmailAlertEditEmailIcon)
        val mEmailAlertEditEmailCancel = convertView.findViewById<ImageView>(R.id.mEmailAlertEditEmailCancel)
        val mAddEmailEditText = convertView.findViewById<EditText>(R.id.mAddEmailEditText)
        val mUpdateEmailEditText = convertView.findViewById<EditText>(R.id.mUpdateEmailEditText)
        val mHideEmailLayout = convertView.findViewById<LinearLayout>(R.id.mHideEmailLayout)
        val addEmailButton = convertView.findViewById<RelativeLayout>(R.id.addEmailButton)
        val mSendUpdatedEmailToServer = convertView.findViewById<RelativeLayout>(R.id.mSendUpdatedEmailToServer)
        val mShowUpdateEmailLayout = convertView.findViewById<LinearLayout>(R.id.mShowUpdateEmailLayout)

        if (expandedListText != "" && expandedListText != isClickedEditIcon) {
            mHideEmailLayout.visibility = View.VISIBLE
        } else {
            mHideEmailLayout.visibility = View.GONE
        }

        if (expandedListText != "" && expandedListText == isClickedEditIcon) {
            mShowUpdateEmailLayout.visibility = View.VISIBLE
        } else {
            mShowUpdateEmailLayout.visibility = View.GONE
        }

        // Marks this row for editing, prefills the box with the current address, and refreshes the
        // whole list so that a row previously in edit mode is redrawn as plain text.
        mEmailAlertEditEmailIcon.setOnClickListener {
            isClickedEditIcon = expandedListText
            mShowUpdateEmailLayout.visibility = View.VISIBLE
            mHideEmailLayout.visibility = View.GONE
            mUpdateEmailEditText.setText(expandedListText)
            notifyDataSetChanged()
        }

        // Deletion passes the current address and group title with an empty new value; removing
        // the entry from the data is left to the listener.
        mEmailAlertEditEmailCancel.setOnClickListener {
            mOnClickListener.OnClickCompleted(
                mExpandableListDetail[mExpandableListTitle[listPosition]]!![expandedListPosition],
                mExpandableListTitle[listPosition],
                "mComingFromDeleteEmail",
                ""
            )

        }

        addEmailButton.setOnClickListener {

            // Validation runs first and then the duplicate check across all groups. Only a "No"
            // result reaches the listener; any other result is named in the error toast.
            if (emailValidator(mAddEmailEditText.text.toString())) {

                val mValues = CommonHelper.mCheckAlreadyMailAvailableOrNot(
                    mExpandableListDetail as LinkedHashMap<String, List<String>>,
                    mAddEmailEditText.text.toString()
                )

                if (mValues == "No") {
                    // The current row's address is passed even for an add, because the add box is
                    // shown on the group's last row.
                    mOnClickListener.OnClickCompleted(
                        mExpandableListDetail[mExpandableListTitle[listPosition]]!![expandedListPosition],
                        mExpandableListTitle[listPosition],
                        "mComingFromAddEmail",
                        mAddEmailEditText.text.toString()
                    )

                } else {
                    Toasty.error(
                        mContext,
                        "Uhh! Already added in $mValues  Email Address",
                        Toasty.LENGTH_LONG
                    ).show()
                }


            } else {
                Toasty.error(
                    mContext,
                    "Invalid Email Address",
                    Toasty.LENGTH_LONG
                ).show()
            }
        }

        mSendUpdatedEmailToServer.setOnClickListener {

            if (emailValidator(mUpdateEmailEditText.text.toString())) {

                val mValues = CommonHelper.mCheckAlreadyMailAvailableOrNot(
                    mExpandableListDetail as LinkedHashMap<String, List<String>>,
                    mUpdateEmailEditText.text.toString()
                )

                if (mValues == "No") {

                    // Edit mode is cleared before the callback, so the next redraw shows this row
                    // as plain text; nothing is redrawn at this point.
                    isClickedEditIcon = ""

                    mOnClickListener.OnClickCompleted(
                        mExpandableListDetail[mExpandableListTitle[listPosition]]!![expandedListPosition],
                        mExpandableListTitle[listPosition],
                        "mComingFromUpdateEmail",
                        mUpdateEmailEditText.text.toString()
                    )

                } else {
                    Toasty.error(
                        mContext,
                        "Uhh! Already added in $mValues  Email Address",
                        Toasty.LENGTH_LONG
                    ).show()
                }


            } else {
                Toasty.error(
                    mContext,
                    "Invalid Email Address",
                    Toasty.LENGTH_LONG
                ).show()
            }
        }

        val typeface: Typeface =
            Typeface.createFromAsset(mContext.assets, "fonts/Catamaran-Regular.ttf")



        mAddEmailEditText.typeface = typeface
        mUpdateEmailEditText.typeface = typeface

        expandedListTextView.text = expandedListText

        // Only the last row of a group shows the add-email box, so each group offers one add field
        // below its addresses.
        if (isLastChild) {
            mShowAddEmailLayout.visibility = View.VISIBLE
        } else {
            mShowAddEmailLayout.visibility = View.GONE
        }

        return convertView
    }

    fun emailValidator(email: String): Boolean {
        val pattern = Pattern.compile(
            "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
        )
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // The count includes empty entries, which render as rows with both the plain and edit
        // layouts hidden.
        return this.mExpandableListDetail[this.mExpandableListTitle[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return this.mExpandableListTitle[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.mExpandableListTitle.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getGroupView(
        listPosition: Int, isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        val listTitle = getGroup(listPosition) as String
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.support_email_alert_list_group, null)
        }
        val listTitleTextView = convertView!!.findViewById<TextView>(R.id.listTitle)
        val listCount = convertView.findViewById<TextView>(R.id.listCount)
        listTitleTextView.text = listTitle

        if (mExpandableListDetail[mExpandableListTitle[listPosition]]!![0] == "") {

            listCount.text =
                mExpandableListDetail[mExpandableListTitle[listPosition]]!!.size.minus(1)
                    .toString()

        } else {
            listCount.text =
                mExpandableListDetail[mExpandableListTitle[listPosition]]!!.size.minus(1)
                    .toString()


        }

        return convertView
    }

    /**
     * Ids are plain positions that shift when rows are added or removed, so they are not reported
     * as stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
