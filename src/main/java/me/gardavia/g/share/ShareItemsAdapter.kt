/*
 * Adapter for the share dialog's action list. It inflates item_share_dialog rows into
 * ShareItemViewHolder and gives the item list and click callback to BaseItemAdapter at
 * construction.
 */
package me.gardavia.g.share

import android.view.LayoutInflater
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.screens.main.adapters.BaseItemAdapter

class ShareItemsAdapter(
    items: List<ShareDialogItem>,
    callback: (ShareDialogItem) -> Unit
) : BaseItemAdapter<ShareDialogItem, ShareItemViewHolder>() {

    init {
        setItems(items)
        setClickAction(callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder =
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_share_dialog, parent, false)
                    .let { ShareItemViewHolder(it) }
}
