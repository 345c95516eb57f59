/*
 * Receiving side of a suggest query: takes results or errors, exposes the current items and
 * callback, and handles picks.
 */
package ru.tinkoff.core.smartfields.suggest;

import java.util.List;

public interface ISuggestsHolder {

    void setSuggestResults(Object object);

    List<?> getSuggestItems();

    SuggestProvider.SuggestAdapterCallback getCallback();

    void onException(Exception e);

    void onSuggestPicked(Object suggest);

    Object convertSuggest(Object suggest);
}
