/*
 * Recycler adapter for document form groups: it inflates item_form_group rows and binds each
 * group's title, description and icon, tinted with the group's base color. The item list and click
 * handling come from BaseItemAdapter.
 */
package me.gardavia.screens.main.formgroups.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_form_group.view.*
import me.gardavia.R
import me.gardavia.model.DocumentFormGroup
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.show
import me.gardavia.helpers.tint
import me.gardavia.screens.main.adapters.BaseItemAdapter

class FormGroupsAdapter : BaseItemAdapter<DocumentFormGroup, FormGroupsAdapter.FormGroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormGroupViewHolder {
        return FormGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_form_group, parent, false)
        )
    }

    class FormGroupViewHolder(itemView: View) :
        BaseItemAdapter.BaseViewHolder<DocumentFormGroup>(itemView) {

        override fun bindData(dataItem: DocumentFormGroup) {
            with(itemView) {
                // Color.parseColor accepts strings such as "#1E88E5" or "#801E88E5" and throws
                // IllegalArgumentException for anything it cannot parse.
                val tintColor = Color.parseColor(dataItem.baseColor)
                // Fallback icon for load, already tinted with the same color.
                val defaultIcon = loadDrawable(context, R.drawable.ic_document_other)
                    .tint(tintColor)
                formGroupIcon.load(dataItem.groupKey, defaultIcon)
                // SRC_IN keeps the icon's shape and alpha but paints it fully in the tint, so a
                // loaded icon matches the fallback's color.
                formGroupIcon.colorFilter = PorterDuffColorFilter(
                    tintColor,
                    PorterDuff.Mode.SRC_IN
                )
                formGroupTitle.text = dataItem.title

                formGroupDescription.text = dataItem.description
                // An empty or whitespace-only description, such as "  ", hides the description
                // view, so the row shows just the title.
                if (dataItem.description.isBlank()) {
                    formGroupDescription.hide()
                } else {
                    formGroupDescription.show()
                }
            }
        }
    }
}
