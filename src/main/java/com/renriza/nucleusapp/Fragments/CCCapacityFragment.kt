/*
 * Shows one AfteCylinder record as a vertical ProgressView gauge, with labels for capacity, actual
 * and utilized values and an optional process name. newInstance stores the record as JSON in the
 * arguments under ARG_CAPACITY_DATA. onCreateView inflates fragment_cc_capacity, and
 * onActivityCreated parses the JSON and fills the views found through requireView. The fragment
 * therefore has to be created through newInstance, and the data is applied only after the view
 * exists. Missing or empty colour and number fields fall back to fixed values.
 */
package com.renriza.nucleusapp.Fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AfteCylinder
import com.renriza.nucleusapp.ProgressBarVertical.ProgressView
import com.renriza.nucleusapp.R

class CCCapacityFragment : Fragment() {
    companion object {
        @JvmStatic
        var ARG_CAPACITY_DATA = "cc_capacity_data"
        /**
         * Gson turns the whole record into one string, so the arguments bundle holds only text and
         * onActivityCreated rebuilds the same fields from it.
         */
        fun newInstance(mySchdule1: AfteCylinder): Fragment {
            val myFragment = CCCapacityFragment()
            val gson = Gson()
            val args = Bundle()
            args.putString(ARG_CAPACITY_DATA,gson.toJson(mySchdule1))
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * This holds the view returned from onCreateView, which is the same view that requireView
     * later returns.
     */
    internal var rootViewDashboard: View? = null

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    // Inflate the layout for this fragment
    rootViewDashboard = inflater!!.inflate(R.layout.fragment_cc_capacity, container, false)
    return rootViewDashboard
}
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val gson = Gson()
        // arguments!! throws if the fragment was built without newInstance and so has no arguments
        // bundle.
        val scheduleData : AfteCylinder = gson.fromJson(arguments!!.getString(ARG_CAPACITY_DATA),
            AfteCylinder::class.java)

        var gausePercent : Float = 0.0F
        // Any of the three zero spellings, or a missing or empty value, draws the bar at 3
        // instead of 0. The label below still shows the original text, for example "0.00%".
        if (scheduleData.utilized.isNullOrEmpty() || scheduleData.utilized == "0" || scheduleData.utilized == "0.00" || scheduleData.utilized == "0.0" ) {
            gausePercent = (3).toFloat()
        } else {
             // A numeric text such as "45.5" gives 45.5f. Text that is not a plain number, such as
             // "45%", makes toFloat throw NumberFormatException.
             gausePercent = (scheduleData.utilized!!).toFloat()
        }
        requireView().findViewById<ProgressView>(R.id.mProgressBar).setProgress(gausePercent)

        // The same colour is used for both gradient ends, so the fill is a single flat colour, and
        // the utilized label uses it too. parseColor throws IllegalArgumentException for text it
        // cannot read as a colour.
        if (scheduleData.fillColor != null && scheduleData.fillColor != ""){
            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientEnd(Color.parseColor(scheduleData.fillColor))
            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientStart(
                Color.parseColor(scheduleData.fillColor)
            )
            requireView().findViewById<TextView>(R.id.idUtilized).setTextColor(Color.parseColor(scheduleData.fillColor))
        } else {
            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientStart(Color.parseColor("#7AB863"))
            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientEnd(Color.parseColor("#7AB863"))
            requireView().findViewById<TextView>(R.id.idUtilized).setTextColor(Color.parseColor("#7AB863"))
        }

        if (scheduleData.emptyColor != null && scheduleData.emptyColor != "") {
            // The replace puts an alpha byte in front of the colour, so "#dddddd" becomes
            // "#50dddddd", a partly transparent background. Only six-digit colours come out as a
            // valid eight-digit value.
            requireView().findViewById<ProgressView>(R.id.mProgressBar).setColorBackground(Color.parseColor(scheduleData.emptyColor.toString().replace("#","#50")))
        } else {
            requireView().findViewById<ProgressView>(R.id.mProgressBar).setColorBackground(Color.parseColor("#50dddddd"))
        }

        // A null or empty capacity shows "0", and actual below follows the same rule.
        if (scheduleData.capacity != null && scheduleData.capacity != "") {
            requireView().findViewById<TextView>(R.id.idCapacity).setText(scheduleData.capacity)
        }else {
            requireView().findViewById<TextView>(R.id.idCapacity).setText("0")
        }

        if (scheduleData.actual != null && scheduleData.actual != "") {
            requireView().findViewById<TextView>(R.id.idActual).setText(scheduleData.actual)
        }else {
            requireView().findViewById<TextView>(R.id.idActual).setText("0")
        }

        if (scheduleData.utilized != null && scheduleData.utilized != "") {
            // "%" is added to the raw text, so "45.5" shows as "45.5%". A missing value shows
            // "0.0%", while the bar above is drawn at 3.
            requireView().findViewById<TextView>(R.id.idUtilized).setText(scheduleData.utilized + "%")
        }else {
            requireView().findViewById<TextView>(R.id.idUtilized).setText("0.0%")
        }

        // The name is shown only when it is not null, not empty and not a single space. Otherwise
        // the process view keeps the visibility it has in the layout.
        if (scheduleData.aFTEName != null && scheduleData.aFTEName != " " && scheduleData.aFTEName != "") {
            requireView().findViewById<TextView>(R.id.process).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.process).setText(scheduleData.aFTEName)
        }
    }
}
