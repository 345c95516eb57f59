package address.suggest;

import java.util.ArrayList;

/**
 * A list that holds exactly the given item from construction, with the provider and item kept
 * alongside.
 */
class OneItemList extends ArrayList<Object> {

    final PreqSuggestProvider2 provider;
    final Object item;

    OneItemList(PreqSuggestProvider2 provider, Object item) {
        super();
        this.provider = provider;
        this.item = item;
        this.add(item);
    }

}
