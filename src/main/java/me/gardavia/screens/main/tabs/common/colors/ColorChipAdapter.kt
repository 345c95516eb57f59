/*
 * Shows each ColorItem as a tinted ImageView row in a RecyclerView through a typed delegate. The
 * delegate claims ColorItem entries and inflates layoutRes without attaching it to the parent. On
 * bind it picks the selected or normal colours, tints the view's background and drawable with
 * them, and reports clicks as the item's value. The layout root must be an ImageView that has both
 * a background and a drawable.
 */
package me.gardavia.screens.main.tabs.common.colors

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.helpers.getColorCompat
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class ColorChipAdapter(
    context: Context,
    private val layoutRes: Int = R.layout.item_add_copy,
    private val onClick: (Int) -> Unit
) : TypedAdapterDelegate<ColorItem, ColorChipAdapter.ColorViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ColorItem
    }

    override fun createViewHolder(parent: ViewGroup): ColorViewHolder {
        return ColorViewHolder(inflater.inflate(layoutRes, parent, false))
    }

    /**
     * The cast fails at runtime unless the inflated root of layoutRes is an ImageView.
     */
    override fun onBindItem(holder: ColorViewHolder, item: ColorItem, payloads: List<*>) {
        (holder.itemView as ImageView).apply {
            setOnClickListener { onClick(item.value) }
            val background = if (item.selected) item.selectedBackground else item.normalBackground
            val icon = if (item.selected) item.selectedIcon else item.normalIcon
            // SRC_IN keeps the drawable's shape but replaces its colour with the resolved colour
            // resource.
            this.background.setColorFilter(context.getColorCompat(background),
                PorterDuff.Mode.SRC_IN)
            drawable.setColorFilter(context.getColorCompat(icon), PorterDuff.Mode.SRC_IN)
        }
    }

    class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
