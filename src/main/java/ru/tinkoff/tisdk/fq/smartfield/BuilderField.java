/*
 * Contract for objects that produce a configured SmartField of T.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import ru.tinkoff.core.smartfields.SmartField;

public interface BuilderField<T> {

    SmartField<T> build();

}
