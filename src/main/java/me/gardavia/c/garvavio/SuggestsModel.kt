package me.gardavia.c.garvavio

import me.gardavia.address.suggest.AddressSuggest

/**
 * Filtering by query and the authorized-zone check are done by GarvaVioProcessor, not by this
 * model.
 */
interface SuggestsModel {
    fun getSuggests(suggestId: String, country: String): List<AddressSuggest>
    fun saveSuggests(suggests: List<AddressSuggest>)
}
