/*
 * Holds one suggestion row and the TextView that shows its title.
 */
package ru.tinkoff.tisdk.input

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import me.gardavia.R

class SuggestViewHolder(v: View): RecyclerView.ViewHolder(v) {
    /**
     * The title view is looked up once, when the holder is created.
     */
    val value: TextView = itemView.findViewById(R.id.value)
}
