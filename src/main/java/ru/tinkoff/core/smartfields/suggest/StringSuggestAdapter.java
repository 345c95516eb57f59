/*
 * Shows plain text suggestions, one TextView per row, for any StringSuggest subtype. The
 * provider's result object replaces the list wholesale. The adapter itself is passed to each view
 * holder as its click listener, so a tap reaches the base class's onItemClick and then the suggest
 * callback.
 */
package ru.tinkoff.core.smartfields.suggest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.tinkoff.core.smartfields.BaseClickableViewHolder;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.lists.OnItemClickListener;

public class StringSuggestAdapter<T extends StringSuggest> extends SuggestAdapter<T, StringSuggestAdapter.StringSuggestViewHolder<T>> {

    public static class StringSuggestViewHolder<T extends StringSuggest> extends BaseClickableViewHolder<T> {

        private final TextView textViewValue;

        public StringSuggestViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            textViewValue = (TextView) itemView.findViewById(R.id.value);
        }

        @Override
        public void bindItem(T item) {
            textViewValue.setText(item.getValue());
        }
    }

    public StringSuggestAdapter(SuggestProvider.SuggestAdapterCallback callback) {
        super(callback);
    }

    @Override
    public void setSuggestResults(Object object) {
        // The cast is unchecked: the result must be a List whose items are T, otherwise the
        // failure shows up only when a row is bound.
        setSuggests((List<T>) object);
    }


    @Override
    public void onBindViewHolder(StringSuggestViewHolder<T> holder, int position) {
        holder.bindItem(getItem(position));
    }

    @Override
    public StringSuggestViewHolder<T> onCreateViewHolder(ViewGroup
                                                      viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.core_item_smart_field_suggest, viewGroup, false);
        return new StringSuggestViewHolder<>(itemView, this);
    }

}
