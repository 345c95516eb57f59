/*
 * Drives a PhotoPickerActivity subclass against a ContentProvider, registered under the MediaStore
 * authority, that lists two temporary JPEG files. One test checks that a limit of 1 lets one photo
 * be checked, raises an alert for a second, and writes the checked file to the list file named in
 * the intent. The other test taps one checkbox three times while its fades run. Every click is
 * followed by idle() so that posted work runs, and the RecyclerView is laid out by hand before its
 * children are read.
 */
package ru.tinkoff.core.photopicker.fragment

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.ObjectInputStream
import java.time.Duration
import me.gardavia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Picking photos from the device's gallery: the picker lists the media store's images, checks what is tapped up to
 * its photo limit, and hands the checked files back in the list file its caller named.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var newer: File
    private lateinit var older: File
    private lateinit var resultList: File

    @Before
    fun setUp() {
        // The provider lists older first, yet the gallery's first child is expected to be newer,
        // the file with the later time.
        older = folder.newFile("older.jpeg").apply { setLastModified(1_000_000L) }
        newer = folder.newFile("newer.jpeg").apply { setLastModified(2_000_000L) }
        // This is only a path; the picker is expected to create and write the file.
        resultList = File(folder.root, "picked.list")
        // Set before registering the provider, since each query it answers reads paths at that
        // moment.
        MediaImages.paths = listOf(older.absolutePath, newer.absolutePath)
        Robolectric.setupContentProvider(MediaImages::class.java, MediaStore.AUTHORITY)
    }

    @Test
    fun picksGalleryPhotosUpToTheLimit() {
        val controller = startPicker(photoLimit = 1)
        val activity = controller.get()

        activity.findViewById<View>(R.id.openGalleryBtn).performClick()
        idle()
        val gallery = activity.findViewById<RecyclerView>(R.id.gallery)
        layOut(gallery)
        assertEquals(2, gallery.adapter!!.itemCount)

        // The newest photo comes first; checking it is allowed, a second one is over the limit.
        gallery.getChildAt(0).findViewById<View>(R.id.checkboxOverlay).performClick()
        idle()
        gallery.getChildAt(1).findViewById<View>(R.id.checkboxOverlay).performClick()
        idle()
        // This is the alert the over-limit tap raised; after its okButton is tapped, the first
        // photo is still the only one in the result.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        alert.findViewById<View>(R.id.okButton)!!.performClick()

        activity.findViewById<View>(R.id.addPhotoButton).performClick()
        idle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(resultList.absolutePath,
            result.getStringExtra(PhotoPickerActivity.EXTRA_FILE_LIST_URI_SAVED_PHOTOS))
        @Suppress("UNCHECKED_CAST")
        val picked = ObjectInputStream(resultList.inputStream()).use { it.readObject() } as List<Pair<String, Boolean>>
        assertEquals(listOf(newer.absolutePath to true), picked)
    }

    @Test
    fun checkingAPhotoAgainWhileItsUncheckFadesKeepsTheAddButtonAndTheOverlay() {
        val activity = startPicker(photoLimit = 2).get()
        activity.findViewById<View>(R.id.openGalleryBtn).performClick()
        idle()
        val gallery = activity.findViewById<RecyclerView>(R.id.gallery)
        layOut(gallery)
        // Each tap idles and lays the gallery out again, so child 0 shows the new state before the
        // next wait.
        val tapCheckbox = {
            gallery.getChildAt(0).findViewById<View>(R.id.checkboxOverlay).performClick()
            idle()
            layOut(gallery)
        }
        // Frames come only as the clock moves on (10 ms a step), so the 150 ms fades take their time.
        ShadowChoreographer.setPaused(true)
        // wait(ms) advances the main looper ms / 10 times by 10 ms each, so wait(50) gives five
        // frames.
        val wait = { ms: Int -> repeat(ms / 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) } }

        // Checked, unchecked, and checked again while the uncheck's fades run.
        tapCheckbox()
        wait(200)
        tapCheckbox()
        // 50 ms is a third of a 150 ms fade, so the third tap lands while the uncheck is still
        // fading; the 200 ms before it and the 300 ms after it each outlast a whole fade.
        wait(50)
        tapCheckbox()
        wait(300)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.addPhotoButton).visibility)
        assertEquals(View.VISIBLE, gallery.getChildAt(0).findViewById<View>(R.id.itemOverlay).visibility)
    }

    private fun startPicker(photoLimit: Int): ActivityController<TestPicker> {
        // ACTION_MAIN only carries the extras: the photo limit and the path of the result list
        // file.
        val intent = Intent(Intent.ACTION_MAIN)
            .putExtra(PhotoPickerActivity.EXTRA_PHOTO_LIMIT, photoLimit)
            .putExtra(PhotoPickerActivity.EXTRA_FILE_LIST_URI_SAVED_PHOTOS, resultList.absolutePath)
        val controller = Robolectric.buildActivity(TestPicker::class.java, intent).setup()
        // The gallery is read on a background task; its result comes back through the main looper.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds of wall time, idling every 20 ms, until galleryList has items.
        // A null adapter counts as none, and on timeout the controller is returned anyway.
        while (System.currentTimeMillis() < deadline) {
            idle()
            val list = controller.get().findViewById<RecyclerView>(R.id.galleryList)
            if (list.adapter?.itemCount ?: 0 > 0) break
            Thread.sleep(20)
        }
        return controller
    }

    private fun layOut(view: View) {
        // An exact 1080 by 1920 pass lets the RecyclerView create and place the children that
        // getChildAt then reaches.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Runs the tasks queued on the main looper that are due now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The picker as an app subclasses it: its screens' image loaders (here they load nothing). */
    class TestPicker : PhotoPickerActivity() {
        private val loader = object : PickerImageLoader {
            override fun loadImage(imageUrl: String, imageView: ImageView, onSuccess: () -> Unit, onError: (Exception) -> Unit) =
                onSuccess()
        }

        override fun getPrimaryLoader(): PickerImageLoader = loader
        override fun getThumbnailLoader(): PickerImageLoader = loader
        override fun getFullLoader(): PickerImageLoader = loader
        override fun closePicker() = finish()
    }

    /** The device's media store: the images of [paths]. */
    class MediaImages : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            /**
             * Shared by every instance; setUp sets it again before each test.
             */
            var paths: List<String> = emptyList()
        }
    }
}
