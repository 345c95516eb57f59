/*
 * Flips pages around their vertical center line by 180 degrees per page of offset, with a given
 * camera distance for perspective, and hides a page once it turns past its edge.
 */
package me.gardavia.transform

import android.view.View

private const val ANGLE = 180f

class DepthPageTransformer(
    private val cameraDistance: Float
) : AbstractPageTransformer() {

    override fun resetView(view: View, position: Float) {
        super.resetView(view, position)
        view.cameraDistance = cameraDistance
    }

    override fun transformView(view: View, position: Float) {
        val rotation = ANGLE * position
        // Past ±90 degrees the page would show its back, so it is hidden; e.g. position 0.6 gives
        // 108° and alpha 0.
        view.alpha = if (rotation <= 90f && rotation >= -90f) 1f else 0f
        view.pivotX = view.width * .5f
        view.pivotY = view.height * .5f
        view.rotationY = rotation
    }
}
