package ru.tinkoff.core.gallery

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Abstract base class for gallery item views.
 * Provides a contract for gallery items to follow.
 */
abstract class GalleryItemView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Indicates whether the image loading was successful.
     *
     * @return True if image loading was successful, false otherwise.
     */
    abstract fun getLoadingSuccess(): Boolean

    /**
     * Sets a listener for gallery events.
     *
     * @param listener The gallery event listener.
     */
    open fun setListener(listener: GalleryPageView.GalleryListener) {

    }

    /**
     * Sets a listener for tap events outside specific gallery items.
     *
     * @param listener The listener to be triggered on outside tap events.
     */
    open fun setOnOutsideTapListener(listener: () -> Unit) {

    }

    /**
     * Sets a listener for tap events on specific gallery items.
     *
     * @param listener The listener to be triggered on tap events.
     */
    open fun setOnTapListener(listener: () -> Unit) {

    }
}
