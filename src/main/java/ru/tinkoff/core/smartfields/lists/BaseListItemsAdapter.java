/*
 * Keeps an ordered item list and a set of selected items, and binds each row with its checked
 * state. The adapter is also the click listener handed to its holders, so row clicks come back
 * here. In simple mode one item is selected at a time, while in multichoice mode clicks toggle
 * items. After a click that changes the selection, the list field from ListSmartFieldProvider is
 * notified. Selection is matched by item equality, so items need consistent equals and hashCode.
 */
package ru.tinkoff.core.smartfields.lists;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.tinkoff.core.smartfields.fields.IListSmartField;

public abstract class BaseListItemsAdapter<T, VH extends BaseListItemViewHolder<T>> extends RecyclerView.Adapter<VH>
        implements OnItemClickListener {

    private final List<T> items = new ArrayList<>();
    /**
     * May hold items that are not in the list, since markSelected(T) adds any item.
     */
    private final Set<T> selectedItems = new HashSet<>();
    private final ListSmartFieldProvider fieldProvider;

    protected final ContextProvider contextProvider;

    public final static int MODE_SIMPLE = 1;
    public final static int MODE_MULTICHOICE = 2;

    private int mode = MODE_SIMPLE;

    public BaseListItemsAdapter(ContextProvider contextProvider, ListSmartFieldProvider fieldProvider) {
        this.contextProvider = contextProvider;
        this.fieldProvider = fieldProvider;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, so changes made through it bypass notification.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Read-only view of the selection that reflects later changes.
     */
    public Set<T> getSelectedItems() {
        return Collections.unmodifiableSet(selectedItems);
    }

    public void markSelected(Collection<T> items) {
        selectedItems.addAll(items);
        notifyDataSetChanged();
    }

    public void markSelected(int index) {
        // An out-of-range index selects nothing, but the whole list is still redrawn.
        if (index >= 0 && index < items.size()) {
            selectedItems.add(items.get(index));
        }

        notifyDataSetChanged();
    }

    public void markSelected(T item) {
        selectedItems.add(item);

        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        T item = getItem(position);
        // Toggles the item: with {A} selected, clicking A leaves {} and clicking B leaves {A, B};
        // only the clicked row is redrawn.
        if (mode == MODE_MULTICHOICE) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            notifyItemChanged(getItems().indexOf(item));
            fieldProvider.getListSmartField().notifyValueChanged();
        } else if (mode == MODE_SIMPLE) {
            // Clicking an already selected item does nothing, not even onItemClicked. Otherwise,
            // with {A} selected and B clicked, the selection becomes {B}, rows B and A are
            // redrawn, and the field gets notifyValueChanged and then onItemClicked.
            if (!selectedItems.contains(item)) {
                // Copied before clearing so the previously selected rows can be redrawn.
                Set<T> prevSelected = new HashSet<>(selectedItems);
                selectedItems.clear();
                selectedItems.add(item);
                notifyItemChanged(getItems().indexOf(item));
                for (T prev : prevSelected) {
                    notifyItemChanged(getItems().indexOf(prev));
                }
                IListSmartField listSmartField = fieldProvider.getListSmartField();
                listSmartField.notifyValueChanged();
                listSmartField.onItemClicked();
            }
        } else {
            throw new UnsupportedOperationException("unknown mode for BaseListItemsAdapter");
        }
    }

    public void removeAll() {
        setItems(null);
    }

    public void setItems(List<T> newItems) {
        // Notifies only when something may change: replacing an empty list with null or an empty
        // list triggers no redraw. The selection is left as it is.
        boolean listNotEmpty = items.size() > 0;
        boolean newListNotEmpty = newItems != null && newItems.size() > 0;

        if (listNotEmpty) {
            items.clear();
        }

        if (newListNotEmpty) {
            items.addAll(newItems);
        }

        if (listNotEmpty || newListNotEmpty) {
            notifyDataSetChanged();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void unmarkSelected(T item) {
        selectedItems.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = getItem(position);
        holder.bindItemChecked(selectedItems.contains(item), item);
    }

}
