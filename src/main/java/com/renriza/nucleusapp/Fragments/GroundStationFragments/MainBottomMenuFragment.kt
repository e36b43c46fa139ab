package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.luseen.spacenavigation.SpaceItem
import com.luseen.spacenavigation.SpaceNavigationView
import com.luseen.spacenavigation.SpaceOnClickListener
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Adapters.HomeScreenAdapter
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences

/**
 * Bottom navigation host: a ViewPager2 with pages 0 to 4, changed only from the
 * SpaceNavigationView. The centre button shows page 2, and side items 0 to 3 show pages 0, 1, 3
 * and 4.
 */
class MainBottomMenuFragment : Fragment() {

    internal var mScreenLocation: String? = null
    internal var layoutProgress: LinearLayout? = null
    private val splashTime: Int = 450
    private var homeScreenAdapter: HomeScreenAdapter? = null
    internal var spaceNavigationView: SpaceNavigationView? = null

    private var userSavedPreferences:UserSavedPreferences?=null

    private var rootView: View? = null
    private var db_Footer_Map: ImageView? = null
    private var db_Footer_BotsList: ImageView? = null
    private var db_Footer_Performance: ImageView? = null
    private var db_Footer_AFTECalculator: ImageView? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_main_bottom_menu, container, false)
        return rootView
    }

    /**
     * Order matters: preferences and views must be assigned before the delayed pager setup and the
     * click listener dereference them with !!. This runs once per view, so the menu items and the
     * pager are not added again when the screen comes back (e.g. from BotDetailsActivity).
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        initComponents()
        setViewpagerFragments()
        ClickSpaceNavigationView()
    }

    private fun getUserSavedPreferenceData() {
        userSavedPreferences= UserSavedPreferences(activity as Context?)
    }

    /**
     * The Handler is created on the main thread in onStart, so the posted block runs on the UI
     * thread after splashTime ms (450).
     */
    private fun setViewpagerFragments() {
        try {
            if (requireActivity() != null) {
                layoutProgress!!.visibility = View.VISIBLE
                // Show the progress layout briefly before attaching the pager adapter
                Handler().postDelayed({
                    // The screen may have been replaced meanwhile (HomeDrawerActivity's start
                    // redirects twice), leaving no activity or view to build the pager for.
                    if (activity == null || view == null) return@postDelayed
                    layoutProgress!!.visibility = View.GONE
                    homeScreenAdapter = HomeScreenAdapter(requireActivity(), "0")
                    view!!.findViewById<ViewPager2>(R.id.pager).adapter = homeScreenAdapter

                    // A limit of 4 around page 2 keeps pages 0 through 4 all retained, so
                    // switching tabs does not recreate them.
                    view!!.findViewById<ViewPager2>(R.id.pager).offscreenPageLimit = 4
                    view!!.findViewById<ViewPager2>(R.id.pager).setCurrentItem(2)

                    // Swiping is off so the page changes only through the menu, keeping the pager
                    // and the nav highlight in step.
                    view!!.findViewById<ViewPager2>(R.id.pager).isUserInputEnabled = false
                    // Restores the page last saved by the menu handlers. These strings must match
                    // the ones passed to setDashboardCurrentFragment. A null or unknown value
                    // leaves page 2.
                    if(userSavedPreferences!!.getDashboardCurrentFragment()!=null) {
                        if (userSavedPreferences!!.getDashboardCurrentFragment() == "Dashboard") {
                            menuDasboardFragment()
                        }
                        if (userSavedPreferences!!.getDashboardCurrentFragment() == "Bot List") {
                            menuBotsListFragment()
                            spaceNavigationView!!.changeCurrentItem(0)
                        }
                        if (userSavedPreferences!!.getDashboardCurrentFragment() == "Map") {
                            menuMapFragment()
                            spaceNavigationView!!.changeCurrentItem(1)
                        }
                        if (userSavedPreferences!!.getDashboardCurrentFragment() == "RPA Process") {
                            menuAFTERPAProcess()
                            spaceNavigationView!!.changeCurrentItem(2)
                        }
                        if (userSavedPreferences!!.getDashboardCurrentFragment() == "Calculator") {
                            menuAFTECalculator()
                            spaceNavigationView!!.changeCurrentItem(3)
                        }
                    }

                }, splashTime.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initComponents() {
        db_Footer_Map = rootView!!.findViewById(R.id.db_Footer_Map) as ImageView
        db_Footer_BotsList = rootView!!.findViewById(R.id.db_Footer_BotsList) as ImageView
        db_Footer_Performance = rootView!!.findViewById(R.id.db_Footer_Performance) as ImageView
        db_Footer_AFTECalculator = rootView!!.findViewById(R.id.db_Footer_AFTECalculator) as ImageView
        layoutProgress = rootView!!.findViewById(R.id.layoutProgress) as LinearLayout

        spaceNavigationView = rootView!!.findViewById(R.id.space) as SpaceNavigationView
        // Insertion order defines itemIndex in onItemClick: 0 bot list, 1 location, 2 RPA, 3
        // calculator.
        spaceNavigationView!!.addSpaceItem(
            SpaceItem(
                "",
                ContextCompat.getDrawable(requireActivity(), R.drawable.icon_bot_list)
            )
        )
        spaceNavigationView!!.addSpaceItem(
            SpaceItem(
                "",
                ContextCompat.getDrawable(requireActivity(), R.drawable.icon_location)
            )
        )
        spaceNavigationView!!.addSpaceItem(
            SpaceItem(
                "",
                ContextCompat.getDrawable(requireActivity(), R.drawable.icon_rpa)
            )
        )
        spaceNavigationView!!.addSpaceItem(
            SpaceItem(
                "",
                ContextCompat.getDrawable(requireActivity(), R.drawable.icon_calculator)
            )
        )
        spaceNavigationView!!.setCentreButtonIconColorFilterEnabled(false)
        spaceNavigationView!!.setCentreButtonSelectable(true)
    }

    /**
     * Must run after initComponents, which assigns spaceNavigationView.
     */
    private fun ClickSpaceNavigationView() {
        spaceNavigationView!!.setSpaceOnClickListener(object : SpaceOnClickListener {
            override fun onCentreButtonClick() {
                menuDasboardFragment()
                spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#FFFFFF"))
            }

            // The nav index is not the pager index. Item 2 opens page 3 and item 3 opens page 4,
            // because page 2 belongs to the centre button.
            override fun onItemClick(itemIndex: Int, itemName: String) {
                when (itemIndex) {
                    0 ->
                        menuBotsListFragment()
                    1 ->
                        menuMapFragment()
                    2 ->
                        menuAFTERPAProcess()
                    3 ->
                        menuAFTECalculator()
                }
            }

            // Tapping the already selected item leaves the page unchanged.
            override fun onItemReselected(itemIndex: Int, itemName: String) {}
        })
    }

    /**
     * Each menu handler switches the page without animation, sets the action bar title, and saves
     * its name so the next onStart reopens that page.
     */
    private fun menuDasboardFragment() {
        view!!.findViewById<ViewPager2>(R.id.pager).setCurrentItem(2, false)
        HomeDrawerActivity.showActionbar("Dashboard")
        spaceNavigationView!!.setCentreButtonSelectable(true)
        userSavedPreferences!!.setDashboardCurrentFragment("Dashboard")
        spaceNavigationView!!.setSelectedSpaceItemColor(Color.WHITE)
    }

    private fun menuBotsListFragment() {
        view!!.findViewById<ViewPager2>(R.id.pager).setCurrentItem(0, false)
        HomeDrawerActivity.showActionbar("Bot List")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.setDashboardCurrentFragment("Bot List")
        if (userSavedPreferences!!.getDashboardCurrentFragment() == "Bot List") {
            spaceNavigationView!!.setSelectedSpaceItemColor(Color.WHITE)
            // Greys the centre icon while a side item is active. onCentreButtonClick sets it back
            // to white.
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }
    }

    private fun menuMapFragment() {
        view!!.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        HomeDrawerActivity.showActionbar("Map")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.setDashboardCurrentFragment("Map")
        if (userSavedPreferences!!.getDashboardCurrentFragment() == "Map") {
            spaceNavigationView!!.setSelectedSpaceItemColor(Color.WHITE)
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }
    }

    private fun menuAFTERPAProcess() {
        view!!.findViewById<ViewPager2>(R.id.pager).setCurrentItem(3, false)
        HomeDrawerActivity.showActionbar("RPA Process")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.setDashboardCurrentFragment("RPA Process")
        if (userSavedPreferences!!.getDashboardCurrentFragment() == "RPA Process") {
            spaceNavigationView!!.setSelectedSpaceItemColor(Color.WHITE)
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }
    }

    private fun menuAFTECalculator() {
        view!!.findViewById<ViewPager2>(R.id.pager).setCurrentItem(4, false)
        HomeDrawerActivity.showActionbar("Calculator")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.setDashboardCurrentFragment("Calculator")
        if (userSavedPreferences!!.getDashboardCurrentFragment() == "Calculator") {
            spaceNavigationView!!.setSelectedSpaceItemColor(Color.WHITE)
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }
    }

    fun newInstance(position: Int, screenLocation: String): MainBottomMenuFragment {
        mScreenLocation = screenLocation
        val fragment = MainBottomMenuFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainBottomMenuFragment().apply {
                mScreenLocation = param2
                arguments = Bundle().apply {
                }
            }
    }
}
