/*
 * Click listener that forwards its captured color to the adapter's item-click callback, tying one
 * row's view to one color.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import android.view.View
import me.gardavia.core.services.CustomServiceColor

internal class ServiceColorClickListener(private val adapter: ServiceColorAdapter, private val color: CustomServiceColor) : View.OnClickListener {
  override fun onClick(v: View?) {
    adapter.onItemClickListener(color)
  }
}
