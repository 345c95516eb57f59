/*
 * Converts a search result into list rows as an RxJava Function: papers are bucketed by tab, each
 * bucket goes through the interactor's converter registry, and the result is either a plain
 * PaperItem list or categories with title rows sorted in a fixed order.
 */
package me.gardavia.papers

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.items.PaperItem

/**
 * Converter for grouping papers. Groups papers by it's tabs.
 */
class PapersGrouper(
        private val interactor: PapersInteractor,
        private val flatten: Boolean
) : Function<List<Paper>, List<ListItem>> {

    override fun apply(found: List<Paper>): List<ListItem> {
        // LinkedHashMap keeps tabs in first-seen order, which is the row order in flatten mode;
        // grouped mode re-sorts by category type.
        val papersByTabs = LinkedHashMap<String, MutableList<Paper>>()

        found.forEach { paper ->
            val tab = paper.tab
            val tabPapers = papersByTabs.getOrPut(tab) { arrayListOf() }
            tabPapers.add(paper)
        }

        val papersByTabsConverted = papersByTabs.mapValues {
            interactor.papersFactory.convertTabPapers(it.key, it.value)
        }
        // Flatten mode drops titles, and unknown tabs pass through here, while grouped mode throws
        // on them in CategoriesBuilder.
        if (flatten) {
            return papersByTabsConverted.flatMap { it.value }.map(::PaperItem)
        }

        val categories = CategoriesBuilder(papersByTabsConverted, interactor.resourceManager)
                .build()
                .sortedWith(CategoryComparator())
        return CategoryMapper(categories).toListItems()
    }
}
