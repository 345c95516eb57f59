/*
 * Rebuilds tags for papers from scratch: it deletes every stored tag, then recomputes labels for
 * each paper whose kindId is not a card or profile type. For each paper it turns the "labels"
 * array in the paper's JSON into user tags, derives prefill tags from the paper's form and field
 * values, saves both on the paper, then stores the prefill tasks. Person tags are added once after
 * the loop.
 */
package me.gardavia.prefill

import dagger.Lazy
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.model.ConfigFacade
import me.gardavia.documents.PaperTagsSaver
import me.gardavia.formsync.KindIdResolver
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.tags.GarvaVioFieldValues
import me.gardavia.tags.TagRepository
import org.json.JSONObject
import timber.log.Timber

class PrefillInvalidator(
        private val configInteractor: ConfigFacade,
        private val papersModel: PapersRepository,
        private val tagModel: TagRepository,
        private val getGarvaVioUseCase: KindIdResolver,
        private val createPrefillTagsUseCase: TagsFromFormBuilder,
        private val autoTagsInteractor: PrefillTagSaver,
        private val tagInteractor: Lazy<TagInteractor>,
        private val saveDocumentUseCase: PaperTagsSaver
) {

    fun invalidate() {
        val smartForms = configInteractor.kindsById
        tagModel.deleteAllTags()
        val papers = papersModel.allPapers.filterNot {
            DocumentTypes.cardAndProfileTypes.contains(it.kindId)
        }
        for (paper in papers) {
            try {
                // A kindId missing from kindsById makes !! throw. The catch logs it and the loop
                // moves on to the next paper.
                val form = smartForms[paper.kindId]!!
                if (form.autofill.isNullOrEmpty()) {
                    continue
                }
                val labels = mutableListOf<Tag>()
                // Labels without a "name" are skipped. A name with a stored "user" tag reuses its
                // first match; otherwise a bare Tag is built from the name.
                JSONObject(paper.json).optJSONArray("labels")?.let { labelsJson ->
                    for (i in 0 until labelsJson.length()) {
                        val label = labelsJson.getJSONObject(i)
                        label.optString("name", null)?.let { labelName ->
                            val tag = tagModel.findTagsByNameAndType(labelName, "user").firstOrNull()
                                    ?: Tag(labelName)
                            labels += tag
                        }
                    }
                }
                val fieldValues = GarvaVioFieldValues(
                        garvaVioJson = getGarvaVioUseCase.resolveKindName(paper.kindId),
                        json = paper.json,
                        kindId = paper.kindId
                )
                val autoTags = createPrefillTagsUseCase.createTags(form, fieldValues)
                val autoTagTasks = autoTagsInteractor.createPrefillTasks(paper.uid, form.country, autoTags, null, fieldValues)
                labels += autoTags
                saveDocumentUseCase.saveTags(paper, labels)
                // Each task save blocks until it completes, and runs only after saveTags has
                // returned.
                autoTagTasks.forEach { autoTagsInteractor.saveTask(it).blockingAwait() }
            } catch (e: Exception) {
                Timber.d(e, "Failed to invalidate prefill for paper: ${paper.uid} with kindId: ${paper.kindId}")
            }
        }
        // Runs once after the loop, even if some papers failed.
        tagInteractor.get().addMatchingPersonTags()

    }
}
