/*
 * Gallery screen of the picker: a four-column staggered grid of photos, an add button whose label
 * counts the checked photos, and an empty-state overlay. onPhotosLoaded uses the lateinit adapter,
 * so setupViews must have run first. Each loaded list updates the button, toggles the empty views
 * and is then diffed into the adapter. Taps on items, the button and the toolbar are forwarded to
 * the picker host.
 */
package ru.tinkoff.core.photopicker.gallery

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.android.synthetic.main.picker_fragment_gallery.*
import me.gardavia.R
import ru.tinkoff.core.photopicker.LayoutIds
import ru.tinkoff.core.photopicker.ViewIds
import ru.tinkoff.core.photopicker.fragment.BasePickerFragment
import ru.tinkoff.core.photopicker.utils.animatorListener
import ru.tinkoff.core.photopicker.utils.hide
import ru.tinkoff.core.photopicker.utils.show

class GalleryFragment : BasePickerFragment() {
    private lateinit var adapter: GalleryAdapter
    /**
     * The add button's running fade, kept so the next fade can cancel it.
     */
    private var addButtonAnimator: Animator? = null

    override fun getLayoutId(): Int = LayoutIds.picker_fragment_gallery

    override fun onRefresh() {
        pickerHost?.confirmSelection()
    }

    override fun setupViews() {
        view?.setupToolbar()
        // With no item animator, diff updates apply without RecyclerView's default change
        // animations.
        gallery.itemAnimator = null
        gallery.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        // The photo source is the provider's primary loader, or null when there is no provider, in
        // which case rows load no images.
        adapter = GalleryAdapter(onCheckedChangeListener = { pickerHost?.scrollToPosition(it) },
                onItemClickListener = { pickerHost?.removeItem(it) }, photoSource = imageLoaderProvider?.getPrimaryLoader())

        gallery.adapter = adapter
        addPhotoButton.setOnClickListener { pickerHost?.showEmptyState() }
    }

    private fun updateButtonTitle(list: List<GalleryItem>) {
        // For example, three checked items give the formatted title with 3 and show the button,
        // while zero checked items hide it.
        val photosToAddSize = list.count { it.isChecked }
        if (photosToAddSize > 0) {
            val title = getString(R.string.picker_add_btn_title, photosToAddSize)
            showAddButton(title)
        } else hideAddButton()
    }

    private fun showAddButton(title: String) {
        addPhotoButton.text = title
        // The fade is skipped when the button is already fully opaque, so repeated loads with
        // checked items only change the text.
        if (addPhotoButton.alpha != 1f) {
            animateAddButton(1f, animatorListener(onStart = { addPhotoButton.show() }))
        }
    }

    private fun hideAddButton() {
        // Always restarts a fade to 0; hide runs only when that fade ends.
        animateAddButton(0f, animatorListener(onEnd = { addPhotoButton.hide() }))
    }

    private fun animateAddButton(alpha: Float, listener: Animator.AnimatorListener) {
        // Cancels a fade still running so that show and hide cannot fight over the button's alpha.
        addButtonAnimator?.cancel()
        addButtonAnimator = ObjectAnimator.ofFloat(addPhotoButton, View.ALPHA, alpha).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addListener(listener)
            start()
        }
    }

    override fun onPhotosLoaded(gallery: List<GalleryItem>) {
        updateButtonTitle(gallery)
        setEmptyViewVisible(gallery.isEmpty())
        // The button and empty views are set from the new list before the adapter applies its
        // diff.
        adapter.updateItems(gallery)
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        if (visible) {
            overlayView.show()
            photoEmptyTextView.show()
        } else {
            overlayView.hide()
            photoEmptyTextView.hide()
        }
    }

    /**
     * Finds the toolbar inside the fragment's root view and sets its icon, title and back action.
     */
    private fun View.setupToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            setNavigationIcon(R.drawable.picker_ic_back_gallery)
            title = resources.getString(R.string.picker_all_photo_title)
            // Back navigation confirms the selection, the same call that onRefresh makes.
            setNavigationOnClickListener { pickerHost?.confirmSelection() }
        }
    }

    /**
     * The gallery screen asks for a visible status bar.
     */
    override fun isStatusBarVisible(): Boolean = true

    companion object {
        fun newInstance() = GalleryFragment()
    }
}
