/*
 * Shows one remote image. newInstance puts the URL into the fragment's arguments, and
 * onActivityCreated has Ion load it as a bitmap into the layout's ImageView. The robot drawable
 * shows while loading and when loading fails.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Model.CCSummary
import com.renriza.nucleusapp.R

class GSRecentScreenFragment : Fragment() {

    internal var rootViewDashboard: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_recentscreen, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // arguments!! throws if the fragment was not built through newInstance. requireView works
        // here because onCreateView has already returned the view.
        Ion.with(context).load(arguments!!.getString(ARG_SCHEDULE_DATA)).withBitmap().placeholder(R.drawable.robot).error(R.drawable.robot).intoImageView(requireView().findViewById<ImageView>(R.id.gsRecentScreenImage))

    }

    companion object {
        @JvmStatic
        var ARG_SCHEDULE_DATA = "gs_recentscreen_data"
        /**
         * Arguments survive fragment recreation, so the URL is still there when the system
         * rebuilds the fragment.
         */
        fun newInstance(imgUrl:String): Fragment {
            val fragment = GSRecentScreenFragment()
            val gson = Gson()
            val b = Bundle()
            b.putString(ARG_SCHEDULE_DATA, imgUrl)
            fragment.arguments = b
            return fragment
        }

        private fun initComponents(toJson: CCSummary) {

        }
    }
}
