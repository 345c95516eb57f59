/*
 * Hosts the photo picker: it keeps the gallery item list, loads it in the background from a
 * GalleryUriProvider, passes it to registered listeners, and returns the checked items to the
 * caller. On creation it shows the camera screen through FragmentController, then either restores
 * the gallery from saved state or starts loading. A permission result repeats both steps. Every
 * change to the list ends in notifyGalleryListeners. Finishing writes the checked items to a file
 * whose path came in the intent, then returns RESULT_OK.
 */
package ru.tinkoff.core.photopicker.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.log.Logger
import me.gardavia.R
import ru.tinkoff.core.photopicker.callbacks.CameraFragment
import ru.tinkoff.core.photopicker.provider.GalleryUriProvider
import ru.tinkoff.core.photopicker.controller.FragmentController
import ru.tinkoff.core.photopicker.gallery.GalleryFragment
import ru.tinkoff.core.photopicker.gallery.GalleryItem
import ru.tinkoff.core.photopicker.gallery.createCopy
import ru.tinkoff.core.photopicker.navigation.FullscreenImageFragment
import ru.tinkoff.core.photopicker.navigation.TouchInterceptor
import ru.tinkoff.core.photopicker.navigation.ViewerHost
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.lang.ref.WeakReference

abstract class PhotoPickerActivity: AppCompatActivity(), PickerHost,
  ViewerHost, ImageLoaderProvider {

  /**
   * Set in setupFragmentController, which onCreate calls before any screen switch uses it.
   */
  private lateinit var fragmentController: FragmentController

  /**
   * Only one interceptor is kept: a new registration replaces the old one, and onViewerDestroyed
   * clears it.
   */
  private var touchInterceptor: TouchInterceptor? = null

  /**
   * Positions passed in by the fragments index into this list.
   */
  private val gallery = arrayListOf<GalleryItem>()
  /**
   * Used as a stack: only the most recently added listener receives back presses.
   */
  private val backPressListeners = arrayListOf<Refreshable>()
  private var galleryListeners = arrayListOf<PhotosLoadedListener>()
  private var statusBarOwners = arrayListOf<StatusBarOwner>()
  /**
   * LoadGalleryTask holds the provider only weakly, so this field keeps it reachable while
   * loading. Without it, the provider could be collected and the load would yield an empty list.
   */
  private var galleryUriProvider: GalleryUriProvider? = null

  private fun startGalleryLoading() {
    val allowedImageTypes = intent.getStringArrayListExtra(EXTRA_ALLOWED_IMAGE_TYPES)
    val provider = GalleryUriProvider(this, allowedImageTypes).also { galleryUriProvider = it }
    // With weak references, a destroyed activity is not kept alive by the task, and its result is
    // then dropped.
    LoadGalleryTask(WeakReference(this), WeakReference(provider)).execute()
  }

  /**
   * Path of the file that showEmptyState serializes the checked items into.
   */
  private fun getSavedPhotosFileListUri(): String = intent.getStringExtra(EXTRA_FILE_LIST_URI_SAVED_PHOTOS)

  private fun setupFragmentController() {
    fragmentController = FragmentController(supportFragmentManager, R.id.container)
    fragmentController.show(
      CameraFragment.newInstance(
        intent?.getIntExtra(EXTRA_CAMERA_GALLERY_LIMIT, 0) ?: 0,
        intent.getIntExtra(EXTRA_PHOTO_LIMIT, 0),
      ),
      FragmentController.Screen.CAMERA,
    )
  }

  /**
   * Each listener gets its own createCopy result rather than the backing list.
   */
  private fun notifyGalleryListeners() {
    galleryListeners.forEach { listener ->
      listener.onPhotosLoaded(gallery.createCopy())
    }
  }

  @SuppressLint("InflateParams")
  private fun showPickerAlertDialog() {
    // Inflated without a parent because setView attaches it to the dialog, hence the lint
    // suppression.
    val popUpView = layoutInflater.inflate(R.layout.picker_alert_dialog, null)
    val builder = AlertDialog.Builder(this)
    builder.setView(popUpView)
    val alertDialog = builder.show()
    popUpView.findViewById<TextView>(R.id.okButton).setOnClickListener { alertDialog.dismiss() }
  }

  /**
   * Listeners are not notified after a restore; ones added later get the list through
   * addPhotosListener.
   */
  private fun restoreGallery(bundle: Bundle?) {
    if (bundle != null) {
      val restoredGallery: ArrayList<GalleryItem>? = bundle.getParcelableArrayList(EXTRA_GALLERY_RESTORE)
      if (restoredGallery != null) {
        gallery.clear()
        gallery.addAll(restoredGallery)
      } else {
        startGalleryLoading()
      }
    } else {
      startGalleryLoading()
    }
  }

  /**
   * The list is replaced as a whole; only LoadGalleryTask calls this, on the main thread.
   */
  private fun replaceGalleryItems(list: List<GalleryItem>) {
    gallery.clear()
    gallery.addAll(list)
    notifyGalleryListeners()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.picker_activity)
    setupFragmentController()
    restoreGallery(savedInstanceState)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Runs for any requestCode and grantResults: it rebuilds the camera screen and reloads the
    // gallery.
    setupFragmentController()
    startGalleryLoading()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // A snapshot is saved under the key that restoreGallery reads back.
    outState.putParcelableArrayList(EXTRA_GALLERY_RESTORE, ArrayList(gallery))
  }

  override fun registerTouchInterceptor(listener: TouchInterceptor) {
    touchInterceptor = listener
  }

  /**
   * A registered interceptor decides whether to call the normal dispatch passed as the lambda.
   * With no interceptor, dispatch is the default.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean =
      touchInterceptor?.interceptTouchEvent(ev) { super.dispatchTouchEvent(ev) } ?: super.dispatchTouchEvent(ev)

  override fun onViewerDestroyed() {
    touchInterceptor = null
  }

  /**
   * Returns null when the intent has no extras or lacks this key.
   */
  override fun getInternalPhotoSaveDir(): String? {
    val extras = intent?.extras
    return if (extras != null) {
      extras.getString(EXTRA_INTERNAL_PHOTO_SAVE_DIR)
    } else {
      null
    }
  }

  override fun removeItem(position: Int) {
    fragmentController.show(FullscreenImageFragment.newInstance(position), FragmentController.Screen.PAGER)
  }

  override fun scrollToPosition(position: Int) {
    // If flipping would pass the limit, a dialog is shown and the item is left unchanged. Example:
    // with limit 3 and three items checked, tapping an unchecked one is refused, while tapping a
    // checked one unchecks it.
    if (isItemSelected(position)) {
      showPickerAlertDialog()
    } else {
      val item = gallery[position]
      item.isChecked = !item.isChecked
      notifyGalleryListeners()
    }
  }

  override fun isSelectable(position: Int): Boolean = gallery[position].isChecked

  // Returns true when toggling the item would exceed the photo limit; the item is toggled back afterwards.
  override fun isItemSelected(position: Int): Boolean {
    // Zero, which is also the value when the extra is missing, means no limit.
    val limit = intent.getIntExtra(EXTRA_PHOTO_LIMIT, 0)
    if (limit == 0) return false
    val currentItem = gallery[position]
    currentItem.isChecked = !currentItem.isChecked
    val totalSelector = gallery.count { it.isChecked }
    // Example with limit 2 and two items checked: an unchecked item gives 3 > 2, true; a checked
    // item gives 1 > 2, false.
    val canBeSelected = totalSelector > limit
    currentItem.isChecked = !currentItem.isChecked
    return canBeSelected
  }

  override fun setItemSelected(position: Int, selected: Boolean) {
    val item = gallery[position]
    // Changes only visible, not isChecked, so the item's selection state stays as it was.
    item.visible = selected
    notifyGalleryListeners()
  }

  override fun clearSelection() {
    fragmentController.backTo(FragmentController.Screen.CAMERA)
    // No result is set, so the caller receives the default RESULT_CANCELED.
    finish()
  }

  override fun showProgress() {
    fragmentController.show(GalleryFragment.newInstance(), FragmentController.Screen.GALLERY)
  }

  override fun hideProgress() {
    fragmentController.backTo(FragmentController.Screen.PAGER)
  }

  override fun showEmptyState() {
    // Only checked items are kept, in list order, as imageUri and fromGallery pairs.
    val images = gallery.filter { it.isChecked }.map { it.imageUri to it.fromGallery }
    // The list is written with Java serialization, and use closes the stream. If the write throws,
    // setResult and finish are not reached.
    ObjectOutputStream(FileOutputStream(File(getSavedPhotosFileListUri()))).use { it.writeObject(images) }
    val result = Intent().apply {
      // The result echoes the file path and save directory so the caller can locate the saved
      // list.
      putExtra(EXTRA_FILE_LIST_URI_SAVED_PHOTOS, getSavedPhotosFileListUri())
      putExtra(EXTRA_INTERNAL_PHOTO_SAVE_DIR, getInternalPhotoSaveDir())
    }
    setResult(Activity.RESULT_OK, result)
    finish()
  }

  override fun confirmSelection() {
    fragmentController.backTo(FragmentController.Screen.GALLERY)
  }

  override fun openFolder(absolutePath: String) {
    // Inserting at index 0 shifts every existing position by one; notifying lets listeners
    // reindex.
    gallery.add(0, GalleryItem(absolutePath, isChecked = true, visible = false))
    notifyGalleryListeners()
  }

  override fun addTouchListener(owner: StatusBarOwner) {
    statusBarOwners += owner
    // The new owner's style applies immediately. Removing an owner reapplies the style of the last
    // one left. When none remain, the window keeps its last style.
    applyStatusBarStyle(owner)
  }

  override fun removeTouchListener(owner: StatusBarOwner) {
    statusBarOwners -= owner
    statusBarOwners.lastOrNull()?.let {
      applyStatusBarStyle(it)
    }
  }

  override fun addRefreshListener(listener: Refreshable) { backPressListeners += listener }

  override fun removeRefreshListener(listener: Refreshable) { backPressListeners -= listener }

  override fun removePhotosListener(listener: PhotosLoadedListener) {
    galleryListeners -= listener
  }

  override fun addPhotosListener(listener: PhotosLoadedListener) {
    // The current list is delivered before registration, so this call is not repeated by the new
    // listener's entry in the list.
    listener.onPhotosLoaded(gallery.createCopy())
    galleryListeners += listener
  }

  private fun applyStatusBarStyle(owner: StatusBarOwner) {
    if (owner.isStatusBarVisible()) {
      // statusBarColor is only available from Lollipop on, so older devices only toggle the
      // fullscreen flag.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.picker_black_20)
      }
      window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
  }

  override fun onBackPressed() {
    // The top listener handles the press; the default back behaviour runs only when no listener is
    // registered.
    backPressListeners.lastOrNull()?.onRefresh()
    if (backPressListeners.isEmpty()) {
      super.onBackPressed()
    }
  }

  private class LoadGalleryTask(
    private val activityRef: WeakReference<PhotoPickerActivity>,
    private val galleryUriProvider: WeakReference<GalleryUriProvider>
  ) : AsyncTask<Unit, Unit, List<GalleryItem>>() {

    override fun doInBackground(vararg params: Unit): List<GalleryItem> {
      // Returns an empty list if the provider has been collected. Any exception is logged and also
      // yields an empty list, which then replaces the gallery.
      val uriProvider = galleryUriProvider.get() ?: return emptyList()
      return try {
        uriProvider.getUris()
            .map { File(it) }
            .sortedWith(FileDateComparator())
            .map { file -> GalleryItem(file.absolutePath, fromGallery = true) }
      } catch (e: Exception) {
        Logger.warn(LoadGalleryTask::class.java.simpleName, e.toString())
        emptyList()
      }
    }

    override fun onPostExecute(result: List<GalleryItem>?) {
      super.onPostExecute(result)
      if (result == null) return
      val activity = activityRef.get()
      // onPostExecute runs on the main thread, so the list is changed there. If the activity is
      // gone, the result is ignored.
      activity?.replaceGalleryItems(result)
    }
  }

  companion object {
    /**
     * Intent extra keys read by this activity. The file path and save directory keys are also used
     * in the result intent, and EXTRA_GALLERY_RESTORE is the saved-state key.
     */
    const val EXTRA_ALLOWED_IMAGE_TYPES = "extra_allowed_image_types"
    const val EXTRA_FILE_LIST_URI_SAVED_PHOTOS = "extra_file_list_uri_saved_photos"
    const val EXTRA_CAMERA_GALLERY_LIMIT = "extra_camera_gallery_limit"
    const val EXTRA_PHOTO_LIMIT = "extra_photo_limit"
    const val EXTRA_INTERNAL_PHOTO_SAVE_DIR = "extra_internal_photo_save_dir"
    const val EXTRA_GALLERY_RESTORE = "extra_gallery_restore"
  }
}
