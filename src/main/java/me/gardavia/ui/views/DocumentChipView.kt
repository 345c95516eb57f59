/*
 * A horizontal chip that inflates view_document_chip and shows a document icon next to a title.
 */
package me.gardavia.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import me.gardavia.R

class DocumentChipView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: VKImageView
    private val titleView: TextView

    fun setIconUri(uri: String?) {
        iconView.load(uri)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        setBackgroundResource(R.drawable.bg_document_chip)

        // The layout is inflated before the views are looked up. The two fields are assigned only
        // here, so setIconUri and setTitle may be called only after construction.
        View.inflate(getContext(), R.layout.view_document_chip, this)

        iconView = findViewById(R.id.documentIcon)
        // SRC_IN tints every drawn pixel of the icon n3 while keeping its alpha. Any image later
        // loaded through setIconUri therefore appears as a single-colour shape.
        iconView.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(getContext(), R.color.n3),
                PorterDuff.Mode.SRC_IN
            )
        )
        titleView = findViewById(R.id.documentTitle)
    }
}
