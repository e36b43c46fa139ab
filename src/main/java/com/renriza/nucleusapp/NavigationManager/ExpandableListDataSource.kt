/*
 * Builds the group-to-children map for the drawer's expandable list. The caller's titles come
 * first, then three fixed titles. The first one or two dynamic drawer entries give KPI-name
 * children to the groups at indexes 0 and 1. Which later titles get an empty child list depends on
 * how many entries there are, so the map's keys change with that count.
 */
package com.renriza.nucleusapp.NavigationManager

import android.content.Context
import com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu.Drawer

object ExpandableListDataSource {

    fun getData(
        context: Context,
        titles: ArrayList<String>,
        drawerDynamicList: List<Drawer>
    ): Map<String, List<String>> {
        // LinkedHashMap keeps insertion order, so groups are listed in the order they are put.
        val expandableListDetail = LinkedHashMap<String, List<String>>()
        val TitleList= ArrayList<String>()
        val TitleArrayList= ArrayList<String>()
        val TitleArrayList1= ArrayList<String>()

        val GSList=ArrayList<String>()
        val GSList1=ArrayList<String>()
        expandableListDetail.clear()
        TitleList.clear()
        TitleArrayList.clear()
        TitleArrayList1.clear()
        GSList.clear()
        GSList1.clear()
        for (title in 0 until titles.size) {
            TitleList.add(titles[title])
        }

        TitleList.add("ICS Use Case")
        TitleList.add("Settings")
        TitleList.add("About")

        // Children of the first two groups are the KPI names of the dynamic drawer entries
        val GSArrayList= ArrayList<String>()
        if(drawerDynamicList.isNotEmpty()) {
            // kpiList and each KPIName are dereferenced with !!, so a null there throws
            // NullPointerException.
            for(index in drawerDynamicList[0].kpiList!!.indices){
                GSArrayList.add(drawerDynamicList[0].kpiList!![index].KPIName!!)
            }
            expandableListDetail.put(TitleList.get(0), GSArrayList)
        }
        if(drawerDynamicList.size >= 2) {
            for (index in drawerDynamicList[1].kpiList!!.indices) {
                GSList.add(drawerDynamicList[1].kpiList!![index].KPIName!!)
            }
            expandableListDetail.put(TitleList.get(1), GSList)
        }

        // The following groups have no children
        if(drawerDynamicList.size == 1) {
            // Example: titles [A, B] with one entry give A (its KPIs), then B and "ICS Use Case"
            // (empty); with two entries, A and B get KPIs and "ICS Use Case" and "Settings" are
            // empty.
            expandableListDetail.put(TitleList.get(1),TitleArrayList)
            expandableListDetail.put(TitleList.get(2),TitleArrayList1)
        }
        else {
            expandableListDetail.put(TitleList.get(2),TitleArrayList)
            expandableListDetail.put(TitleList.get(3),TitleArrayList1)
        }

        return expandableListDetail
    }

}
