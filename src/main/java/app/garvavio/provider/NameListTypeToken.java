/*
 * Gson type token for a list of gendered name suggestions; subclassing records the generic type
 * that getType returns.
 */
package app.garvavio.provider;

import java.util.List;

class NameListTypeToken extends com.google.gson.reflect.TypeToken<List<PopularNameSuggestProvider.GenderedNameSuggest>> {
    final PopularNameSuggestProvider owner;

    NameListTypeToken(PopularNameSuggestProvider owner) {
        super();
        this.owner = owner;
    }
}
