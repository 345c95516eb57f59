/*
 * Stateless combiner for RxJava's combineLatest that turns the latest four category emissions into
 * one flat list of list items.
 */
package me.gardavia.overview

import io.reactivex.functions.Function4
import me.gardavia.papers.CategoryMapper
import me.gardavia.papers.PapersCategory
import me.gardavia.screens.common.items.ListItem

internal object SectionsCombiner : Function4<PapersCategory, PapersCategory, PapersCategory, PapersCategory, List<ListItem>> {

    override fun apply(docs: PapersCategory, finances: PapersCategory, notes: PapersCategory, accounts: PapersCategory): List<ListItem> {
        // The categories reach the mapper in the order docs, finances, notes, accounts.
        val categoryMapper = CategoryMapper(listOf(docs, finances, notes, accounts))
        return categoryMapper.toListItems()
    }

}
