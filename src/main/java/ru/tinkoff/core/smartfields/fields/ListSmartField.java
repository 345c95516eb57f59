/*
 * Base for fields backed by a list adapter, which it exposes to list UI through the provider
 * interfaces.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.lists.BaseListItemsAdapter;
import ru.tinkoff.core.smartfields.lists.ContextProvider;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListSmartFieldProvider;

public abstract class ListSmartField<T> extends SmartField<T> implements ContextProvider, ListSmartFieldProvider, IListSmartField {

	/**
	 * Initialized before any subclass constructor body runs, so createListItemsAdapter must not
	 * rely on subclass fields.
	 */
	protected final BaseListItemsAdapter<ListItem, ?> adapter = createListItemsAdapter();

	protected abstract BaseListItemsAdapter<ListItem, ?> createListItemsAdapter();

	protected ListSmartField() {
		getInfo().setFieldExpanderName("TITLE_FIELD_EXPANDER");
	}

	@Override
	public RecyclerView.Adapter getAdapter() {
		return adapter;
	}

	@Override
	public Context getContext() {
		// Null when the field is not attached to a form.
		return isAttachedToForm() ? getForm().getContext() : null;
	}

	@Override
	public List<ListItem> getItems() {
		return adapter.getItems();
	}

	@Override
	public void setItems(List<ListItem> items) {
		adapter.setItems(items);
	}

	@Override
	public void notifyValueChanged() {
		onValueChanged();
	}

	@Override
	public void onItemClicked() {
		if (isManagerAttached()) {
			// Scrolls only when a manager is attached.
			getManager().scrollDownwards();
		}
	}

	@Override
	protected void onNewValue(T newValue) {
		// A new value drops the current selection.
		adapter.clearSelection();
	}

	@Override
	protected boolean shouldRecreateShortView(T newValue) {
		// The short view is rebuilt on every new value.
		return true;
	}

	@Override
	public CharSequence getListTitle() {
		return getExpandedTitle();
	}

	@Override
	public IListSmartField getListSmartField() {
		return this;
	}

}
