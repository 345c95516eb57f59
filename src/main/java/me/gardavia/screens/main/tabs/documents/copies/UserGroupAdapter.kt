/*
 * Delegate that claims DocumentGroupItem rows, inflates item_user_group for them, and binds the
 * item's title into the name view. On binding it marks the row full-span, so in the staggered grid
 * each person header takes a whole line above its scans.
 */
package me.gardavia.screens.main.tabs.documents.copies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.gardavia.R
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class UserGroupAdapter(
    context: Context
) : TypedAdapterDelegate<DocumentGroupItem, UserGroupAdapter.UserGroupViewHolder>() {

    class UserGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.userFullName)
    }

    /**
     * Built once from the constructor context and reused for every header view holder.
     */
    private val layoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is DocumentGroupItem
    }

    override fun createViewHolder(parent: ViewGroup): UserGroupViewHolder {
        return UserGroupViewHolder(layoutInflater.inflate(R.layout.item_user_group, parent, false))
    }

    override fun onBindItem(holder: UserGroupViewHolder, item: DocumentGroupItem, payloads: List<*>) {
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            // Full span stretches the header across all three columns instead of one cell.
            it.isFullSpan = true
        }
        holder.nameView.text = item.title
    }
}
