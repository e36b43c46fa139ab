/*
 * Exchanges text messages with the paired device through a TeleportClient and applies incoming
 * messages to locally saved preferences. The init block creates the client and the preference
 * store, so the non-null assertions hold for any constructed instance. Each send installs a
 * handler, sends, then connects. The handler splits incoming text on "=>" and its first part
 * chooses between saving or clearing the user and storing a process id and name. Results reach the
 * rest of the app through broadcasts of plain action strings and by starting the splash screen.
 */
package com.renriza.nucleusapp.WearToMobileHelper

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.renriza.nucleusapp.WearActivities.WearSplashScreen
import com.renriza.nucleusapp.WearModel.GroundStation.User
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.nttdataips.sharetowear.TeleportClient

class MobileDataSharing(context: Context) {
    lateinit var context: Context
    private var mTeleportClient: TeleportClient? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    fun connect() {
        mTeleportClient!!.connect()
    }

    fun disconect() {
        mTeleportClient!!.disconnect()
    }

    /**
     * The text is sent unchanged; the handler installed here processes any message that comes
     * back.
     */
    fun sendUserDataToWear(shareData: String) {
        mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient!!.sendMessage(shareData, null)
        mTeleportClient!!.connect()
    }

    /**
     * Sends the fixed command text startActivity instead of payload data, with incoming messages
     * handled as in sendUserDataToWear.
     */
    fun sendStartActivityMessage() {
        mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient!!.sendMessage("startActivity", null)
        mTeleportClient!!.connect()
    }

    inner class ShowToastFromOnGetMessageTask : TeleportClient.OnGetMessageTask() {
        /**
         * The first "=>" part picks the branch, and an unknown prefix changes nothing. Example:
         * "comingFromDrawer=>42=>Payroll" gives process id 42 and name Payroll. If a needed part
         * is missing, indexing throws before the handler is reinstalled.
         */
        override fun onPostExecute(path: String) {
            //checkUserdata
            if (path.split("=>").toTypedArray()[0] == "comingFromMobileSplashScreen") {
                saveUserDataToSharedPreferences(path)
            } else if (path.split("=>").toTypedArray()[0] == "comingFromMobileLoginActivity") {
                saveUserDataToSharedPreferences(path)
            } else if (path.split("=>").toTypedArray()[0] == "comingFromDrawer") {
                val processId = path.split("=>").toTypedArray()[1]
                val processName = path.split("=>").toTypedArray()[2]
                saveProcessId(processId, processName)
            }
            // Runs after every handled message, matched or not, giving the client a new handler
            // instance.
            mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        }
    }

    //save user data to sharedPreference
    private fun saveUserDataToSharedPreferences(path: String) {
        // The second part is either a not-logged-in marker, which clears the saved user, or User
        // JSON, which is saved only when no user is stored yet, so an existing user is never
        // replaced here.
        if (path.split("=>").toTypedArray()[1] == "UserNotLoggedIn" || path.split("=>")
                .toTypedArray()[1] == "clickedFromLoginScreen"
        ) {
            //mobile not logged
            userSavedPreferences!!.saveUserData(null)
            if (userSavedPreferences!!.userData == null) {
                sendBroadCastToSplashScreen()
            }
            if (userSavedPreferences!!.currentActivity == "WearSplashScreen") {
                userSavedPreferences!!.currentActivity = "WearSplashScreen"
            } else if (userSavedPreferences!!.currentActivity == "WearDashboardScreen") {
                userSavedPreferences!!.currentActivity = ""
                val mobileSplashIntent = Intent(context, WearSplashScreen::class.java)
                mobileSplashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(mobileSplashIntent)
                sendBroadCastToFinishDashbard()
            }
        } else {
            //logged in mobile
            if (userSavedPreferences!!.userData == null) {
                // value for null user
                val gson = Gson()
                userSavedPreferences!!.saveUserData(
                    gson.fromJson(
                        path.split("=>").toTypedArray()[1],
                        User::class.java
                    )
                )
                sendBroadCastToSplashScreen()
            }
        }
    }

    private fun saveProcessId(processId: String, processName: String) {
        // The counter alternates. From any value other than "1" it becomes "1" and the ids are
        // dropped; at "1" they are stored and it becomes "2". Starting from an empty counter, the
        // first and third messages are ignored and the second is stored.
        if (userSavedPreferences!!.processIdReceivedCount == "1") {
            userSavedPreferences!!.businessMapId = processId
            userSavedPreferences!!.businessMapName = processName
            userSavedPreferences!!.processIdReceivedCount = "2"


            // ask receivers to refresh the server details
            val intent = Intent("referesh_serverdetails")
            context.sendBroadcast(intent)
        } else {
            userSavedPreferences!!.processIdReceivedCount = "1"
        }
    }

    //send broadcast to splash screen
    private fun sendBroadCastToSplashScreen() {
        // Only receivers registered for the refresh_splash_screen action react; the intent carries
        // no extras.
        val intent = Intent("refresh_splash_screen")
        context.sendBroadcast(intent)
    }

    //send broadcast to terminate wear dashboard screen
    private fun sendBroadCastToFinishDashbard() {
        val intent = Intent("finish_dashboard")
        context.sendBroadcast(intent)
    }

    init {
        this.context = context
        mTeleportClient = TeleportClient(context)
        userSavedPreferences = UserSavedPreferences(context)
    }
}
