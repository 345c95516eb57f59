package ru.tinkoff.core.photopicker.gallerypager.imageviewer

import android.view.MotionEvent
import android.view.View

/**
 * Swipe to dismiss: the view follows a vertical drag; let go past a quarter of its height it is
 * dismissed, else it springs back.
 */
class DismissPager(
    private val dismissView: View,
    private val dismissListener: ru.tinkoff.core.photopicker.gallerypager.imageviewer.DismissListener,
    private val moveListener: DismissListener
) : View.OnTouchListener {

    /** Follows the drag: its distance, and when the view went back in place. */
    interface DismissListener {
        fun onDismissReset()
        fun onDismissProgress(dragDistance: Float, viewHeight: Int)
    }

    private var startY = 0f
    private var tracking = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.rawY
                tracking = true
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val distance = event.rawY - startY
                dismissView.translationY = distance
                moveListener.onDismissProgress(distance, view.height)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (tracking) {
                tracking = false
                val distance = event.rawY - startY
                if (Math.abs(distance) > view.height / 4f) {
                    dismissListener.onDismiss()
                } else {
                    dismissView.animate().translationY(0f).setDuration(200).start()
                    moveListener.onDismissProgress(0f, view.height)
                }
            }
        }
        return true
    }
}
