/*
 * Drops every document that is an UnknownDocument, including its subclasses, and keeps all other
 * documents.
 */
package me.gardavia.legacy.main.data.filters;

import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.UnknownDocument;
import me.gardavia.legacy.main.data.filters.impl.RxFilter;

public class ExcludeUnknownFilter extends RxFilter {

    @Override
    public boolean check(Document item) {
        return !(item instanceof UnknownDocument);
    }
}
