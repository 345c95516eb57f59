/*
 * Shows PreqSuggestItem suggestions in a list, inflating a row with a title and an optional
 * subtitle for each item. Row clicks are routed to the adapter itself, which serves as the click
 * listener.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.tinkoff.core.smartfields.BaseClickableViewHolder;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem;
import ru.tinkoff.core.smartfields.lists.OnItemClickListener;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

public class PreqSuggestAdapter extends SuggestAdapter<PreqSuggestItem, PreqSuggestAdapter.PreqStringSuggestViewHolder> {

    protected PreqSuggestAdapter(SuggestProvider.SuggestAdapterCallback suggestAdapterCallback) {
        super(suggestAdapterCallback);
    }

    @Override
    public void setSuggestResults(Object result) {
        // The cast only checks that the result is a List, so elements of the wrong type fail
        // later, when an item is bound.
        setSuggests((List<PreqSuggestItem>) result);
    }

    @Override
    public void onBindViewHolder(PreqStringSuggestViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @Override
    public PreqStringSuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.core_item_suggest_with_description, parent, false);
        // The adapter is passed as the OnItemClickListener, so clicks on any row reach it.
        return new PreqStringSuggestViewHolder(view, this);
    }

    class PreqStringSuggestViewHolder extends BaseClickableViewHolder<PreqSuggestItem> {
        TextView title;
        TextView subtitle;

        public PreqStringSuggestViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            title = (TextView) itemView.findViewById(R.id.title);
            // The subtitle text is shown in the view with id value.
            subtitle = (TextView) itemView.findViewById(R.id.value);
        }

        @Override
        public void bindItem(PreqSuggestItem item) {
            title.setText(item.getTitle());
            // Visibility is set in both branches because holders are reused for other items, so a
            // subtitle hidden for one item must be shown again for the next.
            if (item.isHiddenSubtitle() || item.getSubtitle() == null || item.getSubtitle().isEmpty()) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setText(item.getSubtitle());
                subtitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
