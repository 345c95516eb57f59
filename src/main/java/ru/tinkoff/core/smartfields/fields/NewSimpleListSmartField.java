/*
 * List field that keeps SimpleListSmartField's behavior but builds its list with
 * ListItemsAdapterNew and shows it through NewListSmartFieldFullViewDelegate.
 */
package ru.tinkoff.core.smartfields.fields;

import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.lists.BaseListItemsAdapter;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListItemsAdapterNew;
import ru.tinkoff.core.smartfields.lists.NewListSmartFieldFullViewDelegate;

public class NewSimpleListSmartField extends SimpleListSmartField {

    @Override
    protected BaseListItemsAdapter<ListItem, ?> createListItemsAdapter() {
        return new ListItemsAdapterNew(this, this);
    }

    @Override
    protected SmartFieldFullViewDelegate createViewDelegate() {
        return new NewListSmartFieldFullViewDelegate(this);
    }
}
