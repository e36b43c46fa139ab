/*
 * TypeToken subclass that lets Gson read a JSON array as ArrayList<Filter>.
 */
package com.renriza.nucleusapp.Activities

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.Filter

class OnNetworkResponseFilterListType : TypeToken<ArrayList<Filter>>() {

}
