/*
 * Shows one attachment image: newInstance stores a string in the arguments bundle, onCreateView
 * inflates the layout, and onActivityCreated reads the string back and passes it, with the
 * layout's ImageView, to CommonHelper.
 */
package com.renriza.nucleusapp.Fragments.Support

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.CCSummary
import com.renriza.nucleusapp.R

class ShowAttachmentScreenFragment : Fragment() {

    internal var rootViewDashboard: View? = null

    companion object {

        @JvmStatic
        var ARG_SCHEDULE_DATA = "gs_recentscreen_data"

        fun newInstance(imgUrl: String): Fragment {
            val fragment =
                ShowAttachmentScreenFragment()
            val gson: Gson = Gson()
            val args = Bundle()
            // The key must match the one read in onActivityCreated.
            args.putString(ARG_SCHEDULE_DATA, imgUrl)
            fragment.setArguments(args)
            return fragment
        }

        private fun initComponents(objGetScheduleMaintenanceModelData: CCSummary) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_recentscreen, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the fragment was not created through newInstance or the string is null.
        var gsRecentScreenData = arguments!!.getString(ARG_SCHEDULE_DATA)!!
        // Runs after onCreateView has returned the layout, so view is set here.
        CommonHelper.mGetBase64EncodedStringToDecodedFile(
            requireActivity() as Context,
            gsRecentScreenData,
            view!!.findViewById<ImageView>(R.id.gsRecentScreenImage)!!
        )

    }
}
