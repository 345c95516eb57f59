/*
 * Turns remote suggestion results into rows of the remote list field and reports each load outcome
 * back to that field. setSuggestResults converts every PreqSuggestItem into a ListItem and
 * replaces the adapter's items. It then calls onRemoteListLoaded, or onRemoteListNotLoaded if the
 * list is empty. onException logs the error and ends in the same not-loaded state. The field
 * itself is returned as the provider callback.
 */
package ru.tinkoff.core.smartfields.api.fields.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log.Logger;

import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListItemBuilder;
import ru.tinkoff.core.smartfields.lists.ListItemsAdapter;
import ru.tinkoff.core.smartfields.suggest.ISuggestsHolder;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

class RemoteListAdapter extends ListItemsAdapter implements ISuggestsHolder {

    private static final String TAG = "RemoteListAdapter";

    private final RemoteListSmartField smartField;

    RemoteListAdapter(RemoteListSmartField smartField) {
        super(smartField, smartField);
        this.smartField = smartField;
    }

    /**
     * Title and value both take the suggestion's value. The tag holds a new HashMap copy of its
     * additional info, which RemoteListSmartField.getAdditionalInfo later reads by key.
     */
    private ListItem convertToListItem(PreqSuggestItem suggestItem) {
        return new ListItemBuilder()
                .setTitle(suggestItem.getValue())
                .setValue(suggestItem.getValue())
                .setTag(new HashMap<>(suggestItem.getAdditionalInfo()))
                .build();
    }

    @Override
    public SuggestProvider.SuggestAdapterCallback getCallback() {
        return smartField;
    }

    @Override
    public Object convertSuggest(Object suggest) {
        // Results pass through unchanged; setSuggestResults does the cast.
        return suggest;
    }

    @Override
    public void onException(Exception exception) {
        Logger.error(TAG, exception.getMessage(), exception);
        // A failed load shows the same empty state as a result with no items.
        smartField.onRemoteListNotLoaded();
    }

    @Override
    public List<?> getSuggestItems() {
        return getItems();
    }

    @Override
    public void setSuggestResults(Object suggest) {
        // Unchecked cast: the result must be a List whose elements are PreqSuggestItem, or the
        // loop below throws ClassCastException.
        List<PreqSuggestItem> items = (List<PreqSuggestItem>) suggest;
        List<ListItem> listItems = new ArrayList<>();
        for (PreqSuggestItem item : items) {
            ListItem listItem = convertToListItem(item);
            listItems.add(listItem);
        }

        // Items are replaced before the state callback, so the list already holds the new rows
        // when it is shown.
        setItems(listItems);

        if (listItems.isEmpty())
            smartField.onRemoteListNotLoaded();
        else
            smartField.onRemoteListLoaded();
    }

    @Override
    public void onSuggestPicked(Object suggest) {

    }
}
