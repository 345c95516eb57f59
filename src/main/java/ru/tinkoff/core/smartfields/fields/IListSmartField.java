package ru.tinkoff.core.smartfields.fields;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.tinkoff.core.smartfields.lists.ListItem;

/**
 * Contract for a smart field shown as a list of ListItem through a RecyclerView adapter.
 */
public interface IListSmartField {

    void onItemClicked();

    List<ListItem> getItems();
    void setItems(List<ListItem> items);

    void notifyValueChanged();

    /**
     * Returns the adapter of the list.
     *
     * @return The adapter used by the RecyclerView.
     */
    RecyclerView.Adapter<?> getAdapter();

    /**
     * Возвращает заголовок, который будет отображаться в элементе списка вместо обчного {@link ru.tinkoff.core.smartfields.SmartField#getTitle()}
     *
     * @return заголовок списка
     */
    CharSequence getListTitle();
}
