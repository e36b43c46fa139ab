/*
 * TypeToken subclass that lets Gson read a JSON array as ArrayList<Drawer>.
 */
package com.renriza.nucleusapp.Activities

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu.Drawer

class DisplayDrawerMenuItemsNavigationListType : TypeToken<ArrayList<Drawer>>() {

}
