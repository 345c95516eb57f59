/*
 * Coordinates tag work for papers: category suggestions from kind counts, copying person tags into
 * the filter store, loading prefilled tags, and saving or deleting tags. Saving and deleting both
 * go through updatePapers, which rewrites the label in each paper's JSON, saves the papers, runs a
 * hook and then starts a sync. Several methods block the calling thread through blockingFirst.
 */
package me.gardavia.prefill

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.model.ConfigFacade
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.screens.common.RxTransformers
import me.gardavia.tags.TagRepository
import org.json.JSONArray
import org.json.JSONObject

class TagInteractor(
        private val tagFilter: TagsStore,
        internal val tagModel: TagRepository,
        private val paperModel: PapersRepository,
        private val synchronizer: SyncOrchestrator,
        private val analytics: AnalyticsTracker,
        private val categoryTagsUseCase: PrefillCategories,
        private val configInteractor: ConfigFacade,
        private val rxPreferencesFactory: RxPreferencesHolder

) {
    private val screenState = RxTransformers()

    /**
     * Sums, per category label, the paper counts of the smart kinds the user has papers of. For
     * example, kinds with 3 and 2 papers that are both labelled c give c a frequency of 5.
     */
    internal fun computeSuggestions(): List<Tag> {
        val kindCount = paperModel.getKindCounts()
        val smartKinds = configInteractor.smartKinds
        // Find the relevant smart kinds
        // Downside of this approach - the thing can show categories not supported in the country
        // but the user definitely has papers of these categories and should be able to change
        // those
        val relevantKinds = smartKinds.filter { kindCount[it.kindId] != null }
        val frequencies: MutableList<CategoryFrequency> = mutableListOf()
        // The reversed order decides the order in which categories first enter the list.
        for (form in relevantKinds.asReversed()) {
            // getValue cannot throw here, since relevantKinds kept only kinds that have a count.
            val papersCount = kindCount.getValue(form.kindId)
            form.categoryLabels?.forEach { category ->
                with(frequencies.firstOrNull { it.categoryId == category }) {
                    if (this == null) {
                        // New category for us!
                        frequencies.add(CategoryFrequency(category, papersCount))
                    } else {
                        // Consider both categories equal - add their weights together
                        frequency += papersCount
                    }
                }
            }
        }


        return categoryTagsUseCase.loadCategoriesByFrequency(frequencies)
    }

    /**
     * Takes one snapshot of the filter's tags and one of all stored tags, then adds to the filter
     * the stored tags that isSameTag any person-type filter tag.
     */
    @SuppressLint("CheckResult")
    fun addMatchingPersonTags() {
        val filterTags = tagFilter.observeTags().blockingFirst()
        val filterPersons = filterTags.filter { it.tagType == "person" }
        val tags = tagModel.observeAllTags().blockingFirst()
        val persons = tags.filter { tag -> filterPersons.any { tag.isSameTag(it) } }
        if (persons.isEmpty()) {
            return
        }
        tagFilter.addTags(persons)
    }

    /**
     * Yields an empty list when types is empty or authorizedZonePreference is off. Otherwise the
     * per-type queries run one after another, a failing query counts as empty, and the results are
     * flattened in the order of types.
     */
    fun fetchPrefilledTags(types: List<String>, country: String): Single<List<PrefilledTag>> {
        return if (types.isEmpty() || !rxPreferencesFactory.authorizedZonePreference.get())
            Single.just(emptyList())
        else {
            Single.concat(types.map {
                tagModel.observePaperTagsByTypeCountry(it, country).onErrorReturnItem(emptyList())
            }).toList().map { it.flatten() }
        }
    }

    @SuppressLint("CheckResult")
    fun saveTag(tag: Tag, prevTagName: String, onComplete: () -> Unit, onError: (Throwable) -> Unit, onAfterTerminate: () -> Unit) {
        // Adding (or renaming) the tag, rewriting paper labels and removing a merged tag.uid run in turn on
        // the IO scheduler (TagRepository.runInTransaction). onAfterTerminate runs after either callback.
        Completable.fromAction {
            tagModel.runInTransaction {
                val namesakes = tagModel.findTagsByNameAndType(tag.name, tag.tagType)
                // With no tag of this name and type, the tag is added first. Papers are merged
                // through RenameTagAction only when a namesake has a different uid; otherwise they
                // are just relabelled from prevTagName.
                if (namesakes.isEmpty()) {
                    AddTagAction(this, tag)()
                }
                // A tag renamed in place keeps its row; it goes only when another tag of that name takes its papers.
                if (namesakes.any { it.uid != tag.uid }) RenameTagAction(this, tag, prevTagName).run()
                else updatePapers(tag, prevTagName, tag.name) {}
            }

        }.subscribeOn(screenState.ioScheduler).doFinally(onAfterTerminate).subscribe({
            // The edit is tracked only on success.
            analytics.tracker.trackTagEdited(prevTagName, tag.name)
            onComplete()
        }, onError)
    }


    /**
     * Change the tag for all papers
     */
    internal fun updatePapers(tag: Tag, oldTagName: String, newName: String?, afterUpdate: () -> Unit) {
        // Blocks for the first list of papers carrying tag.uid, or an empty list if the stream
        // ends first.
        val papers = paperModel.observeByTags(listOf(tag.uid)).blockingFirst(emptyList())
        val updatedPapers = papers.mapTo(ArrayList(papers.size)) { origPaper ->
            val updatedPaperJson = renameLabelInJson(origPaper, oldTagName, newName)
            origPaper.copy(json = updatedPaperJson)
        }
        // Saving before afterUpdate lets removeTag delete the tag only once papers no longer carry
        // its label.
        paperModel.savePapers(updatedPapers)
        afterUpdate()
        synchronizer.startSync()
    }

    /**
     * Rebuilds the labels array so that each new entry holds only a name. An entry named
     * oldTagName becomes newName, or is dropped when newName is null; renaming Work to Office
     * turns [Home, Work] into [Home, Office].
     */
    private fun renameLabelInJson(origPaper: Paper, oldTagName: String, newName: String?): String {
        val jsonRoot = JSONObject(origPaper.json)
        val labels = jsonRoot.optJSONArray("labels")
        val newLabels = JSONArray()
        for (i in 0 until labels.length()) {
            val name = labels.getJSONObject(i).optString("name")
            val jsonObject = JSONObject()
            if (name == oldTagName) {
                // It's a match
                if (newName != null) {
                    newLabels.put(jsonObject.put("name", newName))
                }
            } else {
                newLabels.put(jsonObject.put("name", name))
            }
        }
        return jsonRoot.put("labels", newLabels).toString()
    }


    /**
     * Runs synchronously, and the delete happens inside the afterUpdate hook, after papers are
     * saved and before sync starts.
     */
    fun removeTag(tag: Tag) {
        updatePapers(tag, tag.name, null) {
            tagModel.deleteTag(tag)
        }
        analytics.tracker.trackTagDeleted(tag.name)
    }

    /**
     * first throws NoSuchElementException when no tag isSameTag, and map turns that into the
     * Single's error.
     */
    fun findTag(tag: Tag): Single<Tag> {
        return tagModel.observeAllTags().map { all ->
            all.first { it.isSameTag(tag) }
        }.firstOrError()
    }

    fun getAllSorted(): Flowable<List<Tag>> {
        return tagModel.observeTagsInUse().map(TagMerger(this))

    }

}
