/*
 * Tracks one selected adapter position; setting it rebinds the previous row, if any, and the new
 * one, so moving from 2 to 5 refreshes rows 2 and 5.
 */
package me.gardavia.screens.main.tabs.documents.forms.add.parent

import androidx.recyclerview.widget.RecyclerView

class SelectionManager(private val adapter: RecyclerView.Adapter<*>) {
    var selectedPosition = RecyclerView.NO_POSITION
        set(value) {
            val oldPosition = selectedPosition
            field = value
            // A non-null payload lets the item animator reuse the holder rather than cross-fade
            // it.
            if (oldPosition != RecyclerView.NO_POSITION) adapter.notifyItemChanged(oldPosition, Unit)
            adapter.notifyItemChanged(selectedPosition, Unit)
        }
}
