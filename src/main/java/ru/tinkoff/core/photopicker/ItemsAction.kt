/*
 * Pairs a list of items with an action; invoking an instance delegates straight to that action.
 */
package ru.tinkoff.core.photopicker

internal class ItemsAction(
    val items: List<Any>,
    val action: () -> Unit
) : () -> Unit by action
