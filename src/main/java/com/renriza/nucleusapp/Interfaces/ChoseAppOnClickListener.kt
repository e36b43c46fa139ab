package com.renriza.nucleusapp.Interfaces

/**
 * Receives the position of the authenticator app picked in the app-choice dialog.
 */
interface ChoseAppOnClickListener {
    fun OnClickCompletedChoosedApp(position: Int, flag: Boolean)
}
