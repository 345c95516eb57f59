/*
 * Base row holder for list adapters that adds a bind call which also receives the item's selection
 * state.
 */
package ru.tinkoff.core.smartfields.lists;

import android.view.View;

import ru.tinkoff.core.smartfields.BaseClickableViewHolder;

public abstract class BaseListItemViewHolder<T> extends BaseClickableViewHolder<T> {

    public BaseListItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView, onItemClickListener);
    }


    /**
     * Called from the adapter's onBindViewHolder.
     */
    public abstract void bindItemChecked(boolean isChecked, T item);

}
