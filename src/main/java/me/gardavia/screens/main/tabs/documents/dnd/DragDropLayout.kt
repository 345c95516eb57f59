/*
 * Once startDrag is called, takes over the touch stream from its children and forwards moves and
 * the release to a DragDropCoordinator. Each move reports the offset from the last ACTION_DOWN
 * plus the raw screen position; ACTION_UP or ACTION_CANCEL ends the drag and clears the
 * coordinator.
 */
package me.gardavia.screens.main.tabs.documents.dnd

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import androidx.constraintlayout.widget.ConstraintLayout
import me.gardavia.helpers.vibrate
import timber.log.Timber

class DragDropLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var dragging = false
    private var downRawX: Float = 0f
    private var downRawY: Float = 0f
    private var coordinator: DragDropCoordinator? = null

    fun startDrag(dragDropCoordinator: DragDropCoordinator) {
        // A second call during a drag is ignored, so only one coordinator is active at a time.
        if (dragging) {
            return
        }
        context.vibrate(50)
        coordinator = dragDropCoordinator
        coordinator?.onDragStart()
        dragging = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Timber.d("onInterceptTouchEvent")
        when (ev.action) {
            ACTION_DOWN -> {
                downRawX = ev.rawX
                downRawY = ev.rawY
            }
            ACTION_UP,
            ACTION_CANCEL -> {
                coordinator?.onDragEnd(ev.rawX, ev.rawY)

                dragging = false
                coordinator = null
            }
        }

        // Returning true while dragging makes the framework route the remaining events to
        // onTouchEvent instead of to the children.
        return if (!dragging) super.onInterceptTouchEvent(ev) else true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        Timber.d("onTouchEvent")
        when (ev.action) {
            ACTION_DOWN -> {
                downRawX = ev.rawX
                downRawY = ev.rawY
            }
            ACTION_MOVE -> {
                with(ev) {
                    // Offsets are down minus current: a finger moved from rawX 100 to 130 gives dx
                    // -30, which moveDrag turns into a 30 px shift to the right.
                    val dx = downRawX - rawX
                    val dy = downRawY - rawY

                    coordinator?.onDragMove(dx, dy, rawX, rawY)
                }
                return if (!dragging) super.onTouchEvent(ev) else false
            }
            ACTION_UP,
            ACTION_CANCEL -> {
                coordinator?.onDragEnd(ev.rawX, ev.rawY)

                dragging = false
                coordinator = null
            }
        }

        return if (!dragging) super.onTouchEvent(ev) else false
    }

}
