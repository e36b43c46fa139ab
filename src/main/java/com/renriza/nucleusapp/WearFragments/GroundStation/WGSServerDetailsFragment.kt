/*
 * Shows server CPU, RAM and storage load as an animated three-ring arc chart with matching text
 * labels. Once the activity is created, the fragment builds the preferences helper and registers a
 * refresh receiver. It then loads ground station details from saved preferences, or parses the
 * string from CommonHelper.loadGroundStationDetails() with Gson when nothing is saved.
 * initComponents configures the arc view, writes the labels, and 333 ms later sets each ring's
 * progress from the server status and starts the animation. Every "referesh_localdata" broadcast
 * reruns this load-and-draw path while the view exists, and onDestroy unregisters the receiver.
 */
package com.renriza.nucleusapp.WearFragments.GroundStation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearArcProcess.ArcProgressStackView
import com.renriza.nucleusapp.WearArcProcess.ArcProgressStackView.Model
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearModel.GroundStation.GroundStationDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector

import java.util.ArrayList
import java.util.Random

class WGSServerDetailsFragment : Fragment() {
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var groundStationDetails: GroundStationDetails? = null
    /**
     * Bounds the color loop in initComponents, so each of the devlight, default_preview and
     * medical_express arrays must hold at least three strings that Color.parseColor accepts.
     */
    val MODEL_COUNT = 3
    /**
     * Start colors serve as each model's solid color and as the first stop of its gradient;
     * mEndColors supplies the second stop.
     */
    private val mStartColors = IntArray(MODEL_COUNT)
    private val mEndColors = IntArray(MODEL_COUNT)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wgs_serverdetails, container, false)
    }

    /**
     * The helper must be created first, because groundStationDetailsFromLocal dereferences
     * userSavedPreferences with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        groundStationDetailsFromLocal()

    }

    /**
     * Both branches end in initComponents, which replaces the arc models with new ones at progress
     * 0, so a refresh redraws the chart from empty rather than from the previous values.
     */
    private fun groundStationDetailsFromLocal() {
        if (userSavedPreferences!!.getGSDetails() != null) {
            groundStationDetails = userSavedPreferences!!.getGSDetails()
            initComponents()

        } else {
            val gson = Gson()
            groundStationDetails = gson.fromJson(CommonHelper.loadGroundStationDetails(), GroundStationDetails::class.java)
            initComponents()
        }
    }

    /**
     * The receiver is registered on the hosting activity, not on the fragment, which is why
     * onDestroy must unregister it through requireActivity().
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context)
        userSavedPreferences = UserSavedPreferences(activity as Context)
        requireActivity().registerReceiver(mRefreshData, IntentFilter("referesh_localdata"))
    }

    @SuppressLint("WrongConstant")
    private fun initComponents() {
        val standard = resources.getStringArray(R.array.devlight)
        val preview = resources.getStringArray(R.array.default_preview)
        val stack = resources.getStringArray(R.array.medical_express)
        for (i in 0 until MODEL_COUNT) {
            mStartColors[i] = Color.parseColor(standard[i])
            mEndColors[i] = Color.parseColor(preview[i])
        }
        // Models start at progress 0 and get their real values in the delayed block, which matches
        // them by these exact titles.
        val models: MutableList<Model> = ArrayList<Model>()
        models.add(Model("CPU", 0f, Color.parseColor(stack[0]), mStartColors[0]))
        models.add(Model("RAM", 0f, Color.parseColor(stack[1]), mStartColors[1]))
        models.add(Model("STORAGE", 0f, Color.parseColor(stack[2]), mStartColors[2]))
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).models = models
        // The height is set in pixels to 305 + 10 = 315, and the requestLayout call below makes
        // the view measure again with it.
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).layoutParams.height = (305).plus(10)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).requestLayout()
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setIsRounded(true)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setIsAnimated(true)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setIsDragged(false)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setInterpolator(OvershootInterpolator())
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setStartAngle(270f)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setSweepAngle(360f)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setShadowDistance(5f)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setShadowAngle(90f)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setShadowRadius(20f)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setAnimationDuration(2000)
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setModelBgEnabled(false)
        // Index i1 reads both three-element color arrays, which works because exactly three models
        // were added above; each model gets a two-stop gradient, for example stop 0 of devlight to
        // stop 0 of default_preview for CPU.
        var i1 = 0
        val size: Int = requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).models.size
        while (i1 < size) {
            val model: Model = requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).models[i1]
            model.color = mStartColors[i1]
            model.colors = intArrayOf(mStartColors[i1], mEndColors[i1])
            i1++
        }
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).postInvalidate()
        // The labels are filled only when a CPU percent exists, and RAM and storage then fall back
        // to 0, so CPU 42 with no RAM value shows "CPU 42%" and "RAM 0%". With no CPU value, all
        // three labels show a bare "0".
        if (groundStationDetails?.serverStatus?.getCPUPeerc() != null) {
            requireView().findViewById<TextView>(R.id.cpu).text = "CPU " + groundStationDetails!!.serverStatus!!.getCPUPeerc()!! + "%"
            requireView().findViewById<TextView>(R.id.ram).text = "RAM " + (groundStationDetails!!.serverStatus!!.getRAMLoadPerc() ?: 0) + "%"
            requireView().findViewById<TextView>(R.id.storage).text = "STORAGE " + (groundStationDetails!!.serverStatus!!.getStoragePerc() ?: 0) + "%"
        } else {
            requireView().findViewById<TextView>(R.id.cpu).text = "0"
            requireView().findViewById<TextView>(R.id.ram).text = "0"
            requireView().findViewById<TextView>(R.id.storage).text = "0"
        }
        // The 333 ms delay lets the layout pass from requestLayout finish before progress is
        // animated; the view check stops requireView from throwing once the fragment's view is
        // gone.
        requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).postDelayed({
            // The page may have been closed in the meantime
            if (view == null) return@postDelayed
            Random()

            for (model in requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).models) {


                // A ring with a missing percent, or one with an unknown title, gets progress 1
                // instead of 0.
                if (model.title == "CPU") {
                    if (groundStationDetails?.serverStatus?.getCPUPeerc() != null) {
                        model.setProgress(groundStationDetails!!.serverStatus!!.getCPUPeerc()!!.toFloat())
                    } else {
                        model.setProgress(1F)
                    }

                } else if (model.title == "RAM") {
                    if (groundStationDetails?.serverStatus?.getRAMLoadPerc() != null) {
                        model.setProgress(groundStationDetails!!.serverStatus!!.getRAMLoadPerc()!!.toFloat())
                    } else {
                        model.setProgress(1F)
                    }

                } else if (model.title == "STORAGE") {
                    if (groundStationDetails?.serverStatus?.getStoragePerc() != null) {
                        model.setProgress(groundStationDetails!!.serverStatus!!.getStoragePerc()!!.toFloat())
                    } else {
                        model.setProgress(1F)
                    }

                } else {
                    model.setProgress(1F)
                }

            }


            // Runs the animation configured above, with a 2000 ms duration and an
            // OvershootInterpolator, toward the progress values just set.
            requireView().findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).animateProgress()
        }, 333)

    }

    /**
     * The view check matters because initComponents calls requireView, which throws when the
     * fragment has no view.
     */
    private val mRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (view == null) return
            groundStationDetailsFromLocal()
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
     * catching it and other exceptions lets destruction carry on.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    companion object {

        /**
         * Stores both strings in the arguments bundle under the keys "param1" and "param2".
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WGSServerDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
