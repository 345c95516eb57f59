package me.gardavia.screens.main.tabs.documents.import_attachment

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.import_attachment.ChooseDocumentActivity
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.show.DocumentPhotosJobTest
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import me.gardavia.screens.start.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** Files another app shares into this one (SEND, SEND_MULTIPLE) go to a new note, a new document or a stored paper. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShareIntoAppJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()

        /** A content:// file of another app holding [bytes], served with its name as a sharing app's provider does. */
        fun sharedFile(name: String, bytes: ByteArray): Uri {
            File(RuntimeEnvironment.getApplication().filesDir, name).writeBytes(bytes)
            Robolectric.setupContentProvider(SharedFiles::class.java, "other.app.files")
            return Uri.parse("content://other.app.files/$name")
        }

        fun png(): ByteArray = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

        /** Another app shares [files]: the app starts from its launcher activity with the intent, on to the chooser. */
        fun share(vararg files: Uri): ChooseDocumentActivity {
            val intent = if (files.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, files[0])
            else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.toList()))
            var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent.setType("*/*")).setup().get()
            while (screen !is ChooseDocumentActivity) screen = next(screen)
            return screen
        }

        /** Taps the chooser's row that shows [text] (the view of it that takes the tap). */
        fun tapRow(chooser: Activity, text: String) {
            val list = chooser.findViewById<RecyclerView>(R.id.documentsList)
            var label: View? = null
            waitFor { label = (0 until list.childCount).firstNotNullOfOrNull { find(list.getChildAt(it), text) }; label != null }
            generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }

        private fun find(view: View, text: String): View? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }

    @Test
    fun twoImagesMakeANewNoteWithTwoPhotos() {
        val main = NotesDriver.signInToNotes(BACKEND)
        val chooser = share(sharedFile("a.png", png()), sharedFile("b.png", png()))
        tapRow(chooser, "New note")
        val add = next(chooser) as AddNoteActivity
        waitFor { add.findViewById<RecyclerView>(R.id.photoNotesList).adapter?.itemCount == 2 }
        add.findViewById<EditText>(R.id.inputNoteName).setText("Shared")
        NotesDriver.leave(main, add)
        waitFor { NotesDriver.noteTitles(main) == listOf("Shared") }
    }

    @Test
    fun anImageMakesANewPassportWithThePhoto() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        val chooser = share(sharedFile("scan.png", png()))
        tapRow(chooser, "New document")
        val types = next(chooser)
        tapRow(types, "Passport")
        val modify = next(types) as ModifyPaperActivity
        // the shared image among its photos (after the limit chip); the list is shown before it has come
        waitFor { modify.findViewById<RecyclerView>(R.id.photoNotesList).adapter?.itemCount == 2 }
        DocumentsDriver.fill(modify, mapOf("Surname" to "Sidorov"))
        tap(modify.findViewById<View>(R.id.createDocSubmit))
        waitFor { modify.isFinishing }
        val show = DocumentsDriver.openDocument(DocumentsDriver.showTab(main), "Passport")
        waitFor { DocumentPhotosJobTest.photoRow(show).adapter?.itemCount == 2 }
    }

    @Test
    fun aTextFileShowsTheImportError() {
        NotesDriver.addNote(NotesDriver.signInToNotes(BACKEND), "Kept")
        // the device's MIME table names .txt (Robolectric's starts empty)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain")
        val chooser = share(sharedFile("notes.txt", "plain text".toByteArray()))
        tapRow(chooser, "Kept")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // the blob processors take images and PDF only: ChooseDocumentActivity's import error, the chooser stays
        assertEquals(chooser.getString(R.string.import_general_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPhotoOverTheSizeLimitShowsTheSizeError() {
        NotesDriver.addNote(NotesDriver.signInToNotes(BACKEND), "Kept")
        // 2048 px of fine grain: over the config's 1 MiB even as a JPEG of the lowest quality
        val grain = BufferedImage(2048, 2048, BufferedImage.TYPE_INT_RGB)
        val random = java.util.Random(1)
        for (y in 0 until 2048) for (x in 0 until 2048) grain.setRGB(x, y, random.nextInt())
        val chooser = share(sharedFile("grain.png", ByteArrayOutputStream().also { ImageIO.write(grain, "png", it) }.toByteArray()))
        tapRow(chooser, "Kept")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(chooser.getString(R.string.file_error_size_exceeded), ShadowToast.getTextOfLatestToast())
    }

    /** The sharing app's provider: a file of its folder by name, and that name as the display name. */
    class SharedFiles : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.filesDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                           sortOrder: String?): Cursor = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(file(uri).name)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
                ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
