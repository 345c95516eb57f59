/*
 * A list field whose options are fetched from a PreqSuggestProvider instead of being supplied up
 * front. remoteOptionsInfo describes the request: it is written to and read from the parcel and
 * copied on merge. onStart loads items when that info is set and the list is empty.
 * loadRemoteItems shows the progress state and filters with an empty query, passing this field as
 * the callback. The adapter then calls onRemoteListLoaded or onRemoteListNotLoaded, which switch
 * the view delegate's state.
 */
package ru.tinkoff.core.smartfields.api.fields.remote;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Map;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.api.suggest.preq.PreqSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField;
import ru.tinkoff.core.smartfields.lists.BaseListItemsAdapter;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.suggest.ISuggestsHolder;

public class RemoteListSmartField extends SimpleListSmartField {

    private SuggestInfo remoteOptionsInfo;

    @Override
    public void clear() {
        super.clear();
        // Dropping loaded items means the next onStart fetches them again, provided
        // remoteOptionsInfo is set.
        setItems(new ArrayList<ListItem>());
    }

    @Override
    protected BaseListItemsAdapter<ListItem, ?> createListItemsAdapter() {
        return new RemoteListAdapter(this);
    }

    @Override
    protected SmartFieldFullViewDelegate createViewDelegate() {
        return new RemoteListSmartFieldFullViewDelegate(this);
    }

    @Override
    public void fillByParcel(Parcel in) {
        super.fillByParcel(in);
        // Must be read after the superclass data, mirroring the order in writeToParcel.
        remoteOptionsInfo = in.readParcelable(SuggestInfo.class.getClassLoader());
    }

    @Override
    public Object getAdditionalInfo(String key) {
        // Needs a selected item whose tag is the map built by RemoteListAdapter; any key not in it
        // yields null.
        return ((Map) getSelectedItem().getTag()).get(key);
    }

    @Override
    public ISuggestsHolder getSuggestsHolder() {
        // The cast holds because createListItemsAdapter returns a RemoteListAdapter.
        return (RemoteListAdapter) getAdapter();
    }

    /**
     * Both casts rely on viewDelegate coming from createViewDelegate and on the suggest provider
     * being a PreqSuggestProvider.
     */
    void loadRemoteItems() {
        ((RemoteListSmartFieldFullViewDelegate) viewDelegate).showProgressState();
        ((PreqSuggestProvider)getSuggestProvider()).filter("", this, remoteOptionsInfo);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean mergeWith(SmartField<ListItem> merge) {
        boolean results = super.mergeWith(merge);
        if (merge instanceof RemoteListSmartField) {
            // The merged field's info replaces this one's even when it is null.
            this.remoteOptionsInfo = ((RemoteListSmartField)merge).remoteOptionsInfo;
        }
        return results;
    }

    @Override
    public void onItemClicked() {
        // The current value is reported as picked before the superclass handles the click.
        suggestPicked(getValue());
        super.onItemClicked();
    }

    void onRemoteListLoaded() {
        ((RemoteListSmartFieldFullViewDelegate)viewDelegate).showContentState();
    }

    void onRemoteListNotLoaded() {
        ((RemoteListSmartFieldFullViewDelegate)viewDelegate).showEmptyState();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (remoteOptionsInfo != null && getItems().isEmpty())
            loadRemoteItems();
    }

    public void setRemoteOptionsInfo(SuggestInfo remoteOptionsInfo) {
        this.remoteOptionsInfo = remoteOptionsInfo;
    }

    @Override
    public void writeToParcel(Parcel out) {
        super.writeToParcel(out);
        out.writeParcelable(remoteOptionsInfo, 0);
    }
}
