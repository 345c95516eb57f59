/*
 * Renders each FormAction.NewFormWithTags in the success list as a button row inside a delegation
 * adapter and hands the clicked item back through clickAction. isForViewType picks out these rows,
 * createViewHolder inflates them, and onBindItem fills in the label and the click listener.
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

class AddButtonAdapter(
    context: Context,
    private val clickAction: (FormAction.NewFormWithTags) -> Unit
) : TypedAdapterDelegate<FormAction.NewFormWithTags, AddButtonAdapter.AddButtonViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        item is FormAction.NewFormWithTags

    override fun createViewHolder(parent: ViewGroup): AddButtonViewHolder =
        AddButtonViewHolder(inflater.inflate(R.layout.item_add_doc_btn, parent, false))

    override fun onBindItem(holder: AddButtonViewHolder, item: FormAction.NewFormWithTags, payloads: List<*>) {
        holder.itemView.apply {
            // The label is the doc_success_add string, then a space, then the form title. For
            // example, with a string of "Add" and a title of "Passport", the row reads "Add
            // Passport".
            holder.nameView.text = "${context.getString(R.string.doc_success_add)} ${item.form.title}"
            setOnClickListener {
                clickAction(item)
            }
        }
    }

    class AddButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.addDocBtnName)
    }
}
