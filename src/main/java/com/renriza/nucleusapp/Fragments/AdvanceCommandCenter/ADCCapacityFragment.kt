/*
 * Shows one capacity gauge built from a single AfteCylinder record. newInstance turns the record
 * into JSON and stores it in the arguments Bundle under ARG_CAPACITY_DATA. onCreateView inflates
 * the layout. onActivityCreated, which needs that view, parses the JSON back and fills the
 * vertical ProgressView and the text fields. fillColor, emptyColor, capacity, actual and aFTEName
 * fall back to fixed defaults when they are null or empty, but achieved has no fallback.
 */
package com.renriza.nucleusapp.Fragments.AdvanceCommandCenter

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

class ADCCapacityFragment : Fragment() {

    /**
     * Set in onCreateView and returned as this fragment's view; the rest of the class reaches
     * views through requireView.
     */
    internal var rootViewDashboard: View? = null
    companion object {
        @JvmStatic
        var ARG_CAPACITY_DATA: String = "cc_capacity_data"
        /**
         * Only this factory fills the arguments. A fragment made with the bare constructor has
         * none, so arguments!! in onActivityCreated throws.
         */
        fun newInstance(mySchdule1: AfteCylinder): Fragment {
            val fragment = ADCCapacityFragment()
            val gson = Gson()
            val args = Bundle()
            args.putString(ARG_CAPACITY_DATA, gson.toJson(mySchdule1))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_adcc_capacity, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val gson = Gson()
        // Gson's fromJson returns null for a null string, so the first capacityData!! below throws
        // if the key is missing.
        val capacityData =
            gson.fromJson(arguments!!.getString(ARG_CAPACITY_DATA), AfteCylinder::class.java)
        // A zero value is drawn as a minimal fill of 3
        requireView().findViewById<ProgressView>(R.id.mProgressBar).setProgress(
            if (capacityData!!.achieved != "0"
                && capacityData!!.achieved != "0.00"
                && capacityData!!.achieved != "0.0"
            ) {
                // Only those three exact strings take the fallback. Any other text goes through
                // toFloat, which throws NumberFormatException on non-numeric input, and "0.000"
                // draws as 0.
                capacityData!!.achieved!!.toFloat()
            } else {
                3f
            }
        )

        // The label shows the parsed number, not the bar value: "0" reads "0.0%" while the bar
        // shows 3, and "45" reads "45.0%".
        requireView().findViewById<TextView>(R.id.idUtilized).text =
            capacityData!!.achieved!!.toFloat().toString() + ("%")

        // Both gradient ends get the same color, so the fill is flat, and the percent text takes
        // that color too. Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        if (capacityData!!.fillColor != null && capacityData!!.fillColor
                .toString() != ""
        ) {
            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView!!
                .colorGradientEnd =
                Color.parseColor(capacityData!!.fillColor)

            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView!!
                .colorGradientStart =
                Color.parseColor(capacityData!!.fillColor)

            requireView().findViewById<TextView>(R.id.idUtilized).setTextColor(
                Color.parseColor(
                    capacityData!!.fillColor
                )
            )
        } else {
            // Used when fillColor is null or empty; the bar ends and the text share one fixed
            // color.
            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView!!
                .colorGradientStart = Color.parseColor("#7AB863")
            requireView().findViewById<ProgressView>(R.id.mProgressBar).highlightView!!
                .colorGradientEnd = Color.parseColor("#7AB863")
            requireView().findViewById<TextView>(R.id.idUtilized)
                .setTextColor(Color.parseColor("#7AB863"))
        }

        if (capacityData!!.emptyColor != null && capacityData!!.emptyColor
                .toString() != ""
        ) {
            // Inserting 50 after the hash turns #RRGGBB into #AARRGGBB with alpha 0x50, so
            // "#dddddd" becomes "#50dddddd" and the unfilled track is drawn translucent.
            requireView().findViewById<ProgressView>(R.id.mProgressBar)
                .setColorBackground(
                    Color.parseColor(
                        capacityData!!.emptyColor.toString().replace("#", "#50")
                    )
                )
        } else {
            requireView().findViewById<ProgressView>(R.id.mProgressBar).setColorBackground(
                Color.parseColor("#50dddddd")
            )
        }

        // Capacity and actual are shown as received, not parsed, and null or empty shows "0".
        if (capacityData!!.capacity != null && capacityData!!.capacity.toString() != "") {
            requireView().findViewById<TextView>(R.id.idCapacity).text =
                capacityData!!.capacity
        } else {
            requireView().findViewById<TextView>(R.id.idCapacity).text = "0"
        }

        if (capacityData!!.actual != null && capacityData!!.actual.toString() != "") {
            requireView().findViewById<TextView>(R.id.idActual).text = capacityData!!.actual
        } else {
            requireView().findViewById<TextView>(R.id.idActual).text = "0"
        }

        // A null or empty name shows "Bot".
        if (capacityData!!.aFTEName != null && capacityData!!.aFTEName
                .toString() != ""
        ) {
            requireView().findViewById<TextView>(R.id.idBotName).text =
                capacityData!!.aFTEName
        } else {
            requireView().findViewById<TextView>(R.id.idBotName)
                .setText("Bot")
        }

    }
}
