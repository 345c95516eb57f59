/*
 * Host activity contract for picker fragments: selection and removal by position, navigation,
 * progress and empty-state display, and add/remove pairs for photo, refresh and touch listeners.
 * BasePickerFragment holds the touch registration from attach to detach, and the photo and refresh
 * registrations from start to stop.
 */
package ru.tinkoff.core.photopicker.fragment

interface PickerHost {
    fun isSelectable(position: Int): Boolean
    fun isItemSelected(position: Int): Boolean
    fun setItemSelected(position: Int, selected: Boolean)
    fun removeItem(position: Int)
    fun confirmSelection()
    fun closePicker()
    fun clearSelection()
    fun getInternalPhotoSaveDir(): String?
    fun openFolder(path: String)
    fun scrollToPosition(position: Int)
    fun showProgress()
    fun hideProgress()
    fun showEmptyState()
    fun addPhotosListener(listener: PhotosLoadedListener)
    fun removePhotosListener(listener: PhotosLoadedListener)
    fun addRefreshListener(listener: Refreshable)
    fun removeRefreshListener(listener: Refreshable)
    fun addTouchListener(listener: StatusBarOwner)
    fun removeTouchListener(listener: StatusBarOwner)
}
