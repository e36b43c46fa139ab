/*
 * Follows the install state of an in-app update for HomeDrawerActivity: a finished download asks
 * the activity to show its complete-update snackbar, an installed state unregisters this listener
 * from the activity's appUpdateManager, and any other state is only logged.
 */
package com.renriza.nucleusapp.Activities

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import timber.log.Timber

internal class HomeDrawerAppUpdateListener(private val activity : HomeDrawerActivity) :
            InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.popupSnackbarForCompleteUpdate()
                } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                    // Unregistering stops further callbacks once the install is done.
                    activity.appUpdateManager.unregisterListener(this)
                } else {
                    Timber.d(
                        "InstallStateUpdatedListener: state: %s",
                        installState.installStatus()
                    )
                }
            }
        }
