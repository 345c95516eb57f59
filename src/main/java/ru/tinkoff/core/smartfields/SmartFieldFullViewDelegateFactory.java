/*
 * Builds the full-view delegate for a given smart field.
 */
package ru.tinkoff.core.smartfields;

public interface SmartFieldFullViewDelegateFactory {

    public SmartFieldFullViewDelegate create(final SmartField field);

}
