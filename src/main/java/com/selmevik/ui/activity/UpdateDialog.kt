/*
 * Update prompt shown by SplashActivity. Its positive action starts the Play in-app update flow
 * when Play supplied update info; otherwise it opens the store listing and closes the app. Its
 * negative action exits when the update is forced, and otherwise continues to sign-in or the main
 * screen using the same stored-token rule as the activity.
 */
package com.selmevik.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri

import com.google.android.play.core.appupdate.AppUpdateInfo

import app.dialog.TitledConfirmDialog

import app.helper.LoggerHolder

class UpdateDialog(
    private val activity: SplashActivity,
    negativeText: String,
    private val updateInfo: AppUpdateInfo?,
    private val forceUpdate: Boolean?,
    title: String,
    message: String,
    positiveText: String
) : TitledConfirmDialog(activity, title, message, positiveText, negativeText) {
    override fun onNegativeAction() {
        // The dialog dismisses itself through the activity's field, which showUpdateDialog set to
        // this instance.
        if (!activity.isFinishing) activity.updateDialog?.dismiss()
        // A null forceUpdate counts as optional, so only an explicit true closes every activity in
        // the task.
        if (forceUpdate == true) {
            activity.finishAffinity()
        } else {
            val isLogin = activity.preferenceHelper.serverToken
            if (isLogin != null && isLogin.isEmpty()) {
                activity.openSignInActivity()
            } else {
                activity.openMainActivity()
            }
        }
    }

    override fun onPositiveAction() {
        if (updateInfo != null) {
            try {
                // Unlike the store path, the app stays open after the flow starts; a
                // SendIntentException is only logged, and the dialog is dismissed either way.
                activity.appUpdateManager?.startUpdateFlowForResult(
                    updateInfo,
                    1,
                    activity,
                    9
                )
            } catch (e: IntentSender.SendIntentException) {
                LoggerHolder.INSTANCE.log(UpdateDialog::class.java.simpleName, e)
            }
            dismiss()
        } else {
            try {
                // The market scheme opens the Play Store app; if no app handles it, the web
                // listing is opened instead.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                    )
                )
            }
            dismiss()
            // After sending the user to the store, the app closes every activity in its task.
            activity.finishAffinity()
        }
    }
}
