package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"



/**
 * Shows the DBPMS status layout and builds connection, preference and network helpers once the
 * host activity is available.
 */
open class StatusFragment : Fragment()  {

    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var networkHelper: NetworkHelper?=null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_dbpms_status, container, false)
        return rootView


    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment StatusFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            StatusFragment().apply {
                // Values go into the arguments bundle, which Android restores when it recreates
                // the fragment, unlike constructor parameters.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in onCreateView because the helpers are built from the activity,
        // which is attached by now.
        initComponents()

    }
    private fun initComponents() {
        getUserSavedPreferenceData()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // activity!! throws if the fragment is detached; the other two helpers receive the
        // nullable activity as it is.
        networkHelper = NetworkHelper(activity!!)
    }

}
