/*
 * Places a full-width delete target in its own window at a given vertical offset and height, and
 * lets drag code query and style it. The constructor inflates the view and adds it to the window
 * manager invisible. show fades it in, hide fades it out and then removes the window,
 * isTouchInside hit-tests raw screen coordinates, and setHighlighted recolors the icon and the
 * text. The window exists from construction on, so hide must run for it to be removed.
 */
package me.gardavia.screens.main.tabs.documents.dnd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.drag_drop_header_delete.view.*
import me.gardavia.R
import me.gardavia.helpers.gone
import me.gardavia.helpers.invisible
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setDrawableStart
import me.gardavia.helpers.visible

/**
 * Overlay window with a delete drop target, shown during drag and drop.
 */
class DragDropDeleteHeader(y: Int, height: Int, private val context: Context) {
    private val windowManager: WindowManager
    private val headerView: View

    init {
        // Display metrics supply the screen width in pixels, so the window spans the full width
        // regardless of any parent layout.
        val metrics = DisplayMetrics()
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)

        val params = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            format = PixelFormat.RGBA_8888
            // Not focusable keeps key input and focus with the underlying activity while the
            // header is up; no-limits lets the given y place the window outside normal screen
            // bounds.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            flags = flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            gravity = Gravity.START or Gravity.TOP
            x = 0
            this.y = y
            width = metrics.widthPixels
            this.height = height
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.drag_drop_header_delete, null)
        headerView.title.setDrawableStart(loadDrawable(context, R.drawable.ic_delete_dnd))
        // Added invisible so the window exists but shows nothing until show fades it in; hide's
        // guard also passes for invisible, so a header that was never shown is still removed.
        headerView.invisible()
        windowManager.addView(headerView, params)
    }

    fun hide() {
        if (headerView.visibility != View.GONE) {
            val hideAnimator = ObjectAnimator.ofFloat(headerView, View.ALPHA, 1f, 0f)
            val animatorSet = AnimatorSet().apply {
                playTogether(hideAnimator)
                duration = 300
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Setting GONE before removal makes later hide calls skip the guard above.
                        headerView.gone()
                        windowManager.removeView(headerView)
                    }
                })
            }
            animatorSet.start()
        }
    }

    fun show() {
        if (headerView.visibility != View.VISIBLE) {
            headerView.visible()
            val objectAnimator = ObjectAnimator.ofFloat(headerView, View.ALPHA, 0f, 1f)
            objectAnimator.duration = 300L
            objectAnimator.start()
        }
    }

    fun isTouchInside(x: Float, y: Float): Boolean {
        val location = IntArray(2)
        headerView.getLocationOnScreen(location)
        // Bounds are exclusive: with the view at screen (0, 100) and 56 px tall, y must be
        // strictly between 100 and 156, so edge pixels count as outside.
        return x > location[0] &&
            x < location[0] + headerView.width &&
            y > location[1] &&
            y < location[1] + headerView.height
    }

    fun setHighlighted(highlight: Boolean) {
        val colorRes = if (highlight) R.color.n10 else R.color.n1
        val titleView = headerView.findViewById<TextView>(R.id.title)
        titleView.setDrawableStart(loadDrawable(context, R.drawable.ic_delete_dnd, colorRes))
        titleView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
