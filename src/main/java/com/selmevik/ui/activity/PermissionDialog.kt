/*
 * Rationale dialog that SplashActivity shows after a notification permission denial: the first
 * action moves on to the Play services check, the second asks for the permission again.
 */
package com.selmevik.ui.activity

import android.Manifest
import android.os.Build

import app.dialog.TwoButtonDialog

internal class PermissionDialog(
    private val activity: SplashActivity,
    message: String,
    allowText: String
) :
    TwoButtonDialog(activity, message, allowText) {
    override fun onFirstAction() {
        dismiss()
        activity.checkPlayServices()
    }

    override fun onSecondAction() {
        dismiss()
        // The permission only exists as a runtime request on Android 13 and later, so on older
        // versions this action just closes the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
