/*
 * Builds a horizontal pill made of a VKImageView icon and a title, inflated from view_chip into
 * this LinearLayout. Callers set the icon, title, title colour and a remove action after
 * construction. The two factories produce the common variants. create makes a coloured tag chip
 * whose icon is hidden. createRemovable makes a rouge-tinted chip with margins and a minus icon
 * whose click goes through RemoveClickListener.
 */
package me.gardavia.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import me.gardavia.R
import me.gardavia.helpers.hideView
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setHorizontalPadding

class ChipView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: VKImageView
    private val title: TextView

    /**
     * Read only inside setTitle, so it must be set before the title; changing it later does not
     * reformat text already shown.
     */
    private var truncationEnabled: Boolean = false

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_chip)
        // The layout must be inflated before the findViewById calls below, or icon and title would
        // not be found.
        inflate(getContext(), R.layout.view_chip, this)

        icon = findViewById(R.id.chipRemoveIcon)
        title = findViewById(R.id.chipTitle)
    }

    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setRemoveListener(clickAction: (View) -> Unit) {

        icon.setOnClickListener(RemoveClickListener(this, clickAction))
    }

    fun setTitle(text: String?) {
        // Titles longer than 20 characters are cut to their first 20 plus an ellipsis, so a
        // 25-character title shows 21 characters. Titles of exactly 20 characters, and null
        // titles, pass through unchanged.
        title.text = if (truncationEnabled && text != null && text.length > 20) {
            text.substring(0, 20) + "…"
        } else {
            text
        }
    }

    fun setTitleColor(colorRes: Int) {
        title.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setTruncationEnabled(truncationEnabled: Boolean) {
        this.truncationEnabled = truncationEnabled
    }

    companion object {

        /**
         * Truncation is never enabled here, so the full title is shown. attached picks a white
         * title on shape_attached_tag or a rouge title on shape_detached_tag; both replace the
         * bg_chip background set in init.
         */
        fun create(context: Context, title: String, attached: Boolean = true): ChipView {
            val chipView = ChipView(context)
            chipView.setTitle(title)
            if (attached) {
                chipView.setTitleColor(R.color.white)
                chipView.setBackgroundResource(R.drawable.shape_attached_tag)
            } else {
                chipView.setTitleColor(R.color.rouge)
                chipView.setBackgroundResource(R.drawable.shape_detached_tag)
            }
            chipView.title.setHorizontalPadding(
                context.resources.getDimensionPixelSize(R.dimen.chip_view_title_padding)
            )

            // Tag chips carry no icon, so no remove action can be triggered from them.
            chipView.icon.hideView()
            return chipView
        }

        /**
         * Keeps the bg_chip background from init and tints it rouge with SRC_IN. SRC_IN keeps the
         * drawable's shape but replaces its colour.
         */
        fun createRemovable(context: Context): ChipView {
            val chipView = ChipView(context)
            val background = chipView.background
            background.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.rouge),
                    PorterDuff.Mode.SRC_IN
                )
            )
            chipView.setHorizontalPadding(
                context.resources.getDimensionPixelSize(R.dimen.chip_view_removable_small_padding)
            )

            // The MarginLayoutParams give the chip equal left and right margins of
            // activity_horizontal_margin. A parent that adds the chip without its own params will
            // use these.
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            chipView.layoutParams = layoutParams

            chipView.title.setTextColor(ContextCompat.getColor(context, R.color.white))
            chipView.title.setHorizontalPadding(
                context.resources.getDimensionPixelSize(R.dimen.chip_view_removable_padding)
            )

            // The minus icon stays visible here; a remove action still has to be attached with
            // setRemoveListener.
            val removeDrawable = context.loadDrawable(R.drawable.ic_delete_minus)
            chipView.setIcon(removeDrawable)
            return chipView
        }
    }
}
