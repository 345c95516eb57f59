/*
 * Builds and posts the system notification for a fired notification job, and manages the app's
 * single notification channel. showNotification posts to that channel, so on Android O and later
 * createChannel must have run first for anything to appear. Tapping the notification opens a back
 * stack of the main screen plus a card or document screen. The job's systemNotificationId chooses
 * the screen, and the paper uid is passed as the extra.
 */
package me.gardavia.repository.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import me.gardavia.App
import me.gardavia.R
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.injection.cache.NotificationJob
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity

/**
 * Отображает нотификации.
 */
object NotificationHelper {

    /**
     * Channel id shared by createChannel and every posted notification.
     */
    private const val NOTIFICATION_CHANNEL = "gardavia_default_channel"

    fun showNotification(context: Context, notificationJob: NotificationJob) {
        val notificationChannel = NOTIFICATION_CHANNEL

        postNotification(context, notificationJob, notificationChannel)
    }

    /** Channels available since Android Oreo. Method do nothing on lower platforms */
    fun createChannel(context: Context) {
        // Below O channels don't exist, and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val notificationManager = App[context].getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // High importance lets notifications on this channel show as heads-up; their light uses
        // the rouge color resource.
        val channel = NotificationChannel(NOTIFICATION_CHANNEL, context.getString(R.string.common_channel_expiry_notification), NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(true)
            enableVibration(true)
            lightColor = context.getColor(R.color.rouge)
        }

        // Creating a channel whose id already exists doesn't add a second one, so repeat calls
        // keep the user's channel settings.
        notificationManager.createNotificationChannels(listOf(channel))
    }

    private fun postNotification(context: Context, notificationJob: NotificationJob, channel: String) {
        // API 22 and later use ic_notification; API 21 and below use ic_notif_small.
        val smallIconId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            R.drawable.ic_notification
        } else {
            R.drawable.ic_notif_small
        }
        val contentIntent = buildContentIntent(context, notificationJob)
        // On O and later the channel decides the sound, and this one is ignored.
        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Big text style shows the whole message when expanded; auto-cancel removes the
        // notification once it is tapped.
        val builder = NotificationCompat.Builder(context.applicationContext, channel)
                .setSmallIcon(smallIconId)
                .setSound(ringtoneUri)
                .setContentTitle(notificationJob.title)
                .setContentText(notificationJob.message)
                .setContentIntent(contentIntent)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(notificationJob.message))
                .setAutoCancel(true)

        val notification: Notification = builder.build()

        val notificationManager = NotificationManagerCompat.from(context)
        // A later notification of the same paper (its uid is the tag) replaces the one already shown.
        notificationManager.notify(notificationJob.paperUid, notificationJob.systemNotificationId, notification)
    }

    private fun buildContentIntent(context: Context, notificationJob: NotificationJob): PendingIntent {
        // MainActivity sits first in the stack, so leaving the detail screen returns to it.
        val builder = TaskStackBuilder.create(context).apply {
            val mainActivityIntent = Intent(context, MainActivity::class.java)
            addNextIntent(mainActivityIntent)

            // 2 is the value importanceFor gives card kinds, so card notifications open the card
            // screen and every other id opens the document screen.
            if (notificationJob.systemNotificationId == 2) {
                addNextIntent(Intent(context, BankCardActivity::class.java).apply {
                    putExtra("me.gardavia.extra.CARD_ID", notificationJob.paperUid)
                })
            } else {
                addNextIntent(Intent(context, ShowDocumentActivity::class.java).apply {
                    putExtra("me.gardavia.extra.DOCUMENT_ID", notificationJob.paperUid)
                })
            }
        }

        // The request code comes from the job uid, so separate jobs get separate PendingIntents
        // rather than one reused with another job's extras. checkNotNull throws
        // IllegalStateException if none is produced.
        return checkNotNull(builder.getPendingIntent(notificationJob.uid.hashCode(), 0))
    }

    /**
     * Maps a kind id to a systemNotificationId value: 2 for card kinds, 1 for the rest.
     */
    fun importanceFor(kindId: String): Int {
        return if (kindId in DocumentTypes.cardTypes) {
            2 // системный идентификатор уведомлений о картах
        } else {
            1
        }
    }

    /**
     * Removes every notification this app has posted, whatever its tag or id.
     */
    fun cancelAll(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancelAll()
    }
}
