/*
 * Runs a one-time pass that converts every stored paper whose kind is outside the card and profile
 * types, and saves each non-null result; a preference flag keeps it from running twice.
 */
package me.gardavia.domain.papers

import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.orders.Preferences
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.legacy.load.PaperConverter
import org.json.JSONException

class InvalidPaperRepairer constructor(
    private val preferences: Preferences,
    private val papersModel: PapersRepository,
    private val invalidPapersConverter: PaperConverter
) {

    @Throws(JSONException::class)
    fun repairInvalidPapers() {
        // The flag defaults to true, so the pass runs until it finishes once; a JSONException from
        // a conversion skips the final flag write, and the next call retries.
        if (!preferences.getBoolean("key_need_repair_invalid_papers", true)) {
            return
        }

        val newPapers = ArrayList<Paper>()
        for (paper in papersModel.allPapers) {
            if (!DocumentTypes.cardAndProfileTypes.contains(paper.kindId)) {
                newPapers.add(paper)
            }
        }

        for (paper in newPapers) {
            invalidPapersConverter.convertPaper(paper)?.run { papersModel.savePaper(this) }
        }

        preferences.putBoolean("key_need_repair_invalid_papers", false)
    }
}
