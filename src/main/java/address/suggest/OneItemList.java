/*
 * Holds a single item in a list, together with the provider it came from, adding the item on
 * construction.
 */
package address.suggest;

import java.util.ArrayList;

class OneItemList extends ArrayList<Object> {

    final GarvavioPreqSuggestProvider provider;
    final Object item;

    OneItemList(GarvavioPreqSuggestProvider provider, Object item) {
        super();
        this.provider = provider;
        this.item = item;
        this.add(item);
    }

}
