/*
 * Extends the full-view delegate contract with a hook that refreshes the views' displayed state.
 */
package ru.tinkoff.core.smartfields;

public interface BooleanSmartFieldFullViewDelegate extends SmartFieldFullViewDelegate {
    void syncViewsState();
}
