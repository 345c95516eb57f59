/*
 * List delegate that renders each OldField item as a title and value row inside the screen's
 * delegation adapter.
 */
package me.gardavia.screens.olddata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.documents.OldField
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

/**
 * Адаптер списка полей для очистки.
 *
 * @param context текущий контекст
 *
 * @see OldDataActivity
 */
class OldFieldsAdapter(context: Context) : TypedAdapterDelegate<OldField, OldFieldsAdapter.OldFieldViewHolder>() {

  class OldFieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once per holder, so binding only sets text.
     */
    val titleView: TextView = itemView.findViewById(R.id.oldDataTitle)

    val value: TextView = itemView.findViewById(R.id.oldDataText)
  }

  /**
   * Created once from the constructor context and reused for every row.
   */
  private val inflater = LayoutInflater.from(context)

  override fun onBindItem(holder: OldFieldViewHolder, item: OldField, payloads: List<*>) {
    holder.titleView.text = item.title
    holder.value.text = item.value
  }

  override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
    // Claims only OldField items; other item types are left to other delegates.
    return item is OldField
  }

  override fun createViewHolder(parent: ViewGroup): OldFieldViewHolder {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    val itemView = inflater.inflate(R.layout.item_old_field, parent, false)
    return OldFieldViewHolder(itemView)
  }
}
