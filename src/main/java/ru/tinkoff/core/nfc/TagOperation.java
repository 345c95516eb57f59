/*
 * Generic operation run against a card channel that yields a result of type T.
 */
package ru.tinkoff.core.nfc;

import java.io.IOException;

public interface TagOperation<T> {

    /**
     * Выполнить операцию над заданным Tag'ом
     */
    T perform(CardChannel connection)
            throws MalformedDataException, IOException, ImperfectAlgorithmException;

}
