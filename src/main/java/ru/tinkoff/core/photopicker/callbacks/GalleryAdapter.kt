/*
 * RecyclerView adapter for a photo-picker gallery inside an ExpandableRecyclerView that can be
 * collapsed or expanded. The adapter keeps its own copy of the items, diffs each new list against
 * it, and binds items to view holders. Each holder registers a state listener on the parent
 * recycler when it is created. A holder shows a rescaled checkbox only in collapsed state, draws
 * checked images shrunk with a visible stroke, and animates between the checked and unchecked
 * looks. Clicks go to the lambdas passed to the adapter.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import ru.tinkoff.core.photopicker.ExpandableRecyclerView
import ru.tinkoff.core.photopicker.LayoutIds
import ru.tinkoff.core.photopicker.ViewIds
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader
import ru.tinkoff.core.photopicker.gallery.GalleryItem
import ru.tinkoff.core.photopicker.utils.GalleryDiffCallback
import ru.tinkoff.core.photopicker.utils.animatorListener
import ru.tinkoff.core.photopicker.utils.hide
import ru.tinkoff.core.photopicker.utils.makeInvisible
import ru.tinkoff.core.photopicker.utils.show

internal class GalleryAdapter(
    private val imageLoader: PickerImageLoader?,
    private val itemSize: Float,
    private val containerSize: Float,
    private val onCheckedChangeListener: (Int) -> Unit,
    private val onCollapsedItemClickListener: (Int) -> Unit,
    private val onExpandedItemClickListener: (Int) -> Unit,
    private val isLimitReachedOnPosition: (Int) -> Boolean,
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    /**
     * Backing list that position lookups in onBindViewHolder read; it is replaced only through
     * updateData.
     */
    private val data = ArrayList<GalleryItem>()

    fun updateData(newData: List<GalleryItem>) {
        // The diff compares the list held so far with the new one, so it has to be computed before
        // the old contents are cleared.
        val diff = DiffUtil.calculateDiff(GalleryDiffCallback(this.data, newData))
        diff.dispatchUpdatesTo(this)
        this.data.clear()
        this.data.addAll(newData)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.picker_item_camera, parent, false)
        // The parent is cast without a check, so the adapter must be attached to an
        // ExpandableRecyclerView or a ClassCastException is thrown. The passed ratio is, for
        // example, 80f / 240f ≈ 0.333.
        return GalleryViewHolder(
            parent as ExpandableRecyclerView,
            itemSize / containerSize,
            onCheckedChangeListener,
            onCollapsedItemClickListener,
            onExpandedItemClickListener,
            isLimitReachedOnPosition,
            imageLoader,
            itemView
        )
    }

    override fun onViewDetachedFromWindow(holder: GalleryViewHolder) {
        // Stops any view animation still running on a holder that leaves the window.
        holder.itemView.clearAnimation()
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item)
    }

    internal class GalleryViewHolder(
        internal val parentRecycler: ExpandableRecyclerView,
        private val itemScale: Float,
        internal val checkedChangeListener: (Int) -> Unit,
        internal val collapsedClickListener: (Int) -> Unit,
        internal val expandedClickListener: (Int) -> Unit,
        internal val limitReachedListener: (Int) -> Boolean,
        private val imageLoader: PickerImageLoader?,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        internal val checkbox = itemView.findViewById<AppCompatCheckBox>(ViewIds.checkbox)
        internal val checkboxOverlay = itemView.findViewById<View>(ViewIds.checkboxOverlay)
        private val strokeAroundImage = itemView.findViewById<View>(ViewIds.strokeAroundImage)
        internal val image = itemView.findViewById<AppCompatImageView>(ViewIds.image)

        init {
            // Runs once per holder created, so every holder gets its own callback on the parent
            // recycler.
            parentRecycler.addStateListener(CheckedCallback(this))
        }

        fun bind(item: GalleryItem) {
            if (item.visible) {
                itemView.show()
            } else {
                itemView.makeInvisible()
            }
            // The argument is the recycler's collapsed state, not the item's checked state; it
            // only sets up the checkbox scale and visibility.
            setChecked(parentRecycler.isCollapsed())

            checkbox.setChecked(item.isChecked)
            checkboxOverlay.setOnClickListener(CheckBoxClickListener(this, item))
            // A bound item is drawn directly in its final checked or unchecked look, so rebinding
            // never replays the animation.
            if (item.isChecked) {
                strokeAroundImage.alpha = 1f
                val scale = computeCheckedScale()
                image.scaleX = scale
                image.scaleY = scale
            } else {
                strokeAroundImage.alpha = 0f
                image.scaleX = 1f
                image.scaleY = 1f
            }
            itemView.setOnClickListener(SelectionClickListener(this, item))
            imageLoader?.loadImage(item.imageUri, image)
        }

        // Scale that leaves the checked-image margin inside the recycler's free height
        private fun computeCheckedScale(): Float {
            // Requires the image to sit in a ConstraintLayout, otherwise the cast throws.
            val params = image.layoutParams as ConstraintLayout.LayoutParams
            val containerHeight = parentRecycler.height - (parentRecycler.paddingTop
                    + parentRecycler.paddingBottom + params.topMargin + params.bottomMargin)
            val margin = itemView.resources.getDimension(R.dimen.picker_checked_image_margin)
            // Example: height 300, padding 10 + 10, margins 0 gives containerHeight 280; with
            // margin 20 the scale is 260 / 280 ≈ 0.929.
            return (containerHeight - margin) / containerHeight.toFloat()
        }

        internal fun animateItem(item: GalleryItem) {
            // item.isChecked is read as the state before the toggle: a checked item fades the
            // stroke to 0 and grows back to scale 1, while an unchecked one fades the stroke in
            // and shrinks to the checked scale.
            val alpha = if (item.isChecked) 0f else 1f
            val alphaAnimator = ObjectAnimator.ofFloat(strokeAroundImage, View.ALPHA, alpha)
            val scale = if (item.isChecked) 1f else computeCheckedScale()
            // Starting from the current scaleX means an interrupted animation continues from
            // wherever the image is now.
            val scaleAnimator = ValueAnimator.ofFloat(image.scaleX, scale)
            // The ValueAnimator has no target view, so its progress reaches the image only through
            // ScaleAnimatorListener.
            scaleAnimator.addUpdateListener(ScaleAnimatorListener(this))
            val set = AnimatorSet()
            set.playTogether(scaleAnimator, alphaAnimator)
            set.duration = 300
            // When both animators finish, AnimateCheckboxRunnable runs with them.
            set.addListener(animatorListener(
                onEnd = AnimateCheckboxRunnable(this, scaleAnimator, alphaAnimator)
            ))
            set.start()
        }

        internal fun setChecked(isCollapsed: Boolean) {
            if (isCollapsed) {
                // Inverse of the item ratio, for example 1 / 0.333 ≈ 3. Pivot 0,0 makes the
                // enlargement grow from the view's top-left corner.
                val scale = 1 / itemScale
                with(checkbox) {
                    pivotX = 0f
                    pivotY = 0f
                    scaleX = scale
                    scaleY = scale

                    show()
                }
                with(checkboxOverlay) {
                    pivotX = 0f
                    pivotY = 0f
                    scaleX = scale
                    scaleY = scale

                    show()
                }
            } else {
                // In expanded state both the checkbox and its click overlay are hidden.
                checkbox.hide()
                checkboxOverlay.hide()
            }
        }
    }
}
