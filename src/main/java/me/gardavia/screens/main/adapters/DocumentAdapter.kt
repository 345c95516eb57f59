/*
 * Binds Document items into square cards for a delegate-based RecyclerView adapter. Each bind
 * fills the type and name text and paints the card's background gradient from the document's two
 * color strings. It then shows either the document icon or a scanned image, each with its own
 * error badge view, and the document's state decides which badge appears. Click and long-click
 * listeners are installed on every bind, so they always capture the item currently shown.
 */
package me.gardavia.screens.main.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.documents.Document
import me.gardavia.h.context.PdfBadgeTransformation
import me.gardavia.helpers.setDocumentIcon
import me.gardavia.helpers.ViewHelper
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.ui.views.VKImageView

class DocumentAdapter private constructor(
        context: Context,
        private val layoutId: Int,
        private val onItemClick: (Document) -> Unit,
        private val onItemLongClick: ((View, Document) -> Unit)?)
    : TypedAdapterDelegate<Document, DocumentAdapter.DocumentViewHolder>()
{
    private val layoutInflater = LayoutInflater.from(context)

    companion object DocumentAdapterFactory {
        // Only way to build the adapter; it fixes the layout to the square document card.
        fun create(context: Context, callback: (Document) -> Unit, longClickCallback: ((View, Document) -> Unit)?): DocumentAdapter {
            return DocumentAdapter(context, R.layout.item_document_square, callback, longClickCallback)
        }
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Document
    }

    override fun createViewHolder(parent: ViewGroup): DocumentViewHolder {
        val view = layoutInflater.inflate(layoutId, parent, false)
        return DocumentViewHolder(view)
    }

    override fun onBindItem(holder: DocumentViewHolder, item: Document, payloads: List<*>) {
        val view = holder.itemView

        // A view left INVISIBLE is shown again before filling; any other visibility state is left
        // as it is.
        if (view.visibility == View.INVISIBLE) {
            ViewHelper.show(view)
        }

        val documentTypeView = view.findViewById<TextView>(ResourceIds.documentType)
        documentTypeView.text = item.form.title

        val documentNameView = view.findViewById<TextView>(ResourceIds.documentName)
        documentNameView.text = item.documentName

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // color strings must be valid; startColor is also reused to tint the document icon.
        val startColor = Color.parseColor(item.bgStartColor)
        val endColor = Color.parseColor(item.bgEndColor)
        holder.setGradientColors(startColor, endColor)

        val errorIcon: View
        val scanUri = item.scanUri
        // A null or empty scanUri selects the icon layout and any other value selects the scan
        // image; each branch hides the other branch's views and picks which error badge view the
        // state check below uses.
        if (scanUri.isNullOrEmpty()) {
            val iconView = view.findViewById<VKImageView>(ResourceIds.documentIcon)
            iconView.setDocumentIcon(item.iconUrl, iconColor = startColor, largeIcon = item.isUniqueIcon)

            ViewHelper.show(view.findViewById<FrameLayout>(ResourceIds.documentIconsContainer))
            ViewHelper.hide(view.findViewById<ImageView>(ResourceIds.documentErrorIconScanView))
            ViewHelper.hide(view.findViewById<VKImageView>(ResourceIds.documentScanView))
            errorIcon = view.findViewById(ResourceIds.documentErrorIcon)

        } else {
            ViewHelper.hide(view.findViewById<FrameLayout>(ResourceIds.documentIconsContainer))
            ViewHelper.hide(view.findViewById<ImageView>(ResourceIds.documentErrorIcon))

            val scanView = view.findViewById<VKImageView>(ResourceIds.documentScanView)
            ViewHelper.show(scanView)

            scanView.load(scanUri, PdfBadgeTransformation.NoOpTransformation)
            errorIcon = view.findViewById(ResourceIds.documentErrorIconScanView)
        }

        when {
            // Checked in order, the first match wins: a document that is both expired and has
            // invalid fields gets ic_expired, while one whose paper has an error gets ic_error
            // whatever else is true.
            item.paper.hasError -> {
                ViewHelper.show(errorIcon)
                (errorIcon as ImageView).setImageResource(R.drawable.ic_error)
            }
            item.isExpired -> {
                ViewHelper.show(errorIcon)
                (errorIcon as ImageView).setImageResource(R.drawable.ic_expired)
            }
            item.invalidFields.isNotEmpty() -> {
                ViewHelper.show(errorIcon)
                (errorIcon as ImageView).setImageResource(R.drawable.ic_error)
            }
            else -> {
                // Hiding here clears a badge left on a recycled view by a previous item.
                ViewHelper.hide(errorIcon)
            }
        }

        view.setOnClickListener { onItemClick(item) }
        view.setOnLongClickListener {
            onItemLongClick?.invoke(view, item)
            // The long press is consumed when a callback handles it, so the ordinary click does
            // not also fire on release.
            onItemLongClick != null
        }
    }


    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setGradientColors(startColor: Int, endColor: Int) {
            val backgroundGradient = itemView.findViewById<View>(ResourceIds.backgroundGradient)
            val drawable = backgroundGradient.background as? GradientDrawable
            // mutate gives this view its own drawable state, so setting colors does not recolor
            // other views sharing the same inflated background; a background that is not a
            // GradientDrawable is skipped.
            drawable?.mutate()
            drawable?.let {
                drawable.colors = intArrayOf(startColor, endColor)
            }
        }
    }
}
