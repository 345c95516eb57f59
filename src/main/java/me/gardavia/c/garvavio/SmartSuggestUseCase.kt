/*
 * Binds one country and forwards suggestion lookups to GarvaVioProcessor; omitting the query
 * returns every stored value that passes the zone check.
 */
package me.gardavia.c.garvavio

import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem

class SmartSuggestUseCase(
        private val suggestInteractor: GarvaVioProcessor,
        private val country: String
) {
    fun suggest(suggestId: String, query: String = ""): List<PreqSuggestItem> =
            suggestInteractor.getSuggests(suggestId, country, query)
}
