/*
 * Lets a thumbnail view holder hand a click on its view back to its adapter.
 */
package ru.tinkoff.core.gallery.fullscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

interface ClickHandler<VH extends RecyclerView.ViewHolder> {
    void onItemClick(View view, VH viewHolder);
}
