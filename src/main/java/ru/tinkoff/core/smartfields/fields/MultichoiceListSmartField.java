/*
 * Multiple-choice list field whose value is the set of selected ListItems, and the adapter is the
 * only store of that selection. The value has two text forms. serializeValueToString joins the
 * selection with STRING_REP_JOINER, and deserializeAndApplyValue reads that form back by matching
 * item titles. prepareStringValue and stringToValueInstance use getJoiner() instead. Parcel state
 * holds the full item list followed by the selected items.
 */
package ru.tinkoff.core.smartfields.fields;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.lists.BaseListItemsAdapter;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListItemsAdapter;
import ru.tinkoff.core.smartfields.lists.ListSmartFieldFullViewDelegate;

public class MultichoiceListSmartField extends ListSmartField<Set<ListItem>> {
    /**
     * Separator used only for the saved string form; the parameter form uses getJoiner().
     */
    public static final String STRING_REP_JOINER = "\b";

    @Override
    protected BaseListItemsAdapter<ListItem, ?> createListItemsAdapter() {
        BaseListItemsAdapter<ListItem, ListItemsAdapter.ListItemViewHolder> adapter = new ListItemsAdapter(this, this);
        // multiple choice mode
        adapter.setMode(2);
        return adapter;
    }

    @Override
    protected SmartFieldFullViewDelegate createViewDelegate() {
        return new ListSmartFieldFullViewDelegate(this);
    }

    @Override
    public void deserializeAndApplyValue(String stringValue) {
        // Clearing first means the saved string replaces the selection instead of adding to it,
        // and titles with no matching item are dropped.
        adapter.clearSelection();
        adapter.markSelected(deserializeItems(stringValue, STRING_REP_JOINER));
    }

    /**
     * Each split title selects every adapter item with an equal title, so a duplicated item title
     * selects several items, while a title repeated in the string collapses in the set. An empty
     * string yields an empty set.
     */
    protected Set<ListItem> deserializeItems(String string, String joiner) {
        Set<ListItem> items = new HashSet<>();
        for (String itemTitle : TextUtils.split(string, joiner)) {
            for (ListItem item : adapter.getItems()) {
                if (itemTitle.equals(item.getTitle())) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public Object getParameterValue() {
        return prepareStringValue();
    }

    @Override
    public String prepareStringValue() {
        // With nothing selected the join gives an empty string, which is reported as null.
        String result = TextUtils.join(getJoiner(), adapter.getSelectedItems());
        if (TextUtils.isEmpty(result)) {
            result = null;
        }
        return result;
    }

    @Override
    public String serializeValueToString() {
        return TextUtils.join(STRING_REP_JOINER, adapter.getSelectedItems());
    }

    @Override
    protected void writeValueToParcel(Parcel dest) {
        dest.writeTypedList(adapter.getItems());
        // Writes the count, then each selected item; readValueFromParcel reads them in this same
        // order after the item list.
        dest.writeInt(adapter.getSelectedItems().size());
        for (ListItem item : adapter.getSelectedItems()) {
            dest.writeParcelable(item, 0);
        }
    }

    @Override
    public Set<ListItem> getValue() {
        Set<ListItem> value = adapter.getSelectedItems();
        // An empty selection is reported as null rather than as an empty set.
        return value.isEmpty() ? null : value;
    }

    @Override
    protected void onNewValue(Set<ListItem> value) {
        super.onNewValue(value);
        // A null or empty value leaves the current selection as it is, because nothing is cleared
        // here.
        if (value != null && !value.isEmpty()) {
            adapter.markSelected(value);
        }
    }

    @Override
    protected Set<ListItem> readValueFromParcel(Parcel source) {
        // The parceled items are read into the adapter's own item list, so the choices are back
        // before the selected items are rebuilt.
        source.readTypedList(adapter.getItems(), ListItem.CREATOR);

        int selectedItemsSize = source.readInt();
        Set<ListItem> selectedItems = new HashSet<>();
        for (int i = 0; i < selectedItemsSize; i++) {
            selectedItems.add((ListItem) source.readParcelable(ListItem.class.getClassLoader()));
        }

        return selectedItems;
    }

    @Override
    public Set<ListItem> stringToValueInstance(String stringValue) {
        if (TextUtils.isEmpty(stringValue))
            return null;
        return deserializeItems(stringValue, getJoiner());
    }
}
