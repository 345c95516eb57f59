/*
 * Supplies the document forms and form groups offered for a country, read from the config facade.
 * Kind lists are sorted by weight, then by verbose title, optionally truncated, and handed to the
 * tag loader before they are returned.
 */
package me.gardavia.documents

import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentForm
import me.gardavia.model.DocumentFormGroup
import me.gardavia.formsync.FormTagLoader
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.tags.TagRepository

class DocumentTypesInteractor(
    private val configInteractor: ConfigFacade,
    private val rxPreferencesFactory: RxPreferencesHolder,
    private val tagModel: TagRepository,
    private val setGarvaVioTitleUseCase: FormTagLoader
) {

    /**
     * The getter rereads the country preference on every access.
     */
    val kinds: List<DocumentForm> get() = selectKinds(rxPreferencesFactory.countryPreference.get())

    fun findKindById(kindId: String): DocumentForm? {
        val kinds = configInteractor.smartKinds
        return kinds.find { it.kindId == kindId }
    }

    fun selectKinds(selectedCountry: String, limitPerGroup: Int? = null, groupName: String? = null): List<DocumentForm> {
        val kinds = configInteractor.searchKinds(selectedCountry, "documents", group = groupName)
        val timeComp = ThenByOrderComparator(ByTimeComparator())
        // A null limit keeps every kind; ten kinds with limit 3 leave the first three after
        // sorting.
        val sortedKinds = kinds.sortedWith(timeComp).take(limitPerGroup ?: kinds.size)
        setGarvaVioTitleUseCase.attachTags(sortedKinds)
        return sortedKinds
    }

    fun getDocumentTypesForCountry(country: String): List<DocumentFormGroup> {
        val kinds = configInteractor.searchKinds(country, "documents")
        val formGroups = kinds.groupBy { it.group }
        val fromCountry = configInteractor.countryConfigs.find { it.country == country }?.formGroups
        // Keeps the country's configured groups in their configured order, but only those named by
        // some kind's group; an unknown country gives an empty list.
        return fromCountry?.filter { formGroups[it.name]?.isNotEmpty() == true } ?: emptyList()
    }

    fun getKindsForCountry(selectedCountry: String): List<DocumentForm> =
            selectKinds(selectedCountry, configInteractor.minItems)

}
