/*
 * Horizontal, vertically centred chip with its own background drawable, filled by inflating a
 * layout into itself. Callers can only set the title text and show or hide it.
 */
package me.gardavia.screens.main.tabs.common.tags

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import me.gardavia.R
import me.gardavia.helpers.hide
import me.gardavia.helpers.show

class AddTagChip @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val icon: AppCompatImageView
    private val title: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_add_tag_btn)

        // Inflation has to come before the lookups, because both ids live in the inflated layout.
        inflate(getContext(), R.layout.view_add_tag_chip, this)
        icon = findViewById(R.id.addTagBtnIcon)
        title = findViewById(R.id.addTagBtnTitle)
    }

    /**
     * Only the title changes here; the icon stays as it is.
     */
    fun setTitleVisible(visible: Boolean) {
        if (visible) {
            title.show()
        } else {
            title.hide()
        }
    }

    /**
     * Passing null clears the title text.
     */
    fun setTitle(title: String?) {
        this.title.text = title
    }
}
