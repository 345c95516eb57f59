/*
 * Builds the overview list: four category objects are created once, each source stream refills one
 * of them, and combineLatest merges the latest four into list items on every change. Blob files
 * are deleted for papers chosen by a time cutoff. The category objects are shared mutable state
 * reused across emissions.
 */
package me.gardavia.overview

import java.util.concurrent.TimeUnit

import io.reactivex.Completable
import io.reactivex.Flowable

import me.gardavia.R
import me.gardavia.accounts.Account
import me.gardavia.accounts.AccountRepository
import me.gardavia.documents.Document
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.currency.PaperView
import me.gardavia.currency.PaperBrandsRepository
import me.gardavia.injection.download.Note
import me.gardavia.injection.download.NotesInteractor
import me.gardavia.papers.PapersCategory
import me.gardavia.orders.Preferences
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.repository.local.db.services.ServiceRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.repository.local.files.blob.BlobNameUtils
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.common.items.ListItem

class SectionsPresenter(
        private val documentsInteractor: DocumentListInteractor,
        private val financesInteractor: PaperBrandsRepository,
        private val notesInteractor: NotesInteractor,
        private val papersModel: PapersRepository,
        private val accountsInteractor: AccountRepository,
        private val preferences: Preferences,
        private val synchronizer: SyncOrchestrator,
        private val blobStore: BlobRepository,
        private val serviceModel: ServiceRepository,
        private val rxPreferencesFactory: RxPreferencesHolder,
        resourceManager: ResourceManager
) {

    /**
     * Titles are resolved once at construction; each section instance is reused and only its items
     * are replaced.
     */
    private val docsSection: PapersCategory = PapersCategory(PapersCategory.Type.DOCS,
            resourceManager.getString(R.string.docs_list_title))

    private val financesSection: PapersCategory = PapersCategory(PapersCategory.Type.FINANCES,
            resourceManager.getString(R.string.cards_fragment_title))

    private val notesSection: PapersCategory = PapersCategory(PapersCategory.Type.NOTES,
            resourceManager.getString(R.string.notes_title))

    private val accountsSection: PapersCategory = PapersCategory(PapersCategory.Type.ACCOUNTS,
            resourceManager.getString(R.string.password_fragment_title))

    /**
     * A getter, so each read builds a new stream; startWith an empty list gives combineLatest a
     * first value before the finance load completes.
     */
    private val financesFlowable: Flowable<PapersCategory>
        get() = financesInteractor.loadBankEntities().toFlowable()
                .startWith(emptyList<PaperView>())
                .map {
                    // Mutates the shared section in place and re-emits the same instance, so
                    // downstream always receives the same object.
                    financesSection.items = it
                    financesSection
                }

    private val notesFlowable: Flowable<PapersCategory>
        get() = notesInteractor.getAllNotes()
                .startWith(emptyList<Note>())
                .map {
                    notesSection.items = it
                    notesSection
                }

    private val accountsFlowable: Flowable<PapersCategory>
        get() = accountsInteractor.getAllAccountCards(true)
                .startWith(emptyList<Account>())
                .map {
                    accountsSection.items = it
                    accountsSection
                }

    private val documentsFlowable: Flowable<PapersCategory>
        get() = documentsInteractor.observeDocuments()
                .startWith(emptyList<Document>())
                .map<PapersCategory> { documents ->
                    docsSection.items = documents
                    docsSection
                }

    /**
     * Defaults to true when the preference has never been written.
     */
    var isRecyclerBinFirstOpen: Boolean
        get() = preferences.getBoolean(RECYCLER_BIN_FIRST_OPEN, true)
        set(flag) = preferences.putBoolean(RECYCLER_BIN_FIRST_OPEN, flag)

    /**
     * combineLatest needs one value from each stream, which the startWith empty lists provide at
     * once; any later emission from a source re-runs SectionsCombiner.
     */
    val sections: Flowable<List<ListItem>>
        get() = Flowable.combineLatest(
                documentsFlowable,
                financesFlowable,
                notesFlowable,
                accountsFlowable,
                SectionsCombiner)

    fun purgeExpiredBlobs() {
        // Runs only when the authorized-zone preference is true; at current time T ms the cutoff
        // is T minus 2,592,000,000 ms (30 days).
        if (rxPreferencesFactory.authorizedZonePreference.get()) {
            deleteBlobsBefore(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        }
    }

    fun clearAllBlobs() {
        // Passes a null cutoff through to getPapersPartitioned, which decides what null selects.
        deleteBlobsBefore(null)
    }

    private fun deleteBlobsBefore(dateTime: Long?) {
        // Flattens the blobs of every returned paper into one list and maps each to its file name
        // for a single deleteFiles call.
        val blobNames = papersModel.getPapersPartitioned(dateTime)
                .flatMap(Paper::blobs)
                .map(BlobNameUtils::getBlobFileName)
        blobStore.deleteFiles(*blobNames.toTypedArray())
    }

    fun deletePaper(paper: Paper): Completable {
        // Deferred until subscription; sync starts only if deletePaper returns without throwing,
        // otherwise the Completable fails.
        return Completable.fromAction {
            papersModel.deletePaper(paper)
            synchronizer.startSync()
        }
    }

    fun savePaper(paper: Paper) {
        papersModel.removePaper(paper)
    }

    companion object {
        private const val RECYCLER_BIN_FIRST_OPEN = "RecyclerBinFirstOpen"
    }
}
