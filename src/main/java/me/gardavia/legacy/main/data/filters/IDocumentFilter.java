/*
 * A single test that decides whether a document passes a filter.
 */
package me.gardavia.legacy.main.data.filters;

import me.gardavia.legacy.main.data.Document;

public interface IDocumentFilter {
    boolean check(Document document);
}
