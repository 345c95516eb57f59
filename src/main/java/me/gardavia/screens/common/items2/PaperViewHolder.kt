/*
 * Binds a document row. It builds the display text from the paper's template and draws a gradient
 * icon with an optional blob image. It flags problems with a single indicator and shows a check
 * mark when the row is selected.
 */
package me.gardavia.screens.common.items2

import android.graphics.Color
import android.view.View
import kotlinx.android.synthetic.main.item_paper.*
import me.gardavia.R
import me.gardavia.documents.Document
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadIcon
import me.gardavia.helpers.setVisible
import me.gardavia.helpers.show

class PaperViewHolder(
    callback: (Document) -> Unit, view: View
) : BaseItemViewHolder<Document>(
    callback, view
) {
    override fun bindItem(item: Document) {
        val subtitleText = item.paper.fillTemplate(item.form)
        // An empty filled template leaves only the form title; otherwise the filled text is the
        // title and the form title drops to the subtitle.
        if (subtitleText.isEmpty()) {
            subtitle.hide()
            title.text = item.form.title
        } else {
            subtitle.show()
            subtitle.text = item.form.title
            title.text = subtitleText
        }

        val startColor = Color.parseColor(item.bgStartColor)
        val endColor = Color.parseColor(item.bgEndColor)
        val backgroundUrl = loadImageUrl(item.paper)

        loadIcon(
            icon, item.iconUrl, backgroundUrl,
            startColor, endColor,
            null,
            item.isUniqueIcon || !backgroundUrl.isNullOrBlank())

        // Only one indicator shows, by priority: sync error, then expiry, then invalid fields.
        if (item.paper.isSyncError) {
            showErrorIcon(R.drawable.ic_error)
        } else if (item.isExpired) {
            showErrorIcon(R.drawable.ic_expired)
        } else if (item.invalidFields.isNotEmpty()) {
            showErrorIcon(R.drawable.ic_error)
        } else {
            errorIndicator.hide()
        }
        checkIcon.setVisible(item.isSelected)
    }

    private fun showErrorIcon(drawableRes: Int) {
        errorIndicator.show()
        errorIndicator.setImageResource(drawableRes)
    }
}
