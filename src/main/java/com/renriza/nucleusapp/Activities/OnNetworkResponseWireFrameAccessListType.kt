/*
 * TypeToken subclass that lets Gson read a JSON array as ArrayList<WireFrameAccess>.
 */
package com.renriza.nucleusapp.Activities

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.WireFrameAccess

class OnNetworkResponseWireFrameAccessListType : TypeToken<ArrayList<WireFrameAccess>>() {
}
