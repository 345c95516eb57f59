/*
 * Writes prefill values into the stored JSON of papers. The two update methods fetch
 * PrefilledField records from TagRepository, either for a set of tags or for the tags of one
 * paper. fillFromFields then narrows them to one paper's field-to-value map, and fillDocuments
 * loads the papers, rebuilds their JSON through fillPaperJson and saves them. Every repository
 * read blocks, so the work runs on the subscribing thread unless it is scheduled elsewhere.
 */
package me.gardavia.documents

import io.reactivex.Completable
import me.gardavia.domain.papers.Paper
import me.gardavia.formsync.KindIdResolver
import me.gardavia.helpers.putNested
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.prefill.PrefilledField
import me.gardavia.repository.local.documents.DocumentAddress
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.tags.TagRepository
import org.json.JSONException
import org.json.JSONObject

class PaperFiller(
    private val papersModel: PapersRepository,
    private val getGarvaVioUseCase: KindIdResolver,
    private val tagsModel: TagRepository
) {
    /**
     * Refills every paper named in the prefill fields of the given tags with the values of the
     * fields that name it. Deferred until subscription.
     */
    fun updatePapersDocumentContent(tagUids: List<String>): Completable = Completable.fromAction {
        val fields = tagsModel.observeFieldsByUids(tagUids).blockingGet()
        // distinct saves each paper once even when several fields name it; each call gets the
        // whole list and filters it itself.
        fields.flatMap { it.papersIds }.distinct().forEach { fillFromFields(it, fields) }
    }

    /**
     * Refills the paper with the prefill values that its tags hold for it. Deferred until
     * subscription.
     */
    fun updatePaperDocumentContent(paperUid: String): Completable = Completable.fromAction {
        // Only the first emission is used; a stream that completes empty yields no tags, and so no
        // fields.
        val tagUids = tagsModel.observeTagsForPaper(paperUid).blockingFirst(emptyList()).map { it.uid }
        fillFromFields(paperUid, tagsModel.observeFieldsByUids(tagUids).blockingGet())
    }

    private fun fillFromFields(paperUid: String, fields: List<PrefilledField>) {
        // When two fields share a name, associate keeps the later one: [(name, A), (name, B)]
        // gives {name=B}.
        fillDocuments(listOf(paperUid), fields.filter { paperUid in it.papersIds }.associate { it.field to it.value })
    }

    @Throws(JSONException::class)
    fun fillDocuments(docIds: List<String>, data: Map<String, String>) {
        // Only the first emission is taken; an empty stream means nothing is saved.
        val papers = papersModel.observeAllByUids(docIds).blockingFirst(listOf())
        if (papers.isNotEmpty()) {
            papersModel.savePapers(papers.map {
                // copy replaces only json and keeps every other property of the paper.
                it.copy(json = fillPaperJson(it, data))
            })
        }
    }

    @Throws(JSONException::class)
    private fun fillPaperJson(paper: Paper, fields: Map<String, String>): String {
        // Throws JSONException when the stored json is not a JSON object, which propagates out of
        // fillDocuments.
        val json = JSONObject(paper.json)
        val paperName = getGarvaVioUseCase.resolveKindName(paper.kindId)
        val doc = GarvaVioDocument(paperName, paper.kindId)
        val autofillFields = doc.smartFields.filter { it.isAutofillEnabled }

        // ставим в подходящие места на бумаге (json) то, что получили в fields
        val representations = mutableMapOf<String?, Any?>()
        for ((key, value) in fields) {
            // Only the first matching autofill-enabled field is used; keys with no match are
            // skipped entirely.
            val matchedField = autofillFields.firstOrNull { it.matchesField(key) }
            if (matchedField != null) {
                matchedField.putRepresentation(key, value, representations)
                // For this key the value itself must be JSON object text, placed whole at the path
                // DocumentAddress finds; if no path is found, nothing is written.
                if (key == "registration_human_readable") {
                    val path = DocumentAddress(json, doc.smartFields).getPath()
                    if (path != null) {
                        putNested(json, path.split('.'),
                                JSONObject(value))
                    }
                } else {
                    // Writes the representation that putRepresentation just stored under this
                    // field's identifier.
                    matchedField.writeValue(representations[matchedField.identifier], json)
                }

                // заполним транслиты
                for (field in doc.smartFields) {
                    if (field.autofill == key && !field.translitTarget.isNullOrEmpty()) {
                        val otherField = doc.smartFields.firstOrNull { it.identifier == field.translitTarget }
                        if (otherField != null) {
                            // The source is the matched field's representation, or an empty string
                            // when none is stored.
                            val src = representations[matchedField.identifier]?.toString() ?: ""
                            val dst = CyrillicTransliterator.transliterate(src)
                            otherField.writeValue(dst, json)
                        }
                    }
                }
            }
        }

        // Serialized once, after every key has been applied.
        return json.toString()
    }
}
