/*
 * Renders a FormItem as a document-style row. The title comes from verboseTitle, and the subtitle
 * view is handed to hideIfEmpty. The icon is loaded from iconUrl with an
 * IconBackgroundTransformation built from the form's two colours and two sizes given in dp through
 * dpToPx.
 */
package me.gardavia.screens.common.items

import android.graphics.Color
import android.view.View
import android.widget.TextView
import me.gardavia.ResourceIds
import me.gardavia.model.DocumentForm
import me.gardavia.helpers.dpToPx
import me.gardavia.helpers.hideIfEmpty
import me.gardavia.h.context.IconBackgroundTransformation
import me.gardavia.screens.main.adapters.BaseItemAdapter
import me.gardavia.ui.views.VKImageView

class FormViewHolder(
    view: View,
    private val callback: (DocumentForm) -> Unit
) : BaseItemAdapter.BaseViewHolder<FormItem>(view) {

    override fun bindData(dataItem: FormItem) {
        val form = dataItem.form

        // The click reports the DocumentForm captured at this bind; recycled views get a fresh listener
        // each time.
        itemView.setOnClickListener { callback.invoke(form) }
        itemView.findViewById<TextView>(ResourceIds.title).text = form.verboseTitle
        itemView.findViewById<TextView>(ResourceIds.subtitle).hideIfEmpty()
        // Color.parseColor throws IllegalArgumentException if effectiveBaseColor or
        // effectiveGradientColor is not a colour string it accepts, such as "#RRGGBB". A bad value
        // therefore fails the whole bind before the icon loads.
        val iconTransformation = IconBackgroundTransformation(
            Color.parseColor(form.effectiveBaseColor),
            Color.parseColor(form.effectiveGradientColor),
            24f.dpToPx,
            40f.dpToPx
        )
        itemView.findViewById<VKImageView>(ResourceIds.icon).load(form.iconUrl, iconTransformation)
    }
}
