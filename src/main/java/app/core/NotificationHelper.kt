/*
 * Maps a push code to a notification whose tap target depends on a numeric type, and sends local
 * broadcasts that other screens can react to. handlePush runs the code-specific handling first and
 * then always broadcasts the raw code as an intent action. When the stored server token is empty,
 * every code takes the sign-in path instead. Every notification is posted under one fixed id, so a
 * new push replaces the one before it.
 */
package app.core

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elluminatiinc.eservices.R
import com.selmevik.ui.activity.MainActivity
import com.selmevik.ui.activity.SignInActivity
import com.selmevik.ui.activity.TrackServiceActivity

/**
 * Turns push codes into notifications and local broadcasts.
 */

object NotificationHelper {

    /**
     * Some codes are broadcast twice: "58" sends "58" inside handlePushCode and again here, while
     * "84" sends "82" and then "84".
     */
    fun handlePush(context: Context, code: String?, id: String?) {
        handlePushCode(context, code, id)
        broadcastAction(context, code)
    }

    /**
     * With a token stored, a null code shows a notification without text. With an empty token,
     * the raw code becomes the text and the tap opens sign-in.
     */
    private fun handlePushCode(context: Context, code: String?, id: String?) {
        if (isTokenEmpty(context)) {
            showNotification(context, code, 4, id)
            return
        }

        // Types chosen below: 1 opens history, 4 opens sign-in, 2 opens the app's launch screen,
        // and 5 opens service tracking with the push id.
        when (code) {
            "58" -> {
                showNotification(context, getLocalizedMessage(context, code!!), 1, null)
                broadcastAction(context, "58")
            }
            "50" ->
                showNotification(context, getLocalizedMessage(context, code!!), 4, null)
            "84" -> {
                showNotification(context, getLocalizedMessage(context, code!!), 2, null)
                broadcastAction(context, "82")
            }
            "83" -> {
                showNotification(context, getLocalizedMessage(context, code!!), 2, null)
                broadcastAction(context, "81")
            }
            "55", "56", "57", "59",
            "60", "61", "62" -> {
                showNotification(context, getLocalizedMessage(context, code!!), 5, id)
                broadcastAction(context, "600")
            }
            else ->
                showNotification(context, code?.let { getLocalizedMessage(context, it) }, 2, null)
        }
    }

    /**
     * getIdentifier returns 0 when no string has that name, and getString(0) then throws
     * NotFoundException, so the key itself is returned. For example, code "58" yields the text of
     * push_code_58 if it exists, else the literal "push_code_58".
     */
    private fun getLocalizedMessage(context: Context, code: String): String {
        val key = "push_code_$code"
        return try {
            val resId = context.resources.getIdentifier(key, "string", context.packageName)
            context.resources.getString(resId)
        } catch (_: Resources.NotFoundException) {
            key
        }
    }

    private fun isTokenEmpty(context: Context): Boolean {
       val serverToken = PreferenceStore.get(context).serverToken

        // Only a stored empty string counts as empty, and a null token gives false; since
        // PreferenceStore defaults the token to "", a token that was never saved also counts as
        // empty.
        return  serverToken?.isEmpty() ?: false
    }

    private fun broadcastAction(context: Context, action: String?) {
        LocalBroadcastManager
            .getInstance(context)
            .sendBroadcast(Intent(action))
    }


    private fun showNotification(context: Context, message: String?, type: Int, id: String?) {

        val intent = when (type) {
            1 -> {
                Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("goto_history", true)
                }
            }
            2 -> {
                // getLaunchIntentForPackage can return null, in which case this branch yields a
                // null intent.
                context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                    ?.apply {
                        setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    }
            }
            4 -> {
                Intent(context, SignInActivity::class.java).apply {
                    setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
            }
            5 -> {

                Intent(context, TrackServiceActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("request_id", id)
                }
            }
            else ->
                Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification aimed at the same
        // activity updates the extras of the earlier PendingIntent, such as request_id.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat
            .Builder(context, "handyman_notification_channel_2019")
            .setSmallIcon(R.mipmap.ic_stat_notification_icon)
            .setColor(ResourcesCompat.getColor(context.resources, R.color.colorAppTheme, null))
            .setContentTitle(context.getString(R.string.app_name))

            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setContentIntent(pendingIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The fixed id 3266 makes each notification replace the previous one instead of stacking.
        notificationManager.notify(3266, notificationBuilder.build())
    }
}
