/*
 * Binds a ProfileMenuItem into its row. It sets the title, subtitle and icon and hides an empty
 * title or subtitle. For a MaskedMenuItem with a non-null mask, it installs a MaskFormatWatcher on
 * the title before the text is set.
 */
package me.gardavia.screens.main.profilemenu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper
import me.gardavia.ui.mask.UnderscoreSlotFactory
import me.gardavia.screens.main.adapters.BaseItemAdapter
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

open class ProfileMenuViewHolder(itemView: View) : BaseItemAdapter.BaseViewHolder<ProfileMenuItem>(itemView) {

    /**
     * The watcher is kept so that a recycled holder can detach the previous item's watcher from
     * the title.
     */
    private var titleWatcher: MaskFormatWatcher? = null

    override fun bindData(dataItem: ProfileMenuItem) {
        val itemMask = (dataItem as? MaskedMenuItem)?.mask
        val title = itemView.findViewById<TextView>(ResourceIds.title)
        if (itemMask != null) {
            val slots = UnderscoreSlotFactory().parseSlots(itemMask)

            // The old watcher is removed first, so two masks never act on the same view.
            title.removeTextChangedListener(titleWatcher)
            titleWatcher = MaskFormatWatcher(MaskImpl.createTerminated(slots)).also {
                it.installOn(title)
            }
        } else {
            title.removeTextChangedListener(titleWatcher)
        }
        // The text is assigned after any watcher is installed, so a masked title is shown already
        // formatted.
        title.text = dataItem.title
        itemView.findViewById<TextView>(ResourceIds.subtitle).text = dataItem.subtitle

        ViewHelper.setVisible(title, !dataItem.title.isNullOrEmpty())
        ViewHelper.setVisible(
            itemView.findViewById(ResourceIds.subtitle),
            !dataItem.subtitle.isNullOrEmpty()
        )

        itemView.findViewById<ImageView>(ResourceIds.icon).setImageResource(dataItem.iconRes)
    }

}
