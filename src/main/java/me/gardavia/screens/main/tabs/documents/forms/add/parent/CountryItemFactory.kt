/*
 * Adapter delegate that renders DocumentCountry rows as text with a flag icon and marks the row at
 * SelectionManager's selected position with a tinted check. Clicks report the clicked adapter
 * position to the callback, and the caller decides what selection follows. The check is redrawn
 * only when the adapter rebinds rows.
 */
package me.gardavia.screens.main.tabs.documents.forms.add.parent

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.model.DocumentCountry
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setDrawableEnd
import me.gardavia.helpers.setDrawableStart
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

/**
 * Render a simple document country item
 */
class CountryItemFactory(context: Context,
                         private val selectionManager: SelectionManager,
                         private val callback: (Int) -> Unit) : TypedAdapterDelegate<DocumentCountry, CountryItemFactory.CountryViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * The icon is loaded and tinted once, and the same Drawable is then set on whichever row is
     * selected.
     */
    private val checkIcon: Drawable = loadDrawable(context, R.drawable.ic_check_color).apply {
        colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.rouge), PorterDuff.Mode.SRC_IN)
    }

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view as TextView
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is DocumentCountry

    override fun createViewHolder(parent: ViewGroup): CountryViewHolder {
        val view = inflater.inflate(R.layout.item_document_country, parent, false)
        val holder = CountryViewHolder(view)
        holder.itemView.setOnClickListener {
            // The position is read at click time, not at bind time; NO_POSITION means the row is
            // being removed or is not laid out, so the click is dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                callback(position)
            }
        }
        return holder
    }

    override fun onBindItem(holder: CountryViewHolder, item: DocumentCountry, payloads: List<*>) {
        val context = holder.textView.context
        holder.textView.text = item.title
        holder.textView.setDrawableStart(loadDrawable(context, item.flagResId))
        if (holder.adapterPosition == selectionManager.selectedPosition) {
            holder.textView.setDrawableEnd(checkIcon)
        } else {
            holder.textView.setDrawableEnd(null)
        }
    }
}
