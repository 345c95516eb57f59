/*
 * Loads a paper together with its old fields and its form. It saves the paper back after passing
 * each old field's path to removeKey on its JSON, marks it modified and starts a sync.
 */
package me.gardavia.documents

import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentForm
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.di2.OldDataCache
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.helpers.removeKey
import org.json.JSONObject

class OldFieldsMerger(
        private val papersModel: PapersRepository,
        private val oldDataRepository: OldDataCache,
        private val configInteractor: ConfigFacade,
        private val synchronizer: SyncOrchestrator
) {

    fun loadPaperWithOldFields(uid: String): PaperWithOldFields {
        val paper = papersModel.getPaper(uid)
        // Throws IllegalStateException when the paper's kind id has no entry in kindsById.
        val kind = configInteractor.kindsById[paper.kindId] as DocumentForm? ?: throw IllegalStateException("Form not found")
        val paperOldFields = paper.extractProperties(oldDataRepository.getOldFields(paper.kindId))
        return PaperWithOldFields(paper, paperOldFields, kind)
    }

    fun savePaperWithOldFields(paperWithOldFields: PaperWithOldFields) {
        val json = mergeOldFields(paperWithOldFields.paper.json, paperWithOldFields.paperOldFields)
        // The paper is saved before startSync is called, so the stored copy already holds the new
        // JSON when the sync starts.
        val newPaper = paperWithOldFields.paper.copy(json = json, isModified = true)
        papersModel.savePaper(newPaper)
        synchronizer.startSync()
    }

    private fun mergeOldFields(json: String, oldFields: List<OldField>): String {
        val jsonObject = JSONObject(json)
        // An empty list leaves the JSON unchanged apart from being serialised again.
        oldFields.forEach { removeKey(jsonObject, it.path) }
        return jsonObject.toString()
    }
}
