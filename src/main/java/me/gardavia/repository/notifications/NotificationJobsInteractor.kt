/*
 * Turns the user's papers into timed FirebaseJobDispatcher jobs, keeps a stored record of each job
 * and shows the notification when a job fires. scheduleNotifications rebuilds everything: it
 * clears all jobs and records and builds jobs for every paper not removed. It then keeps those due
 * within the configured window and saves and schedules them per paper. Jobs last only until
 * reboot, so loadPendingNotifications reschedules the stored records after boot. When a job runs,
 * handleJob rebuilds the notification from the job extras, shows it if the user setting allows,
 * and deletes its record.
 */
package me.gardavia.repository.notifications

import android.content.Context
import android.os.Bundle
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber
import me.gardavia.R
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.bankcard.BankCard
import me.gardavia.bankcard.PaymentSystem
import me.gardavia.model.ConfigFacade
import me.gardavia.injection.cache.ExtractExpireDateUseCase
import me.gardavia.injection.cache.NotificationJobsBuilder
import me.gardavia.injection.cache.NotificationJob
import me.gardavia.orders.Preferences
import me.gardavia.di.modules.ResourceManager
import me.gardavia.notifications.NotificationJobsRepository
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.screens.common.RxTransformers
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Интерактор для отображения очередей context notifications
 *
 * @param context application context
 * @param configInteractor config model
 * @param resourceManager resource manager
 * @param notificationJobsModel model that handle notification schedule persistence
 * @param firebaseJobDispatcher google job scheduler
 * @param preferences user preferences
 * @param papersModel model for papers
 */
