/*
 * Reads a value out of a smart field and may throw ClassCastException.
 */
package ru.tinkoff.core.smartfields;

import java.io.Serializable;

public interface ValueExtractor extends Serializable {
    public Object extract(SmartField<?> field) throws ClassCastException;
}
