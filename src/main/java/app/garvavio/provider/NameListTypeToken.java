package app.garvavio.provider;

import java.util.List;

/**
 * Its getType() supplies the list type used when the payload is parsed.
 */
class NameListTypeToken extends com.google.gson.b.a_2<List<PopularNameSuggestProvider.GenderedNameSuggest>> {
    final PopularNameSuggestProvider owner;

    NameListTypeToken(PopularNameSuggestProvider owner) {
        super();
        this.owner = owner;
    }
}
