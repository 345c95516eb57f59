/*
 * Keeps a per-paper search keyword index in step with paper storage and runs searches that return
 * list rows. Repository events reach onEvent through the PapersEventHandler base and insert,
 * refresh or delete keyword entries; createKeywordsIfNeeded rebuilds the whole index once, guarded
 * by a preference flag. search lowercases the query and maps each emitted result through
 * PapersGrouper.
 */
package me.gardavia.papers

import io.reactivex.Flowable
import me.gardavia.orders.Preferences
import me.gardavia.papers.source.PaperKeywordsExtractor
import me.gardavia.papers.source.PaperSearchData
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.dao.PapersEvent
import me.gardavia.papers.dao.PapersEventHandler
import me.gardavia.papers.dao.PapersModelNotifier
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.data.keyword.PaperKeywordsStore
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.converters.ConverterRegistry
import me.gardavia.screens.common.items.ListItem

class PapersInteractor(
        val papersFactory: ConverterRegistry,
        private val papersModel: PapersRepository,
        papersModelNotifier: PapersModelNotifier,
        private val preferences: Preferences,
        private val paperKeywordsModel: PaperKeywordsStore,
        private val paperKeywordsExtractorFactory: PaperKeywordsExtractor,
        val resourceManager: ResourceManager
) : PapersEventHandler(papersModelNotifier) {

    /**
     * Creates search keywords for all papers once.
     */
    fun createKeywordsIfNeeded() {
        // The flag defaults to true, so a fresh or cleared preference store triggers a full
        // rebuild; it is set to false only after the rebuild finishes.
        if (!preferences.getBoolean("create_paper_keywords", true)) return

        // Clearing first drops entries of papers no longer stored before each paper returned by
        // getAllPapersByFlag(false) is reindexed.
        paperKeywordsModel.clearAll()
        papersModel.getAllPapersByFlag(false).forEach(::updateKeywords)

        preferences.putBoolean("create_paper_keywords", false)
    }

    private fun updateKeywords(paper: Paper) {
        // Deleted papers lose their keyword entries instead of getting new ones.
        if (paper.isDeleted) {
            paperKeywordsModel.deleteForPaper(paper.uid)

        } else {
            val keywords = paperKeywordsExtractorFactory.extract(paper)
            val data = PaperSearchData(paper.uid, keywords)
            paperKeywordsModel.insertKeywords(data)
        }
    }

    /**
     * PaperRemoved goes through updateKeywords, so its keywords are deleted only if the paper is
     * flagged isDeleted; PaperSynced always drops the paper's entries without reinserting any.
     */
    override fun onEvent(operation: PapersEvent) {
        when (operation) {
            is PapersEvent.PaperSaved -> updateKeywords(operation.paper)
            is PapersEvent.PapersReplaced -> operation.papers.forEach(::updateKeywords)
            is PapersEvent.PaperSynced -> paperKeywordsModel.deleteForPaper(operation.paper.uid)
            is PapersEvent.PaperRemoved -> updateKeywords(operation.paper)
            is PapersEvent.PapersCleared -> paperKeywordsModel.clearAll()
        }
    }

    /**
     * Search by query and group papers.
     */
    fun search(query: String, flatten: Boolean = false): Flowable<List<ListItem>> {
        // Lowercased with the default locale before it reaches searchPapers.
        val processedQuery = query.toLowerCase()

        // A new PapersGrouper is made per search call, and it regroups every list the Flowable
        // emits.
        return papersModel.searchPapers(processedQuery).map(PapersGrouper(this, flatten))
    }
}
