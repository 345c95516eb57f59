/*
 * Binds DocumentForm items into item_form rows, leaving click handling and the item list to
 * BaseItemAdapter.
 */
package me.gardavia.screens.main.tabs.documents.forms.list

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_form.view.*
import me.gardavia.R
import me.gardavia.model.DocumentForm
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.main.adapters.BaseItemAdapter

class FormsAdapter : BaseItemAdapter<DocumentForm, FormsAdapter.FormViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_form, parent, false)
        return FormViewHolder(view)
    }

    class FormViewHolder(itemView: View) : BaseItemAdapter.BaseViewHolder<DocumentForm>(itemView) {

        /**
         * Both the fallback icon and the color filter use effectiveBaseColor as parsed by
         * Color.parseColor, which throws on a string it cannot parse. The SRC_IN filter is set on
         * the ImageView after load, so whatever image ends up shown, remote or fallback, is drawn
         * as a flat shape in that color.
         */
        override fun bindData(dataItem: DocumentForm) {
            val backgroundColorId = Color.parseColor(dataItem.effectiveBaseColor)
            val defaultDrawable = KeyboardUtils.tint(itemView.context.loadDrawable(R.drawable.ic_document_other), backgroundColorId)
            itemView.formIcon.load(dataItem.iconUrl, defaultDrawable)
            val icon = itemView.formIcon
            val colorFilter = PorterDuffColorFilter(Color.parseColor(dataItem.effectiveBaseColor), PorterDuff.Mode.SRC_IN)
            icon.setColorFilter(colorFilter)
            itemView.formTitle.text = dataItem.verboseTitle
        }
    }
}
