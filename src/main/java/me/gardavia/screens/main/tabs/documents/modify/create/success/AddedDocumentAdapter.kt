/*
 * Shows each FormAction.UploadTarget as a row carrying its form title and reports taps through
 * clickAction. The delegation adapter asks isForViewType which items it owns, then this class
 * inflates and binds them.
 */
package me.gardavia.screens.main.tabs.documents.modify.create.success

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.formstate.FormAction
import me.gardavia.screens.common.adapter.TypedAdapterDelegate

class AddedDocumentAdapter(
    context: Context,
    private val clickAction: (FormAction.UploadTarget) -> Unit
) : TypedAdapterDelegate<FormAction.UploadTarget, AddedDocumentAdapter.AddedDocumentViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is FormAction.UploadTarget
    }

    override fun createViewHolder(parent: ViewGroup): AddedDocumentViewHolder {
        return AddedDocumentViewHolder(inflater.inflate(R.layout.item_added_doc, parent, false))
    }

    override fun onBindItem(holder: AddedDocumentViewHolder, item: FormAction.UploadTarget, payloads: List<*>) {
        holder.apply {
            nameView.text = item.form.title
            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows rather than the one it was first bound to.
            itemView.setOnClickListener {
                clickAction(item)
            }
        }
    }

    class AddedDocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.addedDocumentName)
    }
}
