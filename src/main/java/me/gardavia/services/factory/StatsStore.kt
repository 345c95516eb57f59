/*
 * Stats attribute store: imported documents are stored as one Gson object, while offers and stats
 * are arrays that parseAttributes turns into maps.
 */
package me.gardavia.services.factory

import com.google.gson.Gson
import me.gardavia.api.model.UiObjectApi
import me.gardavia.domain.sync.JsonRequestBody
import me.gardavia.models.offers.UsageCounter

class StatsStore(
    attributesApi: UiObjectApi,
    gson: Gson
) : AttributeStore(attributesApi, gson) {

    override val storeName: String = "gardavia.stats"

    @Synchronized
    fun saveImportedDocs(value: ImportedDocsHolder) {
        uploadAttribute("imported_documents", JsonRequestBody(gson.toJson(value).toString().toByteArray()))
    }

    @Synchronized
    fun getImportedDocs(): ImportedDocsHolder =
        getAttribute("imported_documents", forceReload = true)?.let {
            gson.fromJson(it, ImportedDocsHolder::class.java)
        } ?: ImportedDocsHolder(emptyList())


    /**
     * Unlike getImportedDocs, this read uses the cached list whenever that list is non-empty.
     */
    @Synchronized fun getOffers(): Map<String, UsageCounter> = getAttribute("offers")
        ?.let{ parseAttributes(it, OffersTypeToken())}
        ?: emptyMap()

    @Synchronized fun getStats() = getAttribute("stats")
        ?.let{ parseAttributes(it, StatsTypeToken())}
        ?: emptyMap()

    companion object
}
