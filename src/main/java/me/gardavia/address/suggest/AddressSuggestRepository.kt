/*
 * Serves SuggestsModel by handing saves and lookups to the suggest cache of the database that
 * StorageManager holds, fetching that database again on every call.
 */
package me.gardavia.address.suggest

import me.gardavia.c.garvavio.SuggestsModel
import me.gardavia.repository.local.db.StorageManager

class AddressSuggestRepository(private val dbHolder: StorageManager) : SuggestsModel {

    override fun saveSuggests(suggests: List<AddressSuggest>) {
        dbHolder.database.suggestCache().saveSuggests(suggests)
    }

    override fun getSuggests(suggestId: String, country: String): List<AddressSuggest> =
        dbHolder.database.suggestCache().loadSuggests(suggestId, country)
}