class NotificationJobsInteractor(
    private val context: Context,
    private val configInteractor: ConfigFacade,
    private val resourceManager: ResourceManager,
    private val notificationJobsModel: dagger.Lazy<NotificationJobsRepository>,

    private val firebaseJobDispatcher: FirebaseJobDispatcher,
    private val preferences: Preferences,
    private val papersModel: PapersRepository,
    private val extractExpireDateUseCase: ExtractExpireDateUseCase
) {

    /**
     * Supplies the io scheduler that record reads and deletions run on.
     */
    private val sharedState = RxTransformers()

    /**
     * Inclusive range from now to now plus fourthInterval seconds. For example, fourthInterval =
     * 86400 accepts fire times within the next 24 hours, and a fire time already past falls
     * outside.
     */
    private fun createTimeWindow(): LongRange {
        val nowMillis = System.currentTimeMillis()
        val delayMillis = TimeUnit.SECONDS.toMillis(configInteractor.fourthInterval)

        return nowMillis.rangeTo(nowMillis + delayMillis)
    }

    /**
     * Also clears notifications already in the tray, which cancelAllNotifications leaves in place.
     */
    fun resetNotifications() {
        cancelAllNotifications()
        NotificationHelper.cancelAll(context)
    }

    fun isNotificationsEnabled(): Boolean {
        // Enabled by default until the user turns it off.
        return preferences.getBoolean(KEY_NOTIFICATIONS, true)
    }

    fun scheduleNotifications() {
        // Everything is cleared first, so jobs of deleted papers or jobs outside the new window
        // don't survive.
        cancelAllNotifications()

        val currentWindowMillis = createTimeWindow()

        // Формируем плоский список всех нотификаций
        val allNotifications = mutableListOf<NotificationJob>()

        papersModel.getAllPapersByFlag(isRemoved = false).flatMapTo(allNotifications) { paper ->
            buildNotifications(paper)
        }

        // A paper whose jobs all fall outside the window gets no group, so nothing is scheduled
        // for it.
        val notifications = allNotifications.filterTo(mutableListOf()) { notification ->
            notification.fireTime in currentWindowMillis
        }

        val schedule = notifications.groupByTo(mutableMapOf()) { notification -> notification.paperUid }
        for ((paperUid, notifications) in schedule) {
            replaceForPaper(notifications, paperUid)
        }
    }

    /**
     * Stored records are read and scheduled on the io scheduler. Errors are only logged.
     */
    fun loadPendingNotifications() {
        Single.fromCallable { notificationJobsModel.get().getAll() }
                .subscribeOn(sharedState.ioScheduler)
                .subscribe(Consumer<List<NotificationJob>> { jobs -> scheduleJobs(jobs) },
                    Consumer<Throwable> { error -> Timber.e("loadPendingNotifications error = $error") })
    }

    /**
     * Gives an empty list when the kind is unknown or has no notification settings. For cards,
     * extra is the payment system found from the card number (the generic card title when none is
     * found). For other kinds it is the kind title.
     */
    fun buildNotifications(paper: Paper): List<NotificationJob> {
        val kind = configInteractor.kindsById[paper.kindId] ?: return emptyList()
        val settings = kind.notificationSettings ?: return emptyList()

        val title = resourceManager.getString(R.string.enter_or_skip_title)
        val message: String
        val extra: String
        if (kind.kindId in DocumentTypes.cardTypes) {
            // optString gives "" when the paper JSON has no number. JSONObject throws
            // JSONException if paper.json isn't valid JSON, and that exception escapes
            // buildNotifications.
            val cardNumber = JSONObject(paper.json).optString("number")
            message = resourceManager.getString(R.string.common_card_expiry_notification)
            extra = PaymentSystem.detect(BankCard.removeSpaces(cardNumber).orEmpty()).title
                    ?: resourceManager.getString(R.string.card_editor_title)
        } else {
            message = resourceManager.getString(R.string.common_expiry_notification)
            extra = kind.title
        }

        val notificationJobBuilder = NotificationJobsBuilder(
            title,
            message,
            extra,
            paper, settings,
            extractExpireDateUseCase
        )

        // No window filtering happens here; scheduleNotifications applies it.
        return notificationJobBuilder.createNotificationJobs()
    }

    private fun replaceForPaper(notifications: List<NotificationJob>, paperUid: String) {
        // The paper's old jobs and records go first, so its new set fully replaces them.
        cancelForPaper(paperUid)

        // Records are saved before scheduling so that loadPendingNotifications can restore the
        // jobs after a reboot.
        notificationJobsModel.get().saveAll(notifications)

        scheduleJobs(notifications)
    }

    internal fun scheduleJobs(notifications: List<NotificationJob>) {
        val now = System.currentTimeMillis()

        for (notification in notifications) {
            // A fire time already past gives a delay of 0, so the job runs as soon as possible.
            // Milliseconds are truncated to whole seconds: 90,500 ms ahead becomes an execution
            // window of (90, 90).
            val delayMillis = max(notification.fireTime - now, 0L)
            val delaySeconds = TimeUnit.MILLISECONDS.toSeconds(delayMillis)
            val delay = delaySeconds.toInt()

            val jobBuilder = firebaseJobDispatcher.newJobBuilder()
            jobBuilder.setService(NotificationJobService::class.java)
            // Because of setReplaceCurrent, scheduling a uid that already has a job replaces that
            // job, so rescheduling after boot doesn't duplicate jobs.
            jobBuilder.setTag(notification.uid)

            jobBuilder.setRecurring(false)
            // Jobs are dropped on reboot; BootReceiver calls loadPendingNotifications to restore
            // them.
            jobBuilder.setLifetime(Lifetime.UNTIL_NEXT_BOOT)
            jobBuilder.setTrigger(Trigger.executionWindow(delay, delay))
            jobBuilder.setReplaceCurrent(true)
            jobBuilder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)

            // The extras carry every field parseNotification reads back; fireTime isn't included.
            val job = Bundle().apply {
                putString(NOTIFICATION_UID, notification.uid)
                putString(NOTIFICATION_TITLE, notification.title)
                putString(NOTIFICATION_MESSAGE, notification.message)
                putString(NOTIFICATION_PAPER_UID, notification.paperUid)
                putInt(SYSTEM_NOTIFICATION_UID, notification.systemNotificationId)
            }
            jobBuilder.setExtras(job)

            // mustSchedule throws if the dispatcher can't schedule the job, and that stops the
            // loop for the remaining notifications.
            firebaseJobDispatcher.mustSchedule(jobBuilder.build())
        }
    }

    /**
     *
     * @param bundle bundle for the job with schedule
     * @param callback callback that is called after the attempt to delete the job record
     */
    fun handleJob(bundle: Bundle?, callback: () -> Unit): Boolean {
        if (bundle == null) {
            // Returning false tells the service that no work is pending, and callback is never
            // called.
            return false // мы не можем обработать эту работу
        }

        val notificationJob = parseNotification(bundle)

        // When notifications are off, the job still completes and its record is still deleted.
        if (isNotificationsEnabled()) {
            NotificationHelper.showNotification(context, notificationJob)
        }

        // The callback runs once deletion succeeds or fails. On error the failure is logged before
        // the callback is invoked.
        Completable.fromAction { notificationJobsModel.get().deleteByUid(notificationJob.uid) }
            .subscribeOn(sharedState.ioScheduler)
            .subscribe(Action { callback() }, Consumer<Throwable> { error ->
                Timber.e("onStartJob error = $error")
                callback()
            })

        // true keeps the job running until callback calls jobFinished.
        return true
    }

    /**
     * Missing strings come back null and a missing id comes back as 0. fireTime is set to 0
     * because only the display fields are needed.
     */
    private fun parseNotification(bundle: Bundle): NotificationJob {
        val uid = bundle.getString(NOTIFICATION_UID)
        val title = bundle.getString(NOTIFICATION_TITLE)
        val message = bundle.getString(NOTIFICATION_MESSAGE)
        val paperUid = bundle.getString(NOTIFICATION_PAPER_UID)
        val sysNotificationUid = bundle.getInt(SYSTEM_NOTIFICATION_UID)
        return NotificationJob(
            uid, title, message, paperUid,
            systemNotificationId = sysNotificationUid,
            fireTime = 0
        )
    }

    fun cancelForPaper(paperUid: String) {
        // The paper's stored records give the dispatcher tags to cancel, so the cancelling must
        // happen before the records are deleted.
        val notificationJobs = notificationJobsModel.get()

        // Удаляем задания из JobDispatcher
        notificationJobs.getByPaperUid(paperUid).mapTo(mutableListOf()) { notification ->
            firebaseJobDispatcher.cancel(notification.uid)
        }

        // Удаляем сохранённые задания
        notificationJobs.deleteForPaper(paperUid)
    }

    fun setNotificationsEnabled(isEnabled: Boolean) {
        // Only the stored flag changes. Scheduled jobs keep running, and handleJob checks the flag
        // as each one fires.
        preferences.putBoolean(KEY_NOTIFICATIONS, isEnabled)
    }

    fun cancelAllNotifications() {
        val notificationJobs = notificationJobsModel.get()

        // Cancels every job of this dispatcher, then clears every stored record.
        firebaseJobDispatcher.cancelAll()
        notificationJobs.clearAll()
    }

    companion object {
        /**
         * Preference key read by isNotificationsEnabled and written by setNotificationsEnabled.
         */
        private const val KEY_NOTIFICATIONS = "key_notifications"
        /**
         * Bundle keys written by scheduleJobs and read back by parseNotification; the two must
         * match.
         */
        private const val NOTIFICATION_UID = "notification_uid"
        private const val NOTIFICATION_TITLE = "notification_title"
        private const val NOTIFICATION_MESSAGE = "notification_message"
        private const val NOTIFICATION_PAPER_UID = "notification_paper_uid"
        private const val SYSTEM_NOTIFICATION_UID = "system_notification_uid"
    }
}
