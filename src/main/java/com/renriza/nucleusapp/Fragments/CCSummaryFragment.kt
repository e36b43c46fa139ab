/*
 * Shows a CCSummary as a main title, five subtitle and value pairs, and a total row. newInstance
 * puts the summary as Gson JSON into the arguments under ARG_SCHEDULE_DATA. onCreateView inflates
 * fragment_cc_summary, and onActivityCreated parses the JSON and copies each field into its
 * TextView. Fields are copied as they are, with no fallback text for missing values.
 */
package com.renriza.nucleusapp.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.renriza.nucleusapp.Model.CCSummary
import com.renriza.nucleusapp.R

class CCSummaryFragment : Fragment() {
    companion object {
        @JvmStatic
        var ARG_SCHEDULE_DATA = "cc_summary_data"
        /**
         * The summary becomes one JSON string in the bundle, and that same string is parsed back
         * in onActivityCreated.
         */
        fun newInstance(mySchdule1: CCSummary): Fragment {
            val myFragment = CCSummaryFragment()

            val gson = Gson()
            val args = Bundle()
            args.putString(ARG_SCHEDULE_DATA,gson.toJson(mySchdule1))
            myFragment.arguments = args
            return myFragment
        }
    }

    internal var rootViewDashboard: View? = null

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    // Inflate the layout for this fragment
    rootViewDashboard = inflater!!.inflate(R.layout.fragment_cc_summary, container, false)
    return rootViewDashboard
}
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val gson = Gson()
        // arguments!! throws if the fragment was not created through newInstance.
        val scheduleData : CCSummary = gson.fromJson(arguments!!.getString(ARG_SCHEDULE_DATA), CCSummary::class.java)
        requireView().findViewById<TextView>(R.id.ccMainTitle).setText(scheduleData.TitleMain)
        requireView().findViewById<TextView>(R.id.ccSubTitle1).setText(scheduleData.subTitle1)
        // Each numbered ccSubTitleN and ccSubTitleValueN pair shows subTitleN and subtitleValN
        // from the summary.
        requireView().findViewById<TextView>(R.id.ccSubTitleValue1).setText(scheduleData.subtitleVal1)

        requireView().findViewById<TextView>(R.id.ccSubTitle2).setText(scheduleData.subTitle2)
        requireView().findViewById<TextView>(R.id.ccSubTitleValue2).setText(scheduleData.subtitleVal2)

        requireView().findViewById<TextView>(R.id.ccSubTitle3).setText(scheduleData.subTitle3)
        requireView().findViewById<TextView>(R.id.ccSubTitleValue3).setText(scheduleData.subtitleVal3)

        requireView().findViewById<TextView>(R.id.ccSubTitle4).setText(scheduleData.subTitle4)
        requireView().findViewById<TextView>(R.id.ccSubTitleValue4).setText(scheduleData.subtitleVal4)

        requireView().findViewById<TextView>(R.id.ccSubTitle5).setText(scheduleData.subTitle5)
        requireView().findViewById<TextView>(R.id.ccSubTitleValue5).setText(scheduleData.subtitleVal5)

        requireView().findViewById<TextView>(R.id.ccSubTitleTotal).setText(scheduleData.subTitleTotal)
        // The total value comes from subtitleTotalPending. There is no field following the
        // subtitleValN pattern for the total.
        requireView().findViewById<TextView>(R.id.ccSubTitleTotalValue).setText(scheduleData.subtitleTotalPending)

    }
}
