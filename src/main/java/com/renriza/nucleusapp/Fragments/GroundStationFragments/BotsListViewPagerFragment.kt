/*
 * Hosts a two-page ViewPager titled "Location" and "Process" with a SlidingTabLayout strip for
 * switching pages. onActivityCreated hands the inflated view to InitComponents, which first sets a
 * VerticalTabsPagerAdapter on the pager and then binds the tab strip to that pager. Pages are
 * created through childFragmentManager, so they belong to this fragment rather than to the
 * activity.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.renriza.nucleusapp.Adapters.VerticalTabsPagerAdapter
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Utilities.SlidingTabLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [BotsListViewPagerFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class BotsListViewPagerFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var rootView: View? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: VerticalTabsPagerAdapter? = null
    internal var tabs: SlidingTabLayout? = null
    /**
     * Titles and Numboftabs are passed separately to the adapter; the count matches the two
     * titles.
     */
    internal var Titles: Array<CharSequence> = arrayOf("Location", "Process")
    internal var Numboftabs: Int = 2;

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bots_list_view_pager, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        InitComponents(rootView!!)
    }

    private fun InitComponents(rootView: View) {
        viewPager = rootView.findViewById(R.id.pager)
        // childFragmentManager ties the page fragments to this fragment's lifecycle.
        mAdapter =
                VerticalTabsPagerAdapter(childFragmentManager, Titles, Numboftabs)
        viewPager!!.adapter = mAdapter

        tabs = rootView.findViewById(R.id.tabs)

        tabs!!.setDistributeEvenly(true)
        tabs!!.setCustomTabView(R.layout.custom_tab_title, R.id.textView2)
        // The colorizer ignores the position and returns one color for every tab.
        tabs!!.setCustomTabColorizer {
            resources.getColor(R.color.gooeyMenuColor)
        }
        // Bound only after the pager already has its adapter.
        tabs!!.setViewPager(viewPager)

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BotsListViewPagerFragment().apply {
                    // The params are stored under ARG_PARAM1 and ARG_PARAM2 in the arguments
                    // Bundle.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
