/*
 * Chooses where dividers go among attached RecyclerView children by comparing view tags with
 * SERVICE_ITEM_TAG, which ServiceAdapter puts on each service row. Both overrides work on child
 * indexes, not adapter positions.
 */
package me.gardavia.screens.main.tabs.accounts.add.service

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.ui.decoration.DividerItemDecoration

class ServiceItemDecoration(context: Context) : DividerItemDecoration(context) {

    override fun shouldDrawDividerAt(currentChild: View, parent: RecyclerView): Boolean {
        val position = parent.indexOfChild(currentChild)
        if (position == 0) {
            return true
        }

        // A divider is wanted only when this child and the one just before it are both service
        // rows.
        return SERVICE_ITEM_TAG == currentChild.tag && SERVICE_ITEM_TAG == parent.getChildAt(position - 1)?.tag
    }

    override fun shouldDrawDivider(currentChild: View, position: Int, parent: RecyclerView): Boolean {
        if (currentChild.tag != SERVICE_ITEM_TAG) {
            return false
        }

        // The last attached child has no next child, so it gets no divider.
        if (position + 1 <= parent.childCount - 1) {
            return parent.getChildAt(position + 1).tag == SERVICE_ITEM_TAG
        }

        return false
    }

    companion object {
        internal const val SERVICE_ITEM_TAG = "SERVICE_ITEM_TAG"
    }
}
