/*
 * Binds a note row. It picks the title and subtitle from the note's title, body and blob count,
 * hides an empty subtitle, and shows the first blob as the icon. The compact flag chooses between
 * two icon styles. One is a bare thumbnail that vanishes when there is no blob. The other is a
 * circular thumbnail with a fallback document badge.
 */
package me.gardavia.screens.common.items2

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.item_paper.*
import me.gardavia.R
import me.gardavia.injection.download.Note
import me.gardavia.helpers.dpToPx
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setVisible
import me.gardavia.helpers.tint
import me.gardavia.h.context.CircleTransformation
import me.gardavia.h.context.PdfBadgeTransformation
import me.gardavia.screens.main.bankcards.createIconBadge

class FileViewHolder(
    private val compact: Boolean,
    callback: (Note) -> Unit, view: View
) : BaseItemViewHolder<Note>(
    callback, view
) {
    override fun bindItem(item: Note) {
        if (item.title.isNullOrEmpty()) {
            if (item.blobs.isNotEmpty()) {
                // With no title but, say, 3 blobs, the title reads as the plural string for 3
                // files and the body moves to the subtitle.
                title.text = context.resources.getQuantityString(
                    R.plurals.file_plural,
                    item.blobs.size,
                    item.blobs.size)
                subtitle.text = item.body
            } else {
                title.text = item.body
                // Clearing the subtitle here lets the visibility check below hide it.
                subtitle.text = ""
            }
        } else {
            title.text = item.title
            subtitle.text = item.body
        }

        with(subtitle) {
            setVisible(text.isNotEmpty())
        }
        val backgroundUrl = loadImageUrl(item.paper)
        if (compact) {
            showIcon(backgroundUrl)
        } else {
            showDefaultIcon(backgroundUrl)
        }
    }

    private fun showIcon(backgroundUrl: String?) {
        with(icon) {
            // A null or blank URL hides the icon, so a recycled row shows no earlier image.
            val hasBackground = !backgroundUrl.isNullOrBlank()
            if (hasBackground) {
                load(backgroundUrl, PdfBadgeTransformation.NoOpTransformation)
            }
            setVisible(hasBackground)
        }
    }

    private fun showDefaultIcon(backgroundUrl: String?) {
        if (!backgroundUrl.isNullOrBlank()) {
            icon.load(backgroundUrl, listOf(
                CircleTransformation(),
                PdfBadgeTransformation.NoOpTransformation))
        } else {
            // Without a blob image, a white document glyph on a rouge badge is shown instead.
            val otherDrawable = tint(
                context.loadDrawable(R.drawable.ic_document_other), Color.WHITE)
            val drawable = createIconBadge(
                context,
                otherDrawable,
                background = ContextCompat.getColor(context, R.color.rouge),
                paddingDp = 0f.dpToPx())
            icon.setImageDrawable(drawable)
        }
    }
}
