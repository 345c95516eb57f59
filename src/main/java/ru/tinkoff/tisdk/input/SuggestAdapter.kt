/*
 * RecyclerView adapter that lists suggestions of any type. Subclasses supply the title text, and a
 * tap passes the item to the given listener.
 */
package ru.tinkoff.tisdk.input

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.gardavia.R

abstract class SuggestAdapter<T>(private val onClickListener: (T)-> Unit) : RecyclerView.Adapter<SuggestViewHolder>() {

    var suggests: List<T> = listOf()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return suggests.size
    }

    override fun onBindViewHolder(holder: SuggestViewHolder, position: Int) {
        val item = suggests[position]
        holder.value.setText(getTitle(item))
        // The listener holds the item bound to this row and receives it when the row is tapped.
        holder.itemView.setOnClickListener { onClickListener(item) }
    }

    abstract fun getTitle(item: T): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestViewHolder {
        // The third argument, false, leaves attaching the row to RecyclerView.
        return SuggestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.core_item_smart_field_suggest, parent, false))
    }
}
