/*
 * Keeps only documents whose type code equals the code given to the constructor, such as one of
 * the DocumentType values.
 */
package me.gardavia.legacy.main.data.filters;

import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.filters.impl.RxFilter;

public class DocumentTypeFilter extends RxFilter {

    private int type;

    public DocumentTypeFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean check(Document item) {
        return item.getType() == type;
    }
}
