/*
 * Animator update listener that applies each animated value as both the horizontal and the
 * vertical scale of the holder's image.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.animation.ValueAnimator
import ru.tinkoff.core.photopicker.callbacks.GalleryAdapter.GalleryViewHolder

internal class ScaleAnimatorListener(
    private val holder: GalleryViewHolder
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws unless the animator produces Float values.
        val value = animation.animatedValue as Float
        holder.image.apply {
            scaleY = value
            scaleX = value
        }
    }
}
