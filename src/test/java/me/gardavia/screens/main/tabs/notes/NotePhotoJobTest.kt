package me.gardavia.screens.main.tabs.notes

import android.Manifest
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.di2.BackendStandIn
import me.gardavia.injection.download.Note
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.vm.addphoto.AttachmentTypeSheet
import me.gardavia.screens.common.vm.addphoto.VkPhotoPickerActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.notes
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.tinkoff.core.photopicker.fragment.PhotoPickerActivityTest.MediaImages
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Issue 6 d): a note with only a photo, picked from the gallery through the editor's photo button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotePhotoJobTest {

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun photoPickedFromGalleryIsAttachedAndListed() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "beach.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        MediaImages.paths = listOf(photo.absolutePath)
        Robolectric.setupContentProvider(MediaImages::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = NotesDriver.signInToNotes(BACKEND)
        NotesDriver.tapAdd(main)
        val add = next(main) as AddNoteActivity
        val photoButton = add.findViewById<View>(R.id.noteAddPhotoBtn)
        waitFor { photoButton.hasOnClickListeners() }

        // photo button -> the attachment sheet -> photo -> the picker's gallery: check the photo and add it
        photoButton.performClick()
        idle()
        val sheet = add.supportFragmentManager.fragments.filterIsInstance<AttachmentTypeSheet>().single()
        sheet.requireView().findViewById<View>(R.id.itemPhoto).performClick()
        val picker = next(add) as VkPhotoPickerActivity
        waitFor { picker.findViewById<RecyclerView>(R.id.galleryList)?.adapter?.itemCount ?: 0 > 0 }
        picker.findViewById<View>(R.id.openGalleryBtn).performClick()
        idle()
        val gallery = picker.findViewById<RecyclerView>(R.id.gallery)
        gallery.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        gallery.layout(0, 0, 1080, 1920)
        gallery.getChildAt(0).findViewById<View>(R.id.checkboxOverlay).performClick()
        idle()
        picker.findViewById<View>(R.id.addPhotoButton).performClick()
        returnTo(add, picker)

        val photos = add.findViewById<RecyclerView>(R.id.photoNotesList)
        waitFor { photos.adapter!!.itemCount == 1 }
        assertTrue(add.findViewById<View>(R.id.photoNotesBox).isShown)

        NotesDriver.leave(main, add)
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        waitFor { list.childCount == 1 }
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.noteImg).isShown)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.inputNoteName).visibility)
        // with no title, the note goes by its file count (the app index and the widget show it so)
        val note = (list.adapter as DelegationAdapter).copyItems().single() as Note
        assertEquals("1 file", note.getDisplayTitle(ResourceManager(app)))
    }
}
