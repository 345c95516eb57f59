package me.gardavia.screens.main.tabs.more.settings.backup

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.angads25.filepicker.model.FileListItem
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.more.settings.providers.ErrorData
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration
import com.github.angads25.filepicker.R as PickerR

/**
 * Backup: More -> Settings -> Make a backup of two notes on this device, delete them, restore the backup
 * (a wrong password first) and see them listed; choosing Google Drive or Dropbox, which can't be had here, ends in
 * the code's "cancelled" message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BackupJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun twoNotesAreBackedUpOnThisDeviceAndRestored() {
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted up front, so the picker and the restore run without
        // asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowStatFs.registerStats(app.filesDir, 1000, 1000, 1000) // the device's free space, which a restore checks
        // The folder must exist: pickFolder looks for an entry named Backups and throws if the
        // picker lists none.
        File(Environment.getExternalStorageDirectory(), "Backups").mkdirs()
        val main = NotesDriver.signInToNotes(BACKEND)
        for (title in listOf("Shopping", "Plans")) {
            NotesDriver.leave(main, NotesDriver.openEditor(main).apply { findViewById<EditText>(R.id.inputNoteName).setText(title) })
        }
        // Both notes must be listed before the backup is made, so that it holds the two of them.
        waitFor { noteTitles(main).size == 2 }

        val settings = MoreDriver.openRow(main, R.string.other_settings)
        val create = chooseStorage(settings, R.string.backup_storage_device)
        // The screen that the backup screen starts is the folder picker's; once it closes, the
        // backup is written.
        pickFolder(next(create))
        ended(settings, create, R.string.backup_create_success)

        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        repeat(2) {
            // the clock moves on too: the list's item animations (a sync may rewrite the notes meanwhile) end only with it
            waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); noteTitles(main).isNotEmpty() }
            // Each pass removes the list's top note; two passes leave the list empty.
            NotesDriver.deleteFirst(main)
        }
        waitFor { noteTitles(main).isEmpty() }

        settings.findViewById<View>(R.id.settingsRestore).performClick()
        val restore = next(settings)
        val providers = restore.findViewById<RecyclerView>(R.id.restoreBackupProviders)
        waitFor { providers.childCount > 0 }
        row(providers, R.string.backup_storage_device).performClick()
        pickFolder(next(restore))
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // list searches the dialog's whole view tree, because the backups list sits somewhere
        // inside its decor view.
        val backups = list(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Exactly one backup is expected: the one made earlier in this test.
        waitFor { backups.childCount == 1 }
        backups.getChildAt(0).performClick()
        val password = restore.findViewById<EditText>(R.id.restoreBackupPassword)
        waitFor { password.isShown }
        password.setText("Wrong-Pass-123")
        NotesDriver.tap(restore.findViewById(R.id.restoreBackupSubmit))
        // The failure must show as text on the restore screen itself, which is then still open for
        // a second try.
        waitFor { restore.getString(R.string.backup_restore_fail_pass) in MoreDriver.texts(restore.window.decorView) }
        password.setText(PASSWORD)
        NotesDriver.tap(restore.findViewById(R.id.restoreBackupSubmit))
        waitFor { restore.isFinishing }
        returnTo(settings, restore)
        // The titles are sorted before the check, because the list's order after a restore is not
        // the point here.
        waitFor { noteTitles(main).sorted() == listOf("Plans", "Shopping") }
        NotesDriver.waitForSync() // the restore's sync keeps them
        assertEquals(listOf("Plans", "Shopping"), noteTitles(main).sorted())
    }

    @Test
    fun driveAndDropboxEndInTheirMessage() {
        val settings = MoreDriver.openRow(NotesDriver.signInToNotes(BACKEND), R.string.other_settings)

        // Google sign-in (Play services, not here) comes back cancelled
        var create = chooseStorage(settings, R.string.backup_storage_drive)
        val drive = next(create)
        val signIn = shadowOf(drive).nextStartedActivityForResult
        // A cancelled result with no data stands for a sign-in the user backed out of.
        shadowOf(drive).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        ended(settings, create, R.string.backup_create_cancel)

        // Dropbox's authorization screen comes back without a token
        create = chooseStorage(settings, R.string.backup_storage_dropbox)
        val dropbox = next(create)
        assertEquals("com.dropbox.core.android.AuthActivity", shadowOf(dropbox).nextStartedActivity.component!!.className)
        // Pausing and resuming the screen is a return from the Dropbox screen without a token,
        // which ends the backup as cancelled.
        NotesDriver.controllerOf(dropbox).pause().resume()
        ended(settings, create, R.string.backup_create_cancel)
    }

    /**
     * The same password is set at creation and entered on restore, so the restore with it
     * succeeds.
     */
    private val PASSWORD = "Backup-Pass-123"

    /** Settings -> Make a backup -> the password twice -> the storage named [storage]: the backup screen. */
    private fun chooseStorage(settings: Activity, storage: Int): Activity {
        settings.findViewById<View>(R.id.settingsBackup).performClick()
        val create = next(settings)
        create.findViewById<EditText>(R.id.makePassInput).setText(PASSWORD)
        create.findViewById<EditText>(R.id.makePassConfirmInput).setText(PASSWORD)
        NotesDriver.tap(create.findViewById(R.id.createBackupAction))
        val providers = create.findViewById<RecyclerView>(R.id.createBackupProviders)
        // The storage rows appear only once the password is accepted, so the test waits for the
        // list to show with rows in it.
        waitFor { providers.isShown && providers.childCount > 0 }
        row(providers, storage).performClick()
        return create
    }

    /** The backup screen closes and hands Settings the message it shows (its snackbar). */
    private fun ended(settings: Activity, create: Activity, message: Int) {
        waitFor { create.isFinishing }
        // A missing extra fails at the !! here. Strings are compared rather than ids, so any id
        // that resolves to the same text passes.
        val data = shadowOf(create).resultIntent.getParcelableExtra<ErrorData>("extra_error_data")!!
        assertEquals(settings.getString(message), settings.getString(data.messageId))
        returnTo(settings, create)
    }

    /** The folder picker: marks the folder Backups and selects it. */
    private fun pickFolder(storage: Activity) {
        val dialog = ShadowDialog.getLatestDialog() as FilePickerDialog
        val list = dialog.findViewById<ListView>(PickerR.id.fileList)
        // first throws if no entry is named Backups.
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as FileListItem).filename == "Backups" }
        // The row is built through the adapter rather than taken from the list's children, so it
        // does not matter whether that row is laid out.
        list.adapter.getView(index, null, list).findViewById<View>(PickerR.id.file_mark).performClick()
        dialog.findViewById<View>(PickerR.id.select).performClick()
        waitFor { storage.isFinishing }
    }

    /**
     * Only children the RecyclerView has laid out are searched; first throws if none shows the
     * text.
     */
    private fun row(list: RecyclerView, text: Int) =
            (0 until list.childCount).map { list.getChildAt(it) }.first { list.context.getString(text) in MoreDriver.texts(it) }

    /**
     * Depth first: the view itself if it is a RecyclerView, or else the first one found among its
     * children in order. A leaf that is not a RecyclerView gives null.
     */
    private fun list(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).mapNotNull { list(group.getChildAt(it)) }.firstOrNull() }
}
