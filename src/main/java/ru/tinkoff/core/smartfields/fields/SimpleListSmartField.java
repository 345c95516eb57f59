/*
 * Single-choice list field whose value is whichever item the list adapter currently marks as
 * selected; the field keeps no separate value. Setting a value marks that item in the adapter, and
 * clearing the value unmarks the previous selection. Parcelling writes the whole item list and
 * then the selection, so a restore refills the adapter before the selected item comes back as the
 * value. Text is matched to an item by id, title or underlying value. Merging copies items and
 * selection from another list field before handing over to the parent merge.
 */
package ru.tinkoff.core.smartfields.fields;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.Iterator;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.lists.BaseListItemsAdapter;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListItemsAdapter;
import ru.tinkoff.core.smartfields.lists.ListSmartFieldFullViewDelegate;

public class SimpleListSmartField extends ListSmartField<ListItem> {

    @Override
    protected BaseListItemsAdapter<ListItem, ?> createListItemsAdapter() {
        return new ListItemsAdapter(this, this);
    }

    @Override
    protected SmartFieldFullViewDelegate createViewDelegate() {
        return new ListSmartFieldFullViewDelegate(this);
    }

    @Override
    public Object getParameterValue() {
        ListItem value = getValue();
        if (value == null) {
            return null;
        }
        return value.getValue();
    }

    protected ListItem getSelectedItem() {
        // Takes the first item the adapter reports as selected. With no selection the iterator is
        // empty and null is returned, which is how an empty value is represented.
        Iterator<ListItem> it = adapter.getSelectedItems().iterator();
        return it.hasNext() ? it.next() : null;
    }

    @Override
    public boolean mergeWith(SmartField<ListItem> secondSource) {
        // Runs before this adapter takes over the other field's items and selection.
        reportChangesIfAny(secondSource);
        if (secondSource instanceof IListSmartField) {
            IListSmartField oldSource = (IListSmartField) secondSource;
            // Items are set before the selection is marked, so the marked items come from the list
            // just loaded.
            this.adapter.setItems(oldSource.getItems());
            this.adapter.markSelected(((BaseListItemsAdapter) oldSource.getAdapter()).getSelectedItems());
        }
        return super.mergeWith(secondSource);
    }

    @Override
    public String prepareStringValue() {
        return getValue() == null ? null : getValue().getTitle();
    }

    @Override
    protected void writeValueToParcel(Parcel dest) {
        // The item list goes first and the selected item second, which is the order
        // readValueFromParcel reads them back.
        dest.writeTypedList(adapter.getItems());
        dest.writeParcelable(getSelectedItem(), 0);
    }

    @Override
    public ListItem getValue() {
        return getSelectedItem();
    }

    @Override
    protected void onNewValue(ListItem value) {
        super.onNewValue(value);
        // Keeps the adapter selection in step with the new value, since getValue reads the value
        // back from the adapter.
        adapter.markSelected(value);
    }

    @Override
    protected ListItem readValueFromParcel(Parcel source) {
        // Fills the adapter's own item list in place, so the items are restored before the
        // selected item is returned as the value.
        source.readTypedList(adapter.getItems(), ListItem.CREATOR);
        return (ListItem) source.readParcelable(ListItem.class.getClassLoader());
    }

    @Override
    public ListItem stringToValueInstance(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        for (ListItem item : adapter.getItems()) {
            // The string "2" matches an item whose id, title or value equals "2". The first match
            // in adapter order wins, so duplicates resolve to the earliest item.
            if (string.equals(item.getId()) || string.equals(item.getTitle()) || string.equals(item.getValue())) {
                return item;
            }
        }

        return null;
    }

    @Override
    public void updateValue(ListItem value, boolean userInput) {
        // Clearing must unmark the adapter explicitly. Otherwise getValue, which reads the
        // adapter, would still return the old item.
        if (value == null) {
            adapter.unmarkSelected(getSelectedItem());
        }
        super.updateValue(value, userInput);
    }
}
