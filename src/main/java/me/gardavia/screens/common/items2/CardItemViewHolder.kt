/*
 * Binds an account row. With a service, it shows the login and service name beside a colored
 * service icon. Without one, it shows only the login beside a lock badge.
 */
package me.gardavia.screens.common.items2

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.item_paper.*
import me.gardavia.R
import me.gardavia.accounts.Account
import me.gardavia.helpers.dpToPx
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.show
import me.gardavia.helpers.tint
import me.gardavia.h.context.IconBackgroundTransformation
import me.gardavia.screens.main.bankcards.createIconBadge

class CardItemViewHolder(
    callback: (Account) -> Unit, view: View
) : BaseItemViewHolder<Account>(
    callback, view
) {
    override fun bindItem(item: Account) {
        val service = item.service
        if (service != null) {
            // An empty login puts the service name in the title and hides the subtitle, so the row
            // never shows a blank title line.
            if (item.login.isNotEmpty()) {
                title.text = item.login
                subtitle.text = service.name
                subtitle.show()
            } else {
                title.text = service.name
                subtitle.hide()
            }
            // Icons not marked unique are drawn on a white background inside the 40dp circle;
            // unique ones get no background color.
            icon.load(service.image, IconBackgroundTransformation(
                startColor = Color.parseColor(service.bgColor),
                iconSize = 24f.dpToPx(),
                diameter = 40f.dpToPx(),
                backgroundColor = if (!service.isUniqueIcon) Color.WHITE else null
            ))
        } else {
            // Without a service the title is the login, even when it is empty.
            title.text = item.login
            subtitle.hide()
            val lockDrawable = tint(context.loadDrawable(R.drawable.ic_lock), Color.WHITE)
            val drawable = createIconBadge(
                context,
                lockDrawable,
                background = ContextCompat.getColor(context, R.color.rouge),
                paddingDp = 0f.dpToPx())
            icon.setImageDrawable(drawable)
        }
    }
}
