package com.selmevik.backgroundservice

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.core.NotificationHelper
import app.core.PreferenceStore

/**
 * Firebase Cloud Messaging service.
 * Overrides [onMessageReceived] to delegate to [NotificationHelper]
 * and [onNewToken] to store the new device token via [PreferenceStore].
 */
class FCMService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Both keys are optional in the data payload; a missing key gives null, which is passed to
        // handlePush unchanged.
        val message = remoteMessage.data["message"]
        val requestId = remoteMessage.data["request_id"]
        NotificationHelper.handlePush(this, message, requestId)
    }

    override fun onNewToken(token: String) {
        // Called when a token is issued or rotated, so the stored token stays current.
        PreferenceStore.get(this).setDeviceToken(token)
    }
}
