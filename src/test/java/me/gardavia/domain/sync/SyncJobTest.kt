package me.gardavia.domain.sync

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.App
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.injection.download.Note
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.notes
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Sync: a note and a photo note saved while signed in go up to the backend stand-in ("Sync now" in
 * Settings, which then shows the last sync), and a fresh install signed in with the same phone gets both back.
 * A note edited right after another's save (its sync may run), and one edited while no sync runs, keep their
 * edits, which go up too.
 * The second test is that fresh install (Robolectric gives each test a new app and storage; the stand-in stays).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SyncJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()

        /** Both tests sign in as one user: the second is that user's fresh install. */
        const val PHONE = "9123456789"
    }

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun a_notesGoUpAndSettingsShowsTheLastSync() {
        val main = NotesDriver.signInToNotes(BACKEND, PHONE)
        NotesDriver.leave(main, NotesDriver.openEditor(main).apply { findViewById<EditText>(R.id.inputNoteName).setText("Shopping") })
        NotesDriver.leave(main, NotesDriver.openEditor(main).also { NotesDriver.attachPhoto(it) })
        waitFor { noteTitles(main).size == 2 }
        NotesDriver.waitForSync() // both are on the server
        NotesDriver.leave(main, NotesDriver.openEditor(main).apply { findViewById<EditText>(R.id.inputNoteName).setText("Recipes") })
        NotesDriver.waitForSync() // an edit made while a run is under way can still be lost (README: the sync's race)
        NotesDriver.leave(main, NotesDriver.open(main, "Shopping").apply { findViewById<EditText>(R.id.inputNoteName).setText("Shopping list") })
        waitFor { noteTitles(main).sorted() == listOf("", "Recipes", "Shopping list") }
        NotesDriver.waitForSync() // no run: this edit's own sync takes it up
        NotesDriver.leave(main, NotesDriver.open(main, "Recipes").apply { findViewById<EditText>(R.id.inputNoteName).setText("Recipes book") })
        waitFor { noteTitles(main).sorted() == listOf("", "Recipes book", "Shopping list") }

        val settings = MoreDriver.openRow(main, R.string.other_settings)
        MoreDriver.syncNow(settings)
        val subtitle = settings.findViewById<TextView>(R.id.settingsSyncSubtitle).text.toString()
        assertTrue(subtitle, subtitle.startsWith("Last sync "))
    }

    @Test
    fun b_aFreshInstallGetsThemBack() {
        val main = NotesDriver.signInToNotes(BACKEND, PHONE)
        waitFor { noteTitles(main).sorted() == listOf("", "Recipes book", "Shopping list") }
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        val photo = (list.adapter as DelegationAdapter).copyItems().map { it as Note }.single { it.title.isNullOrEmpty() }
        // the photo came down too: the blob store holds its file
        val blob = photo.paper.blobs.single()
        waitFor { File(app.filesDir, "photos").listFiles()!!.any { it.name.startsWith(blob.uid + ".") && it.length() > 0 } }
    }
}
