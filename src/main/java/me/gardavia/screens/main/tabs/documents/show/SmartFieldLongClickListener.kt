/*
 * On a long press, marks the bound view selected and passes title, value and field key to the
 * renderer's longClickAction, then returns true to consume the event.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.view.View
import android.view.ViewGroup

internal class SmartFieldLongClickListener(private val view: View, private val key: String, private val value: String, private val renderer: SmartFieldsRenderer,
                                           private val field: SmartFieldEntry,
                                           private val valid: Boolean, private val container: ViewGroup) : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    view.isSelected = true
    renderer.longClickAction(key, value, field.paramKey)
    return true
  }
}
