/*
 * Shows gallery items in a RecyclerView. Each row binds a checkbox state, an alpha-animated
 * overlay and an image loaded through the optional loader. New lists arrive through updateItems,
 * which diffs them against the held copy before replacing it. Each view holder gets the two
 * position callbacks and passes them its current adapter position when its checkbox overlay or the
 * whole item is tapped.
 */
package ru.tinkoff.core.photopicker.gallery

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.tinkoff.core.photopicker.LayoutIds
import ru.tinkoff.core.photopicker.ViewIds
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader
import ru.tinkoff.core.photopicker.utils.GalleryDiffCallback
import ru.tinkoff.core.photopicker.utils.animatorListener
import ru.tinkoff.core.photopicker.utils.hide
import ru.tinkoff.core.photopicker.utils.runForHolder
import ru.tinkoff.core.photopicker.utils.show

class GalleryAdapter(private val onCheckedChangeListener: (Int) -> Unit,
                     private val onItemClickListener: (Int) -> Unit,
                     private val photoSource: PickerImageLoader?) :
        RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    /**
     * The adapter's own copy of the shown list, refilled only in updateItems, so later changes to
     * the caller's list do not reach it.
     */
    private val items = arrayListOf<GalleryItem>()

    fun updateItems(newData: List<GalleryItem>) {
        // The diff is computed and dispatched while items still holds the old list, so the
        // notifications describe the change from old to new; the copy is swapped in only
        // afterwards.
        val diffResult = DiffUtil.calculateDiff(GalleryDiffCallback(items, newData))
        diffResult.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(newData)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder =
            GalleryViewHolder(photoSource, onCheckedChangeListener, onItemClickListener, LayoutInflater.from(parent.context).inflate(LayoutIds.picker_item_gallery, parent, false))

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) =
            holder.bind(items[position])

    /**
     * Stops view animations on a row once it leaves the window; the overlay ObjectAnimator is
     * cancelled separately, in animateCheckbox on the next bind.
     */
    override fun onViewDetachedFromWindow(holder: GalleryViewHolder) {
        holder.itemView.clearAnimation()
    }

    class GalleryViewHolder(private val picker: PickerImageLoader?,
                            private val onCheckedChangeListener: (Int) -> Unit,
                            private val onItemClickListener: (Int) -> Unit,
                            itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: AppCompatImageView = itemView.findViewById(ViewIds.image)
        private val checkbox: AppCompatCheckBox = itemView.findViewById(ViewIds.checkbox)
        private val checkboxOverlay: View = itemView.findViewById(ViewIds.checkboxOverlay)
        private val itemOverlay: View = itemView.findViewById(ViewIds.itemOverlay)
        /**
         * The overlay fade now running, kept so the next bind can cancel it before starting
         * another; null until the first bind.
         */
        private var overlayAnimator: ObjectAnimator? = null

        /**
         * Runs on every bind, so both click listeners are replaced each time and the overlay fade
         * restarts from its current alpha.
         */
        fun bind(galleryItem: GalleryItem) {
            checkbox.isChecked = galleryItem.isChecked
            animateCheckbox(galleryItem.isChecked)
            // adapterPosition is read at tap time rather than at bind time, so a row moved by a
            // diff still reports where it is now; the call goes through runForHolder.
            checkboxOverlay.setOnClickListener { runForHolder(this@GalleryViewHolder) { onCheckedChangeListener(adapterPosition) } }
            itemView.setOnClickListener { runForHolder(this@GalleryViewHolder) { onItemClickListener(adapterPosition) } }
            // With no loader, the image view keeps whatever an earlier bind left in it.
            picker?.loadImage(galleryItem.imageUri, image)
        }

        /**
         * Fades itemOverlay linearly over 150 ms, to alpha 0.5 when checked or to 0 when not. When
         * checked, show runs as the fade starts; when unchecked, hide runs only at the end, so the
         * overlay stays visible while it fades out.
         */
        private fun animateCheckbox(checked: Boolean) {
            val alpha = if (checked) 0.5f else 0f
            val animationListener = if (checked) animatorListener(onStart = { itemOverlay.show() })
            else animatorListener(onEnd = { itemOverlay.hide() })

            // Cancelling the previous fade first stops two animators driving the same alpha, for
            // example when a row is checked and then unchecked within 150 ms.
            overlayAnimator?.cancel()
            overlayAnimator = ObjectAnimator.ofFloat(itemOverlay, View.ALPHA, alpha).apply {
                duration = 150
                interpolator = LinearInterpolator()
                addListener(animationListener)
                start()
            }
        }
    }
}
