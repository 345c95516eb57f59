/*
 * Hosts a SurfaceView laid out at the full display size from the top-left corner, however large
 * this group is; holder hands out that surface's SurfaceHolder.
 */
package ru.tinkoff.core.valvono.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

class CroppingSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val surfaceView = SurfaceView(context)

    val holder: SurfaceHolder
        get() = surfaceHolder

    private val surfaceHolder = surfaceView.holder

    val surfaceWidth = resources.displayMetrics.widthPixels

    val surfaceHeight = resources.displayMetrics.heightPixels

    init {
        addView(surfaceView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A child larger than this group is clipped to the group's bounds, which crops the
        // surface.
        surfaceView.layout(0, 0, surfaceWidth, surfaceHeight)
    }
}
