/*
 * Completion action for a gallery holder's checkbox animation: it passes the holder's current
 * adapter position to the checked-change listener through runForHolder, then re-enables the
 * checkbox and its overlay.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import ru.tinkoff.core.photopicker.callbacks.GalleryAdapter.GalleryViewHolder
import ru.tinkoff.core.photopicker.utils.runForHolder

internal class AnimateCheckboxRunnable(
    private val holder: GalleryViewHolder,
    private val scaleAnimator: ValueAnimator,
    private val alphaAnimator: ObjectAnimator
) : () -> Unit {
    override fun invoke() {
        runForHolder(holder) {
            holder.checkedChangeListener(holder.adapterPosition)
        }
        // These lines sit outside the runForHolder block, so the controls are re-enabled whatever
        // that call does with its block.
        holder.apply {
            checkbox.isEnabled = true
            checkboxOverlay.isEnabled = true
        }
    }
}
