/*
 * Gives adapters the list field they notify when the selection changes.
 */
package ru.tinkoff.core.smartfields.lists;

import ru.tinkoff.core.smartfields.fields.IListSmartField;

public interface ListSmartFieldProvider {

    IListSmartField getListSmartField();
}
