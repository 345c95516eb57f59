/*
 * Drives the document list: papers from PapersRepository are converted to Document objects by
 * ConverterRegistry, sorted and given their invalid fields in combineDocuments, then optionally
 * narrowed by a group or tag filter before reaching observers as Flowables. Write operations go to
 * the repositories, and several end with SyncOrchestrator.startSync. Hint visibility rests on two
 * boolean preference keys, written by markHintShown and read by getDocumentHints. Related-document
 * actions start from the first emission of getDocument, passed to DocumentTagsLoader;
 * relatedDocumentsByTag builds such actions for a single tag.
 */
package me.gardavia.documents

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.papers.dao.PapersEvent
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.tags.TagRepository
import me.gardavia.currency.PaperSaver
import me.gardavia.formstate.FormAction
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagsStore
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.converters.ConverterRegistry
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.SyncOrchestrator

class DocumentListInteractor(private val tagsModel: TagRepository,
                             private val papersModel: PapersRepository,
                             private val configInteractor: ConfigFacade,
                             private val blobsModel: PaperBlobsModel,
                             internal val saveDocumentUseCase: PaperTagsSaver,
                             internal val saveRequisiteUseCase: PaperSaver,
                             private val synchronizer: SyncOrchestrator,
                             private val preferences: Preferences,
                             private val tagFilter: TagsStore,
                             private val blobDownloader: BlobDownloader,
                             private val papersFactory: ConverterRegistry,
                             private val analytics: AnalyticsTracker,
                             private val rxPreferencesFactory: RxPreferencesHolder,
                             private val getInvalidFieldsUseCase: GarvaVioResolver) {

    internal companion object {
        @JvmField
        val SUPPORTED_KINDS = arrayOf(
                "RusNationalID",
                "RusSNILS",
                "RusINN",
                "RusBirthCert",
                "RusInternationalID")
    }

    fun observePapersByKinds(kinds: MutableList<String>): Flowable<List<Paper>> {
        return papersModel.getPapersByKinds(kinds)
    }

    fun observeDocuments(): Flowable<List<Document>> {
        // observeDocuments and observeAllDocuments differ only in the boolean passed to
        // observeAllInTab.
        return combineDocuments(papersModel.observeAllInTab("documents", true))
    }

    fun observeUserTags(): Flowable<List<Tag>> {
        return tagsModel.observeAllTags().map(UserTagsFilter)
    }

    /**
     * Blocks the calling thread on blockingGet. The result always has two slots, Tags first and
     * Copies second, each null when hidden. A hint shows only while its key is unset and there is
     * something to hint at: any paper for Tags, any paper with blobs for Copies.
     */
    fun getDocumentHints(): List<FormTagKind?> {
        val papers = papersModel.getAllOneTime("documents", false)
                .blockingGet() ?: emptyList()
        val showTagHint: Boolean = !preferences.getBoolean("key_doc_hint_tags", false)
                && papers.isNotEmpty()
        val showCopyHint: Boolean = !preferences.getBoolean("key_doc_hint_copies", false)
                && papers.any { it.blobs.isNotEmpty() }
        return listOf(
                if (showTagHint) FormTagKind.Tags else null,
                if (showCopyHint) FormTagKind.Copies else null)
    }

    fun markHintShown(hint: FormTagKind) {
        // These keys must match the ones read in getDocumentHints; once set to true, that hint
        // stays hidden.
        val key = when (hint) {
            FormTagKind.Tags -> "key_doc_hint_tags"
            FormTagKind.Copies -> "key_doc_hint_copies"
        }
        preferences.putBoolean(key, true)
    }

    fun observeAllDocuments(): Flowable<List<Document>> {
        return combineDocuments(papersModel.observeAllInTab("documents", false))
    }

    fun observeDocumentsByGroup(groupId: String): Flowable<List<Document>> {
        val papers: Flowable<List<Paper>> =
                papersModel.observeAllInTab("documents", false)
        // The group filter runs in memory after every paper in the tab has been converted.
        return combineDocuments(papers)
                .map(KindDocumentFilter(groupId))
    }

    fun deletePaper(paper: Paper) {
        // Sync starts only after the repository call, and the tag filter is reloaded last.
        papersModel.markSynced(paper)
        synchronizer.startSync()

        tagFilter.reloadTags()
    }

    fun removePaper(paper: Paper) {
        // Only persists the paper; unlike deletePaper, it starts no sync and leaves the tag filter
        // alone.
        papersModel.savePaper(paper)
    }

    fun getDocument(uid: String): Flowable<Document> {
        // The paper's tags are stored after the paper: a change of them loads the document again too.
        return Flowable.combineLatest(papersModel.observePaper(uid), tagsModel.observeTagsForPaper(uid),
                BiFunction<Paper, List<Tag>, Paper> { paper, _ -> paper })
                .map {
                    val doc = papersFactory.convert(it) as Document
                    doc.invalidFields = getInvalidFieldsUseCase.resolveValues(doc)
                    doc
                }
    }

    fun syncPendingPapers(paper: Paper) {
        // Sync is started only when at least one blob still lacks a serverUid.
        if (paper.blobs.any { it.serverUid == null }) {
            synchronizer.startSync()
        }
    }

    fun observeDocumentsByTags(tags: List<Tag>): Flowable<List<Document>> {
        val papers = papersModel.observeByTags(tags.map { it.uid })
                .map {
                    // Runs on every emission. Example: tags [A of type "category" named
                    // "Passports", B of type "user"] give categoryNames ["Passports"]. Their kind
                    // ids fetch extra papers, which are unioned with the tag matches, and distinct
                    // drops duplicates.
                    val categoryNames = tags.filter { it.tagType == "category" }
                            .map { it.name }
                    val categories = configInteractor.filterCategoriesByName(categoryNames)
                    val kinds = configInteractor.getKindIdsForCategories(categories)
                    val subKindPapers = papersModel.getPapersByIdsList(kinds)
                    it.union(subKindPapers).distinct()
                }
        // CategoryDocumentFilter then narrows the combined list against the full tag list.
        return combineDocuments(papers).map(CategoryDocumentFilter(tags))
    }

    fun saveDocument(paper: Paper, tags: List<Tag>, replace: Boolean = false): Completable {
        // Nothing is saved until the Completable is subscribed; replace defaults to false.
        return Completable.fromAction(SaveDocumentTask(this, paper, tags, replace))
    }

    fun trackDocumentAction(documentId: String, kindId: String, method: String) {
        val kind = configInteractor.smartKinds.firstOrNull { it.kindId == kindId }
        // An unknown kindId is tracked with an empty kind name, and the country is upper-cased.
        val kindName = kind?.analyticsType ?: ""
        val country = rxPreferencesFactory.countryPreference.get()
        analytics.tracker.trackDocDeleted(country.toUpperCase(), kindName, documentId, method)
    }

    fun observeRelatedDocuments(docId: String): Single<List<FormAction>> {
        // Any error along the chain, a missing document included, yields an empty list instead of
        // an error.
        return getDocument(docId)
                .firstOrError()
                .flatMap(DocumentTagsLoader(this))
                .onErrorReturnItem(emptyList())
    }

    internal fun relatedDocumentsByTag(tag: Tag, allTags: List<Tag>,
                                      uploadTargets: List<FormAction.UploadTarget>): Single<List<FormAction>> {
        return tagsModel.observeKindIdsForTag(tag.uid)
                .flatMap { existKinds ->
                    var result: Single<List<FormAction>> = Single.just(emptyList())
                    // Первый из поддерживаемых видов, который есть среди связанных документов.
                    val hasBasicRequisite = SUPPORTED_KINDS.intersect(existKinds).firstOrNull()

                    // With no supported kind, the result is an empty list, and uploadTargets are
                    // dropped as well.
                    if (hasBasicRequisite != null) {
                        // Requires a smart kind with this id in the config; first throws
                        // otherwise.
                        val kind = configInteractor.smartKinds.first { it.kindId == hasBasicRequisite }
                        val uids = allTags.map { it.uid }
                        result =
                                tagsModel.observeFieldsByUids(uids)
                                        .map { result ->
                                            val groupByTag = result.groupBy { it.tagId }
                                            // Every tag gets an entry, with an empty field set
                                            // when observeFieldsByUids returned none for its uid.
                                            val prefilledTags = allTags.map {
                                                val prefilled = groupByTag[it.uid]?.toSet() ?: emptySet()
                                                PrefilledTag(it, prefilled)
                                            }

                                            // The new-form action is appended after the upload
                                            // targets.
                                            uploadTargets + FormAction.NewFormWithTags(kind, prefilledTags)
                                        }
                    }

                    result
                }
    }

    fun removeBlobs(blobsUids: List<String>, affectedPaper: Paper? = null) {
        // Order: local blob files, then blob ids in the model, then a PaperSaved event so
        // observers of the paper refresh, then sync.
        blobsUids.forEach(blobDownloader::removeBlob)
        blobsModel.removeBlobIds(blobsUids)
        affectedPaper?.let { papersModel.notifier.emit(PapersEvent.PaperSaved(it)) }
        synchronizer.startSync()
    }

    /**
     * Converts papers to documents, sorts them and fills in their invalid fields.
     */
    private fun combineDocuments(source: Flowable<List<Paper>>): Flowable<List<Document>> {
        return source
                .map {
                    // The inner source shadows the parameter; from here on it is the converted
                    // list.
                    val source = papersFactory.convertTabPapers("documents", it) as List<Document>

                    // onEach sets invalidFields in place and returns the same sorted list.
                    sortDocumentList(source).onEach {
                        it.invalidFields = getInvalidFieldsUseCase.resolveValues(it)
                    }
                }
    }

    private fun sortDocumentList(list: List<Document>): List<Document> {
        // Comparators nest with ByTimestampComparator innermost; nullsLast(naturalOrder<Long>())
        // orders Long keys ascending with nulls at the end.
        return list.sortedWith(ThenByIdComparator(TwoLevelComparator(PrimaryThenNumberComparator(ByTimestampComparator()), nullsLast(naturalOrder<Long>()))))
    }
}
