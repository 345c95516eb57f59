package me.gardavia.screens.main.tabs.more

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.more.MoreDriver.texts
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import ru.tinkoff.core.smartfields.FormEngineTest.marshalled
import me.gardavia.smartfields.SmartFieldExpandActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/**
 * More -> About lists the config's other apps (a row and the footer open the store), and
 * "write to the developers" sends a message to the backend once every field of the form is filled. The
 * licence row opens the agreement's PDF that the backend stand-in serves at the config's address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AboutJobTest {

    @Test
    fun otherAppsAreListedAndOpenTheirLinks() {
        val about = MoreDriver.openRow(NotesDriver.signInToNotes(BACKEND), R.string.other_about_app)
        about.findViewById<View>(R.id.anotherApps).performClick()
        val apps = next(about)
        val list = apps.findViewById<RecyclerView>(R.id.otherAppsList)
        waitFor { "Another app" in texts(list) }
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(apps.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        list.getChildAt(0).performClick()
        assertEquals("https://apps.example.com/another", shadowOf(apps).nextStartedActivity.dataString)
        list.getChildAt(list.childCount - 1).performClick()
        assertEquals("https://apps.example.com/developer", shadowOf(apps).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackIsSentOnceEveryFieldIsFilled() {
        val about = MoreDriver.openRow(NotesDriver.signInToNotes(BACKEND), R.string.other_about_app)
        // the row opens the form once the config's feedback address is read
        waitFor { about.findViewById<View>(R.id.writeDevelopers).performClick(); shadowOf(about).peekNextStartedActivity() != null }
        val feedback = next(about)
        val send = feedback.findViewById<View>(R.id.sendFeedback)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing != true } // the subjects load behind a progress dialog
        expand(feedback, 0) { it.findViewById<EditText>(R.id.value).setText("me@example.com") }
        expand(feedback, 2) { it.findViewById<EditText>(R.id.value).setText("The app is fine") }
        assertFalse(send.isEnabled)
        // a subject picked, the screen moves on to the next field (the message, filled) before done
        expand(feedback, 1) { page -> page.findViewById<RecyclerView>(R.id.list).let { waitFor { it.childCount > 0 }; it.getChildAt(0).performClick() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        waitFor { send.isEnabled }
        send.performClick()
        waitFor { feedback.isFinishing }
        assertFalse(shadowOf(feedback).resultIntent.getBooleanExtra("EXTRA_IS_ERROR", true))
    }

    @Test
    fun licenceRowOpensTheAgreementsPdf() {
        val about = MoreDriver.openRow(NotesDriver.signInToNotes(BACKEND), R.string.other_about_app)
        val pdf = MoreDriver.viewedPdf(about) { about.findViewById<View>(R.id.license).performClick() }
        assertArrayEquals(URL(BACKEND.url() + "eula.pdf").readBytes(), pdf)
    }

    /**
     * Taps the form's field [index] and fills its expanded page with [fill]; done hands the form back. The form goes
     * both ways in a parcel, as on a device (an unparcelled extra would hand the screen its own form).
     */
    private fun expand(feedback: Activity, index: Int, fill: (View) -> Unit) {
        feedback.findViewById<ViewGroup>(R.id.root).getChildAt(index).performClick()
        val started = shadowOf(feedback).nextStartedActivityForResult
        val expanded = Robolectric.buildActivity(SmartFieldExpandActivity::class.java, marshalled(started.intent)).setup().get()
        fill(expanded.findViewById(R.id.container))
        expanded.findViewById<View>(R.id.btn_done).performClick()
        shadowOf(feedback).receiveResult(started.intent, shadowOf(expanded).resultCode, marshalled(shadowOf(expanded).resultIntent))
        NotesDriver.idle()
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
