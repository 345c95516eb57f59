/*
 * Signs in against a BackendStandIn that both tests share through the class rule. Each test adds
 * cards expiring next month, starts Sync now from Settings, and reads the pending JobScheduler
 * jobs whose service is NotificationJobService. The first test clears the jobs and broadcasts
 * BOOT_COMPLETED to see them scheduled again. It then runs a job by hand and checks the posted
 * notification and the activities its tap starts. The second test checks that two cards keep two
 * separate reminders and post two notifications.
 */
package me.gardavia.repository.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.view.View
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.cards.CardsDriver
import me.gardavia.screens.main.tabs.cards.cards.BankCardView
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The sync schedules the reminder of a card expiring next month; after a reboot BootReceiver
 * schedules it again; when its day comes the job posts "Expiring soon", and its tap opens the card over Main.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExpiryReminderJobTest {

    @Test
    fun aCardExpiringNextMonthIsRemindedOf() {
        val main = CardsDriver.signInToCards(BACKEND)
        // One month from now, so the reminder of an expiry next month is due.
        val expiry = LocalDate.now().plusMonths(1)
        // The expiry is month then two-digit year, each zero-padded: month 7 of a year ending in
        // 31 gives "0731".
        CardsDriver.addCard(main, "4111111111111111", "%02d%02d".format(expiry.monthValue, expiry.year % 100), "IVAN PETROV")
        val settings = MoreDriver.openRow(main, R.string.other_settings)
        settings.findViewById<View>(R.id.settingsSync).performClick() // Sync now
        val scheduler = main.getSystemService(JobScheduler::class.java)
        // A lambda, so every waitFor poll reads the scheduler's current pending jobs afresh.
        val reminders = { scheduler.allPendingJobs.filter { it.service.className == NotificationJobService::class.java.name } }
        waitFor { reminders().isNotEmpty() }

        scheduler.cancelAll() // a reboot drops the jobs (they live until the next boot)
        // setPackage limits the broadcast to this app's receivers.
        main.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(main.packageName))
        waitFor { reminders().isNotEmpty() }

        start(reminders().first())
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(main.getString(R.string.enter_or_skip_title), notification.extras.getString(Notification.EXTRA_TITLE))
        // The content intent carries a stack: Main first, then the card screen. Only the first two
        // intents are taken.
        val (home, card) = shadowOf(notification.contentIntent).savedIntents
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The card intent from the notification opens BankCardActivity, which must show the card
        // ending in 1111.
        val screen = Robolectric.buildActivity(BankCardActivity::class.java, card).setup().get()
        waitFor { screen.findViewById<BankCardView>(R.id.bankCard).cardNumber.endsWith("1111") }
    }

    @Test
    fun twoCardsExpiringNextMonthKeepBothReminders() {
        val main = CardsDriver.signInToCards(BACKEND)
        val expiry = LocalDate.now().plusMonths(1).let { "%02d%02d".format(it.monthValue, it.year % 100) }
        CardsDriver.addCard(main, "4111111111111111", expiry, "IVAN PETROV")
        CardsDriver.addCard(main, "5555555555554444", expiry, "IVAN PETROV", count = 2)
        MoreDriver.openRow(main, R.string.other_settings).findViewById<View>(R.id.settingsSync).performClick() // Sync now
        val scheduler = main.getSystemService(JobScheduler::class.java)
        // distinctBy on the paper-uid extra collapses several jobs for one card into one. A size
        // of 2 therefore means both cards have a reminder.
        val reminders = { scheduler.allPendingJobs.filter { it.service.className == NotificationJobService::class.java.name }
                .distinctBy { it.extras.getString("com.firebase.jobdispatcher.extras.notification_paper_uid") } } // one per card
        waitFor { reminders().size == 2 }

        reminders().forEach { start(it) }
        // Two notifications remain, so one card's reminder does not replace the other's.
        assertEquals(2, shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    /** Starts the job's service as the platform does when the job's time comes. */
    private fun start(job: JobInfo) {
        // Robolectric builds and creates the service. The JobParameters carry only the job's id
        // and extras; every other argument is null, zero or false.
        val service = Robolectric.buildService(NotificationJobService::class.java).create().get()
        service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
