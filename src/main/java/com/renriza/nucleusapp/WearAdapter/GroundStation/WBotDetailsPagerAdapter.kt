package com.renriza.nucleusapp.WearAdapter.GroundStation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSBDErrorTrend
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSBDPerformanceTrend
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSBotDetails
import com.renriza.nucleusapp.WearModel.GroundStation.BotList

/**
 * The three bot details pages: the bot itself, its performance trend and its error trend, each for
 * the bot's runtime id.
 */
class WBotDetailsPagerAdapter(fragmentManager: FragmentManager, private val runTimeId: String, private val botList: BotList) :
    FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return 3
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> WGSBDPerformanceTrend.newInstance(runTimeId, "")
            2 -> WGSBDErrorTrend.newInstance(runTimeId, "")
            else -> WGSBotDetails.newInstance(runTimeId, botList)
        }
    }
}
