/*
 * Base RecyclerView adapter for suggest lists. It keeps its own copy of the current suggestions,
 * maps each row click to the picked item and forwards that item to the provider callback.
 * Subclasses supply the view holders and decide how the untyped query result becomes a list.
 */
package ru.tinkoff.core.smartfields.suggest;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

import ru.tinkoff.core.smartfields.BaseClickableViewHolder;
import ru.tinkoff.core.smartfields.lists.OnItemClickListener;

public abstract class SuggestAdapter<ST, VH extends BaseClickableViewHolder<ST>> extends RecyclerView.Adapter<VH> implements ISuggestsHolder, OnItemClickListener {

    private final List<ST> suggests = new ArrayList<>();
    private final SuggestProvider.SuggestAdapterCallback callback;

    @Override
    public SuggestProvider.SuggestAdapterCallback getCallback() {
        return callback;
    }

    protected SuggestAdapter(SuggestProvider.SuggestAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Positions past the end give null instead of throwing, so a click on a stale row sends null
     * to suggestPicked.
     */
    protected ST getItem(int position) {
        if (position < suggests.size()) {
            return suggests.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return suggests.size();
    }

    @Override
    public List<ST> getSuggestItems() {
        // Returns the live internal list, not a copy.
        return suggests;
    }

    @Override
    public Object convertSuggest(Object suggest) {
        return suggest;
    }

    @Override
    public void onSuggestPicked(Object suggest) {

    }

    @Override
    public void onException(Exception e) {
        Logger.error("SuggestAdapter", "", e);
    }

    @Override
    public void onItemClick(int position) {
        getCallback().suggestPicked(getItem(position));
    }

    public void setSuggests(List<ST> newSuggests) {
        // Copies the elements, so later changes to the caller's list do not affect the adapter;
        // null just clears it.
        suggests.clear();
        if (newSuggests != null) {
            suggests.addAll(newSuggests);
        }
        notifyDataSetChanged();
    }

}
