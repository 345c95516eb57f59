/*
 * Adapter for ListItem rows that shows each item's label and title, a checkmark for selected items
 * and a help button for items with a description. Row clicks reach the base adapter because the
 * adapter passes itself as the listener. Help clicks send the description as a message through the
 * form's interaction callback.
 */
package ru.tinkoff.core.smartfields.lists;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.IListSmartField;
import ru.tinkoff.core.smartfields.notifier.MessageDescription;

public class ListItemsAdapter extends BaseListItemsAdapter<ListItem, ListItemsAdapter.ListItemViewHolder> {

    /**
     * Taken once from the field provider at construction and shared with every holder.
     */
    private final IListSmartField iListSmartField;

    public static class ListItemViewHolder extends BaseListItemViewHolder<ListItem> {

        private final TextView titleView;
        private final TextView valueView;
        private final ImageView checkMarkView;
        private final ImageButton helpView;
        private final IListSmartField iListSmartField;

        public ListItemViewHolder(View itemView, OnItemClickListener onItemClickListener, IListSmartField iListSmartField) {
            super(itemView, onItemClickListener);

            titleView = (TextView) itemView.findViewById(R.id.title);
            valueView = (TextView) itemView.findViewById(R.id.value);
            checkMarkView = (ImageView) itemView.findViewById(R.id.img_checkmark);
            helpView = (ImageButton) itemView.findViewById(R.id.help_btn);
            this.iListSmartField = iListSmartField;
        }

        @Override
        public void bindItem(ListItem item) {
            itemView.setEnabled(item.isEnable());
            String labelText = item.getLabel();

            // An empty or null label hides the label view entirely.
            titleView.setVisibility(TextUtils.isEmpty(labelText) ? View.GONE : View.VISIBLE);
            titleView.setText(labelText);
            valueView.setText(item.getTitle());

            // The button is shown and given a click listener only when the item has a description.
            helpView.setVisibility(!TextUtils.isEmpty(item.getDescription()) ? View.VISIBLE : View.GONE);
            if(!TextUtils.isEmpty(item.getDescription())) {
                // Casts the list field to SmartField to reach its form and interaction callback.
                helpView.setOnClickListener(v -> ((SmartField) iListSmartField).getForm().getFieldSupplements()
                        .getInteractionCallback().notify(new MessageDescription(item.getDescription())));
            }
        }

        @Override
        public void bindItemChecked(boolean isChecked, ListItem item) {
            bindItem(item);
            // INVISIBLE keeps the checkmark's space, so rows keep the same layout whether selected
            // or not.
            checkMarkView.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public ListItemsAdapter(ContextProvider contextProvider, ListSmartFieldProvider fieldProvider) {
        super(contextProvider, fieldProvider);
        iListSmartField = fieldProvider.getListSmartField();
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextProvider.getContext())
                .inflate(R.layout.core_item_simple, parent, false);
        return new ListItemViewHolder(view, this, iListSmartField);
    }
}
