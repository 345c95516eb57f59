package me.gardavia.screens.main.tabs.more

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.providers.ProfileFragment
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** The More tab's steps for the tests (the sign-up and the rest are NotesDriver's). */
object MoreDriver {

    /** Selects Main's More tab and taps the menu row that shows [title]: the screen it starts. */
    fun openRow(main: MainActivity, title: Int): Activity {
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_more
        idle()
        val menu = main.supportFragmentManager.fragments.first { it is ProfileFragment }.requireView()
                .findViewById<RecyclerView>(R.id.menu)
        waitFor { menu.childCount > 0 }
        (0 until menu.childCount).map { menu.getChildAt(it) }
                .first { texts(it).contains(main.getString(title)) }.performClick()
        return next(main)
    }

    /** Settings' Sync now, once no run is under way: returns once a run that started after the tap has ended. */
    fun syncNow(settings: Activity) {
        NotesDriver.waitForSync()
        NotesDriver.waitForSyncAfter { NotesDriver.tap(settings.findViewById(R.id.settingsSync)) }
    }

    /**
     * With a PDF viewer installed, [tap] on [screen] must start it with the saved licence agreement (ACTION_VIEW of
     * type application/pdf for its content URI): the bytes that the URI gives.
     */
    fun viewedPdf(screen: Activity, tap: () -> Unit): ByteArray {
        val viewer = ComponentName("org.example.pdf", "Viewer")
        shadowOf(screen.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        tap()
        var view: Intent? = null
        waitFor { view = shadowOf(screen).nextStartedActivity; view != null }
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view!!.action to view!!.type)
        assertEquals("content", view!!.data!!.scheme)
        return screen.contentResolver.openInputStream(view!!.data!!)!!.use { it.readBytes() }
    }

    /** The texts a view shows, its children's included. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
