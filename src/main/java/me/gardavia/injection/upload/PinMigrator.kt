/*
 * Runs once, guarded by the pin_migrated preference. For each card-type paper, it copies pin from
 * the main JSON into the optional JSON when only the main JSON has it.
 */
package me.gardavia.injection.upload

import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.orders.Preferences
import me.gardavia.papers.dao.PapersRepository
import timber.log.Timber
import org.json.JSONObject

/**
 * Copies the pin of card papers from their json into their optional json, once.
 */
class PinMigrator(
        private val papersModel: PapersRepository,
        private val preferences: Preferences) {

    fun migratePins() {
        val migrated = preferences.getBoolean("pin_migrated", false)
        if (!migrated) {
            papersModel.allPapers.filter {
                DocumentTypes.cardTypes.contains(it.kindId)
            }.forEach { paper ->
                val json = JSONObject(paper.json)
                val optional = JSONObject(paper.optionalJson)
                // An optional pin that is already present is never overwritten.
                if (!optional.has("pin") && json.has("pin")) {
                    papersModel.updatePaperValue(paper.uid, optional.putOpt("pin", json["pin"]).toString())
                }
            }
            // The flag is set only after the loop finishes, so a run that throws is retried on the
            // next call.
            preferences.putBoolean("pin_migrated", true)
            Timber.d("MigratePinUseCase finished")
        }
    }
}
