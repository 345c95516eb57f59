package ru.tinkoff.core.photopicker.utils

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.tinkoff.core.photopicker.gallery.GalleryItem

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * An animator listener from lambdas: onStart when the animation starts, onEnd when it ends (a
 * cancelled animation ends too).
 */
fun animatorListener(onStart: () -> Unit = {}, onEnd: () -> Unit = {}): Animator.AnimatorListener =
    object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = onStart()
        override fun onAnimationEnd(animation: Animator) = onEnd()
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }

/**
 * Runs the block only while the holder is bound to an adapter position (a click on a view that is
 * being removed is dropped).
 */
fun runForHolder(holder: RecyclerView.ViewHolder, block: () -> Unit) {
    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
        block()
    }
}

/**
 * Items are the same photo when their uris are equal; their contents are the same when check mark
 * and visibility are equal too.
 */
class GalleryDiffCallback(
    private val oldItems: List<GalleryItem>,
    private val newItems: List<GalleryItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].imageUri == newItems[newItemPosition].imageUri

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
