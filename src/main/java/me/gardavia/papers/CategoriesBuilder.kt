/*
 * Turns papers grouped by tab id into titled PapersCategory objects, resolving titles from
 * resources when the builder is created. build() maps each entry of the input map in its iteration
 * order and throws IllegalStateException on any tab id it does not recognize.
 */
package me.gardavia.papers

import me.gardavia.core.PaperSource
import me.gardavia.di.modules.ResourceManager

class CategoriesBuilder(private val papersByTab: Map<String, List<PaperSource>>, resourceManager: ResourceManager) {

    /**
     * Each category object is created once per builder and filled in place by build(), so a second
     * build() call returns the same instances with replaced items.
     */
    private val docsCategory = PapersCategory(
            type = PapersCategory.Type.DOCS,
            title = resourceManager.getString(me.gardavia.R.string.docs_list_title)
    )
    private val financesCategory = PapersCategory(
            type = PapersCategory.Type.FINANCES,
            title = resourceManager.getString(me.gardavia.R.string.cards_fragment_title)
    )
    private val notesCategory = PapersCategory(
            type = PapersCategory.Type.NOTES,
            title = resourceManager.getString(me.gardavia.R.string.notes_title)
    )
    private val accountsCategory = PapersCategory(
            type = PapersCategory.Type.ACCOUNTS,
            title = resourceManager.getString(me.gardavia.R.string.password_fragment_title)
    )

    /**
     * The result has one category per map entry, so a tab absent from the map produces no
     * category.
     */
    fun build() = papersByTab.map { (tab, papers) ->
        when(tab) {
            "finance" -> financesCategory.apply {
                items = papers
            }
            "documents" -> docsCategory.apply {
                items = papers
            }
            "notes" -> notesCategory.apply {
                items = papers
            }
            "profiles" -> accountsCategory.apply {
                items = papers
            }
            else -> throw IllegalStateException("Unknown paper's tab: $tab")
        }
    }
}
