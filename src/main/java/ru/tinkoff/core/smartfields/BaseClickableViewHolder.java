/*
 * Gives list view holders whole-row click handling. The constructor registers the holder as its
 * item view's click listener, and each click is forwarded to the supplied listener as the holder's
 * current adapter position, so subclasses only implement bindItem.
 */
package ru.tinkoff.core.smartfields;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.core.smartfields.lists.OnItemClickListener;

public abstract class BaseClickableViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final OnItemClickListener clickListener;

    public BaseClickableViewHolder(View itemView, OnItemClickListener clickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.clickListener = clickListener;
    }

    public abstract void bindItem(T t);

    @Override
    public void onClick(View view) {
        // The position is read at click time because it can change after binding.
        int adapterPosition = getAdapterPosition();
        // NO_POSITION: the holder is not bound to an adapter item, so the click is dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            this.clickListener.onItemClick(adapterPosition);
        }
    }
}
