/*
 * Turns the loaded papers into the sectioned list that ChooseDocumentActivity shows, adding
 * matching forms while a query is set. It reads the country preference, gets that country's kinds
 * and filters them by the query. Incoming items are split into document and note PaperItems, and
 * items of any other type are dropped.
 */
package me.gardavia.screens.import_attachment

import io.reactivex.functions.Function
import me.gardavia.R
import me.gardavia.documents.Document
import me.gardavia.injection.download.Note
import me.gardavia.screens.common.items.AddButtonItem
import me.gardavia.screens.common.items.CategoryTitleItem
import me.gardavia.screens.common.items.FormItem
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.items.PaperItem

internal class DocumentListMapper(private val viewModel: ImportAttachmentViewModel,
                                  private val query: String
) : Function<List<ListItem>, List<ListItem>> {

    override fun apply(papers: List<ListItem>): List<ListItem> {
        val country = viewModel.rxPreferencesFactory.countryPreference.get()
        val kinds = viewModel.formsInteractor.selectKinds(country)

        val formItems = viewModel.searchFormsUseCase.filter(kinds, query)

        val documents = papers.filterIsInstance<PaperItem>().filter { it.paperEntity is Document }
        val notes = papers.filterIsInstance<PaperItem>().filter { it.paperEntity is Note }

        val listItems = arrayListOf<ListItem>()

        // An empty query shows every title and add button even for empty sections. With a query, a
        // title appears only if its section has matches, and no add buttons appear. For example,
        // query "pass" with two documents and no notes gives the documents title and then two
        // document rows.
        if (documents.isNotEmpty() || query.isEmpty()) {
            listItems += CategoryTitleItem(viewModel.resourceManager.getString(R.string.import_documents_subtitle))
        }
        if (query.isEmpty()) {
            listItems += AddButtonItem("DocumentCategory", viewModel.resourceManager.getString(R.string.import_new_document))
        }

        listItems += documents

        if (notes.isNotEmpty() || query.isEmpty()) {
            listItems += CategoryTitleItem(viewModel.resourceManager.getString(R.string.import_notes_subtitles))
        }
        if (query.isEmpty()) {
            listItems += AddButtonItem("NoteCategory", viewModel.resourceManager.getString(R.string.import_new_note))
        }

        listItems += notes

        // Forms are listed only while searching, and only when at least one matched.
        if (query.isNotEmpty() && formItems.isNotEmpty()) {
            listItems += CategoryTitleItem(viewModel.resourceManager.getString(R.string.import_new_document))
            listItems += formItems.map { FormItem(it) }
        }
        return listItems
    }
}
