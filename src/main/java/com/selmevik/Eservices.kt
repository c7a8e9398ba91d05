/*
 * Runs app-wide setup once per process before any Activity starts: onCreate hands the application
 * to BaseFragment.init and then registers the notification channel.
 */
package com.selmevik

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import base.BaseFragment

/**
 * Custom [Application] that runs the app-wide initialisation and creates
 * the notification channel before any Activity starts.
 */
class Eservices : Application() {

    override fun onCreate() {
        super.onCreate()
        BaseFragment.init(this)
        createServiceNotificationChannel()
    }

    // ── Notification channel ──────────────────────────────────────────────────

    private fun createServiceNotificationChannel() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 (O); on older versions nothing is
        // registered and notifications are posted without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "handyman_notification_channel_2019",
                "Service Status",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true)
                enableVibration(true)
            }
            // Creating a channel whose ID already exists does not reset its importance, lights or
            // vibration on later launches, so the user's own settings for it are kept.
            manager.createNotificationChannel(channel)
        }
    }
}
