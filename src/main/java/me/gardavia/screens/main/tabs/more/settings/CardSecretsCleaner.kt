package me.gardavia.screens.main.tabs.more.settings

import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.papers.dao.PapersRepository
import org.json.JSONObject

/**
 * Класс для добавления или удаления данных CVV и PIN-кода у карт
 *
 */
class CardSecretsCleaner(
        /**
         * Объект синхронизатора
         */
        private val mSynchronizer: SyncOrchestrator,

        /**
         * Модель хранения данных
         */
        private val mPapersModel: PapersRepository
) {
    /**
     * Добавление или удаление данных CVV и PIN-кода у карт
     */
    fun removeCardSecrets(keepSecrets: Boolean) {

        // Only papers whose kindId is in DocumentTypes.cardTypes are touched; others keep their
        // JSON.
        val papers = mPapersModel.allPapers
            .filter { DocumentTypes.cardTypes.contains(it.kindId) }

        // Invalid json or optionalJson makes JSONObject throw, which aborts the call before
        // anything is saved.
        val changedPapers: MutableList<Paper> = papers.map { paper ->
            val optionalJsonObject = JSONObject(paper.optionalJson)
            val jsonObject = JSONObject(paper.json)

            // A missing key yields null here rather than an empty string.
            val cvc = optionalJsonObject.optString("cvc", null)
            val pin = optionalJsonObject.optString("pin", null)

            // In org.json, put with a null value removes the key, so a missing secret is dropped
            // even when keepSecrets is true.
            fun applyValue(key: String, value: String?) {
                if (keepSecrets) {
                    jsonObject.put(key, value)
                } else {
                    jsonObject.remove(key)
                }
            }

            applyValue("cvc", cvc)
            applyValue("pin", pin)

            // A paper already marked modified stays modified even if this pass changed nothing.
            val isModified = paper.isModified || jsonObject.toString() != paper.json

            if (isModified) {
                paper.copy(
                    json = jsonObject.toString(),
                    isModified = isModified
                )
            } else {
                // Unchanged papers map to null and are removed by filterNotNull below.
                null
            }
        }
            .filterNotNull()
            .toMutableList()

        // Если были изменены существующие документы, то синхронизируем изменения
        if (changedPapers.isNotEmpty()) {

            // Сохраняем изменения
            mPapersModel.savePapers(changedPapers)

            // Deleted papers are still saved, but they alone do not start a sync.
            if (changedPapers.any { !it.isDeleted }) {
                // Хотя бы один неудалённый документ - запускаем синхронизацию
                mSynchronizer.startSync()
            }
        }
    }
}
