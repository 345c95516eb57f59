/*
 * Shows the custom service color palette as a list. Each row's swatch drawable is tinted with the
 * entry's color string, and a check mark is shown only for the entry marked checked. Clicks go
 * through a per-row ServiceColorClickListener to the callback passed to the constructor, and the
 * holder caches child views by id so repeated binds skip findViewById.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.helpers.tint
import me.gardavia.core.services.CustomServiceColor
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.ItemListAdapter

class ServiceColorAdapter(internal val onItemClickListener: (CustomServiceColor) -> Unit) : ItemListAdapter<CustomServiceColor, ServiceColorAdapter.ColorViewHolder>() {

  override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
    val item = getItem(position)
    // A new listener on each bind captures this position's item, so a recycled holder always
    // reports the item it was last bound to.
    holder.itemView.setOnClickListener(ServiceColorClickListener(this, item))

    val drawable = (holder.findViewCached(ResourceIds.customServiceColor) as AppCompatImageView).drawable
    // Color.parseColor throws IllegalArgumentException for strings it can't parse, so each item's
    // color must be a valid color string such as "#RRGGBB".
    tint(drawable, Color.parseColor(item.color))

    if (item.isChecked) {
      show(holder.findViewCached(ResourceIds.checkCustomServiceColor) as AppCompatImageView)
    } else {
      hide(holder.findViewCached(ResourceIds.checkCustomServiceColor) as AppCompatImageView)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
    val from = LayoutInflater.from(parent.context)
    val inflate = from.inflate(R.layout.item_custom_color, parent, false)
    return ColorViewHolder(inflate)
  }

  class ColorViewHolder(itemView: View) : ContainerViewHolder(itemView) {
    /**
     * Created on the first lookup and kept for the holder's lifetime, keyed by view id.
     */
    private var viewCache: SparseArray<View?>? = null

    // Looks up a child view once and caches it by id.
    fun findViewCached(viewId: Int): View? {
      if (viewCache == null) {
        viewCache = SparseArray()
      }
      var foundView: View? = viewCache!![viewId]
      // A stored null reads the same as a miss, so an id that isn't found is searched again on
      // every call; a null containerView returns null without caching.
      if (foundView == null) {
        val containerView = containerView ?: return null
        foundView = containerView.findViewById(viewId)
        viewCache!!.put(viewId, foundView)
      }
      return foundView
    }
  }
}
