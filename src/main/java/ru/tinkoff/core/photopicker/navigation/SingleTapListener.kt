/*
 * Passes confirmed single taps to the TouchHandler's onPhotoClicked only while its pager is idle;
 * returning false leaves the event unconsumed.
 */
package ru.tinkoff.core.photopicker.navigation

import android.view.GestureDetector
import android.view.MotionEvent

internal class SingleTapListener(private val controller: TouchHandler) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (controller.fullscreenImagesPager.isIdle()) {
            controller.onPhotoClicked()
        }
        return false
    }

}
