/*
 * Callback that receives the position of a clicked list item.
 */
package ru.tinkoff.core.smartfields.lists;

public interface OnItemClickListener {
    void onItemClick(int position);
}
