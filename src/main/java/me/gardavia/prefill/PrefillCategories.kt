/*
 * Turns category labels into Tag objects of type "category". It looks them up through
 * ConfigFacade.filterCategoriesByLabel, sorts the matches with a nested comparator chain and maps
 * each match to its title. Both methods return an empty list for empty input, and the second one
 * also passes per-label frequencies into the innermost comparator.
 */
package me.gardavia.prefill

import me.gardavia.model.ConfigFacade

class PrefillCategories(private val configInteractor: ConfigFacade) {

    fun loadCategories(categories: List<String>?): List<Tag> {
        // A null list and an empty list both give an empty result without calling the facade.
        val tags = if (categories?.isNotEmpty() == true) {
            val catalogCategories = configInteractor.filterCategoriesByLabel(categories)
            //sort the matched catalog categories
            val sortedCatalogCategories = catalogCategories.sortedWith(ThenByLabelComparator(ByCountComparator()))
            sortedCatalogCategories.map { Tag(it.title, "category") }
        } else emptyList<Tag>()
        return tags
    }

    fun loadCategoriesByFrequency(categoryLabelsToFrequence: List<CategoryFrequency>): List<Tag> {
        if (categoryLabelsToFrequence.isEmpty()) {
            return emptyList()
        }
        val categories = categoryLabelsToFrequence.map { it.categoryId }
        val catalogCategories = configInteractor.filterCategoriesByLabel(categories)
        //sort the matched catalog categories
        val idToFrequencyMap = categoryLabelsToFrequence.associateBy(
                { it.categoryId },
                { it.frequency }
        )
        // The frequency map keeps the last value for a repeated categoryId, so entries (a,1) and
        // (a,3) map a to 3. ByFrequencyComparator, the innermost comparator, receives this map.
        val sortedCatalogCategories = catalogCategories.sortedWith(
                ThenByTitleComparator(
                        ThenByCountComparator(
                                ByFrequencyComparator(
                                        idToFrequencyMap
                                )
                        )
                )
        )
        return sortedCatalogCategories.map { Tag(it.title, "category") }
    }
}
