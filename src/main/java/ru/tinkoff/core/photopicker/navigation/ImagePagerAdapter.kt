/*
 * PagerAdapter that inflates one page per GalleryItem, wraps its PhotoView in a PhotoViewAttacher
 * and asks the optional loader to load the image into it. The attachers are kept by position so
 * that isZoomed and resetZoom can act on the page currently shown.
 */
package ru.tinkoff.core.photopicker.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import ru.tinkoff.core.photopicker.LayoutIds
import ru.tinkoff.core.photopicker.ViewIds
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader
import ru.tinkoff.core.photopicker.gallery.GalleryItem

internal class ImagePagerAdapter(
    private val imageLoader: PickerImageLoader?
): PagerAdapter() {

    private val items = ArrayList<GalleryItem>()
    /**
     * Indexed by page position; setItems reallocates it to the new item count.
     */
    private var photoViews = arrayOfNulls<PhotoViewAttacher>(0)

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val parentView = LayoutInflater.from(container.context)
                .inflate(LayoutIds.picker_page, container, false)
        container.addView(parentView)

        val item = items[position]

        val photoView = PhotoViewAttacher(parentView.findViewById<PhotoView>(ViewIds.photoView))
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        photoViews[position] = photoView

        imageLoader?.loadImage(item.imageUri, parentView.findViewById<PhotoView>(ViewIds.photoView), {
            // Refreshes the attacher once the image has loaded so that zoom works on the new
            // drawable.
            photoView.update()
        })
        return parentView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Guard for pages destroyed after setItems has shrunk the array.
        if (position < photoViews.size) {
            photoViews[position] = null
        }
    }

    fun setItems(blobs: List<GalleryItem>) {
        items.clear()
        photoViews = arrayOfNulls(blobs.size)
        items.addAll(blobs)
        notifyDataSetChanged()
    }

    /**
     * Compares (scale ?: 1f) > 1f: a page without an attacher gives false, and a page at scale 2
     * gives true.
     */
    fun isZoomed(currentPage: Int) = photoViews.getOrNull(currentPage)?.scale ?: 1f > 1f

    fun resetZoom(currentPage: Int) {
        photoViews.getOrNull(currentPage)?.setScale(1f, true)
    }
}
