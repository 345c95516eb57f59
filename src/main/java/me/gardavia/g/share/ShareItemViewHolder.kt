/*
 * Binds one share dialog item into its row. The title text comes from the item's string resource,
 * and the icon, loaded with R.color.rouge, is set on that same title view.
 */
package me.gardavia.g.share

import android.view.View
import kotlinx.android.synthetic.main.item_share_dialog.*
import me.gardavia.R
import me.gardavia.helpers.ViewUtils
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.main.adapters.BaseItemAdapter

class ShareItemViewHolder(itemView: View) : BaseItemAdapter.BaseViewHolder<ShareDialogItem>(itemView) {

    override fun bindData(dataItem: ShareDialogItem) {
        title.text = context.getString(dataItem.titleRes)
        ViewUtils.setIcon(title,
                context.loadDrawable(dataItem.iconRes, R.color.rouge)
        )
    }
}
