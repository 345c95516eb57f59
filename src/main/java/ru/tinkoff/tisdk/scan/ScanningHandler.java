/*
 * A single-method contract that handles a scanning action from a value provider, field names, a
 * next value and an id, and returns a boolean.
 */
package ru.tinkoff.tisdk.scan;

import java.util.List;

import ru.tinkoff.core.smartfields.action.SmartAction;

public interface  ScanningHandler {

    boolean handle(final SmartAction.ValueProvider valueProvider, final List<String> actuallyFields, String next, final String id);
}
