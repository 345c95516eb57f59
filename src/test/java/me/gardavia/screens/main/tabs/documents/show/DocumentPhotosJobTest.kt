package me.gardavia.screens.main.tabs.documents.show

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.common.vm.addphoto.AttachmentTypeSheet
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.DocumentsDriver.views
import me.gardavia.screens.main.tabs.documents.import_attachment.ShareIntoAppJobTest.Companion.png
import me.gardavia.screens.main.tabs.documents.import_attachment.ShareIntoAppJobTest.Companion.share
import me.gardavia.screens.main.tabs.documents.import_attachment.ShareIntoAppJobTest.Companion.sharedFile
import me.gardavia.screens.main.tabs.documents.import_attachment.ShareIntoAppJobTest.Companion.tapRow
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issues 16, 27: a passport's photos: the add chip with none, two shared into it and out of it (ImageFileProvider), one opened and shared full screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DocumentPhotosJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()

        /** The photo section's row: the add chip, then each photo. */
        fun photoRow(show: ShowDocumentActivity): RecyclerView = views(show.window.decorView)
                .first { it is ImageView && it.id == View.NO_ID && it.parent is RecyclerView && it.hasOnClickListeners() }.parent as RecyclerView
    }

    @Test
    fun photosAreAddedAndOpenFullScreen() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        DocumentsDriver.addDocument(main, "Passport", mapOf("Surname" to "Ivanov"))
        val show = DocumentsDriver.openDocument(main, "Passport")
        waitFor { views(show.window.decorView).any { it is TextView && it.text.toString() == "Ivanov" } }

        // no photos yet: the add chip offers the attachment sheet, not "Photo limit reached"
        // (tapped again until the quota, counted off the main thread, has come back)
        waitFor { photoRow(show).getChildAt(0).performClick(); idle(); show.supportFragmentManager.fragments.any { it is AttachmentTypeSheet } }

        // two images shared into the passport
        val chooser = share(sharedFile("front.png", png()), sharedFile("back.png", png()))
        tapRow(chooser, "Passport")
        waitFor { chooser.isFinishing }
        waitFor { photoRow(show).adapter!!.itemCount == 3 }

        // share -> Other apps: the photos as the app serves them, typed as the JPEG they were stored as
        val sent = ShowDocumentJobTest.shareToOtherApp(show, Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*"))
        val photos = sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        for (uri in photos) {
            assertEquals("image/jpeg", show.contentResolver.getType(uri))
            assertEquals(0xD8, show.contentResolver.openInputStream(uri)!!.use { it.readBytes()[1].toInt() and 0xFF })
        }

        photoRow(show).getChildAt(1).performClick()
        val fullscreen = next(show) as FullscreenImageActivity
        waitFor { fullscreen.findViewById<View>(R.id.gallery_view_pager)?.isShown == true }
        assertTrue(views(fullscreen.window.decorView).any { it is TextView && it.text.toString() == "1 of 2" })

        // full screen's Share -> Other apps: that one photo
        val one = ShowDocumentJobTest.shareToOtherApp(fullscreen, Intent(Intent.ACTION_SEND).setType("image/jpeg")) {
            fullscreen.findViewById<Toolbar>(R.id.gallery_view_toolbar).menu.performIdentifierAction(R.id.action_share, 0)
        }
        assertEquals(photos.first(), one.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
