/*
 * Bridges the phone and a paired wearable through a TeleportClient: each outgoing string is queued
 * with sendMessage and then connect() is called, after ShowToastFromOnGetMessageTask is registered
 * to handle replies. When a reply's source part is "comingFromWearSplashScreen" and its payload is
 * "UserNotLoggedIn", the saved user data is turned into JSON with Gson and sent back under the
 * "comingFromMobileSplashScreen" prefix.
 */
package com.renriza.nucleusapp.WearDataSharingHelper

import android.content.Context
import com.google.gson.Gson
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.nttdataips.sharetowear.TeleportClient

class WearDataSharing(context: Context) {

    lateinit var context: Context
    private val mTeleportClient: TeleportClient = TeleportClient(context)
    private val userSavedPreferences: UserSavedPreferences

    init {
        this.context = context
        userSavedPreferences = UserSavedPreferences(context)
    }

    fun sendUserDataToWear(shareData: String){
        mTeleportClient.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient.sendMessage(shareData, null)
        mTeleportClient.connect()
    }

    inner class ShowToastFromOnGetMessageTask :TeleportClient.OnGetMessageTask(){
        override fun onPostExecute(path: String) {
            // Messages are formatted as "<source>=><payload>"
            val pathComingFrom = path.split("=>")
            if(pathComingFrom[0] == "comingFromWearSplashScreen"){
                requestingUserLoggedInOrNot(path)
            }
            // A new handler instance is registered after each message, so later incoming messages
            // are still routed to this class.
            mTeleportClient.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        }
    }

    fun connect(){
        mTeleportClient.connect()
    }

    fun disCconnect(){
        mTeleportClient.disconnect()
    }

    fun sendStartActivityMessage(startActivity:String){
        mTeleportClient.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient.sendMessage(startActivity, null)
        mTeleportClient.connect()
    }

    private fun requestingUserLoggedInOrNot(userData: String){
        if(userData.split("=>")[1] == "UserNotLoggedIn" ){
            // If no user data is saved, nothing is sent back to the wearable.
            if(userSavedPreferences.getUserData()!= null){
                val gson = Gson()
                // For example, "comingFromWearSplashScreen=>UserNotLoggedIn" leads here and sends
                // "comingFromMobileSplashScreen=>{...json...}".
                val getUserresData = gson.toJson(userSavedPreferences.getUserData())
                sendUserDataToWear("comingFromMobileSplashScreen=>"+getUserresData)

            }
        }
    }

}
