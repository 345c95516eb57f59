/*
 * Simpler list adapter that shows only each item's title and marks selection through the text
 * view's selected state instead of a separate checkmark.
 */
package ru.tinkoff.core.smartfields.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.gardavia.R;

public class ListItemsAdapterNew extends BaseListItemsAdapter<ListItem, ListItemsAdapterNew.NewListItemViewHolder> {


    static class NewListItemViewHolder extends BaseListItemViewHolder<ListItem> {

        private final TextView valueView;

        /**
         * Private, so rows are only created by this adapter's onCreateViewHolder, which passes the
         * adapter as the click listener.
         */
        private NewListItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            valueView = (TextView) itemView.findViewById(R.id.value);
        }

        @Override
        public void bindItem(ListItem item) {
            valueView.setText(item.getTitle());
        }

        @Override
        public void bindItemChecked(boolean isChecked, ListItem item) {
            bindItem(item);
            // Set after binding so the selected state matches the current selection on every
            // rebind.
            valueView.setSelected(isChecked);
        }
    }

    public ListItemsAdapterNew(ContextProvider contextProvider, ListSmartFieldProvider fieldProvider) {
        super(contextProvider, fieldProvider);
    }

    @Override
    public NewListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextProvider.getContext())
                .inflate(R.layout.core_item_new_simple, parent, false);
        return new NewListItemViewHolder(view, this);
    }
}
