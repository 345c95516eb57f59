/*
 * Keeps local papers in step with the server and reports the outcome of each step.
 * fetchRemoteChanges pulls remote papers and deletion ids, and keeps the server time in memory
 * until restoreSyncTime saves it. The per-paper calls (syncPaper, downloadPaper, pushPaper) talk
 * to PaperSyncApi and store the result through mergePapers or saveLocalPaper. A SyncFatalException
 * is rethrown to the caller. PathNotFoundException goes to per-paper error counters in
 * handlePathNotFound. Any other failure is logged and the method returns null or nothing.
 */
package me.gardavia.domain.sync

import java.text.SimpleDateFormat
import java.util.Locale
import me.gardavia.accounts.AccountRepository
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.bankcard.BankCard
import me.gardavia.c.garvavio.GarvaVioProcessor
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.di2.PaperHolder
import me.gardavia.domain.auth.SessionManager
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.isEmpty
import me.gardavia.importer.ImportedInsurancesMigration
import me.gardavia.orders.Preferences
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.prices.OfferManager
import me.gardavia.repository.backend.network.PathNotFoundException
import me.gardavia.repository.backend.network.SyncFatalException
import me.gardavia.repository.backend.network.UploadItemException
import me.gardavia.widget.WidgetPresenter
import org.json.JSONObject

class PaperSyncManager(
        private val syncApiInteractor: PaperSyncApi,
        private val papersModel: PapersRepository,
        private val accountsInteractor: AccountRepository,
        private val preferences: Preferences,
        private val rxPreferencesFactory: RxPreferencesHolder,
        private val suggestInteractor: GarvaVioProcessor,
        private val widgetInteractor: WidgetPresenter,
        private val sessionInteractor: SessionManager,
        private val offersInteractor: OfferManager,
        private val syncInsurancesAttributesUseCase: ImportedInsurancesMigration) {

    companion object

    /**
     * Server time from the last fully parsed fetch, in epoch millis. 0 means there is none yet,
     * and restoreSyncTime then writes nothing.
     */
    private var lastSyncTime = 0L

    /**
     * The Z pattern expects a numeric offset such as +0000 at the end of the server's time string.
     */
    private val responseTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

    private fun syncInsurances() {
        try {
            syncInsurancesAttributesUseCase.migrate()
        } catch (e: Exception) {
            timber.log.Timber.e(e,"Sync imported insurances failed")
        }
    }

    private fun syncOffersCounts() {
        try {
            offersInteractor.refreshUsageCounters()
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Sync offers counts failed")
        }
    }

    private fun syncWidgetCounts() {
        try {
            widgetInteractor.refreshStats(papersModel)
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Sync widget counts failed")
        }
    }

    /**
     * Reads the stored time through get().toLong(), so it shows the last value restoreSyncTime
     * persisted, not the in-memory lastSyncTime.
     */
    fun getRemoteSyncTime(): Long = rxPreferencesFactory.lastSyncPreference.get().toLong()

    fun getLocalPapers(): List<Paper> = papersModel.allPapersWithBlobs

    /**
     * The preference defaults to true, so every install counts as a first sync until
     * markFirstSyncDone has run.
     */
    fun isFirstSync() = preferences.getBoolean("key_first_sync", true)

    /**
     * Each raw paper is sent in restore mode with an empty SyncData. syncPaper absorbs per-paper
     * failures, so only a SyncFatalException stops the loop part way through.
     */
    fun resyncAllPapers() {
        papersModel.allPapersRaw.forEach { paper ->
            syncPaper(paper, SyncData(), true)
        }
    }

    /**
     * Each helper catches and logs its own exception, so a failure in the widget step still lets
     * the offers and insurance steps run.
     */
    fun syncAuxiliaryData() {
        syncWidgetCounts()
        syncOffersCounts()
        syncInsurances()
    }

    fun markFirstSyncDone() {
        preferences.putBoolean("key_first_sync", false)
        widgetInteractor.requestRefresh()
    }

    fun restoreSyncTime() {
        // Must run after fetchRemoteChanges. A fetch that failed left the field at 0, so the
        // stored sync time is left unchanged.
        if (lastSyncTime != 0L) {
            rxPreferencesFactory.lastSyncPreference.set(lastSyncTime)
        }
    }

    private fun normalizeNumber(paperJson: JSONObject) {
        paperJson.put("number", BankCard.FACTORY.removeSpaces(paperJson.optString("number", null)))
    }

    private fun stripPaper(paper: Paper): Paper {
        // Clears the server identity and the remote and hidden flags and resets the error data, so
        // the paper is saved as if it had never been on the server.
        return paper.copy(paperId = null,
                serverTimestamp = null,
                isRemoteDeleted = false,
                isHidden = false,
                syncErrorData = Paper.SyncErrorData())
    }

    fun saveLocalPaper(paper: Paper) {
        try {
            // Profiles go to the accounts repository. Card kinds have their JSON normalised before
            // saving, and every other kind is saved unchanged.
            when (paper.kindId) {
                "UserProfiles" -> {
                    accountsInteractor.updatePaper(paper)
                }
                in DocumentTypes.cardTypes -> {
                    papersModel.savePaper(normalizePaperJson(paper))
                }
                else -> {
                    papersModel.savePaper(paper)
                }
            }
        } catch (e: Exception) {
            // A failed save is only logged. The form-fill step below still runs for the same
            // paper.
            timber.log.Timber.e(e)
        }
        if (paper.kindId in DocumentTypes.requisitesTypes || paper.tab == "documents") {
            suggestInteractor.fillForm(paper)
        }
    }

    private fun normalizePaperJson(paper: Paper): Paper {
        val paperJson = JSONObject(paper.json)
        normalizeValidThru(paperJson)
        normalizeNumber(paperJson)
        // blobs is assigned again on the copy so the saved paper keeps the original's blobs.
        return paper.copy(json = paperJson.toString()).apply { blobs = paper.blobs }
    }

    fun markPaperDeleted(paper: Paper) {
        // Stamps the current local time as serverTimestamp and sets both deleted flags in one
        // save.
        papersModel.savePaper(paper.copy(isDeleted = true,
                serverTimestamp = System.currentTimeMillis(),
                isRemoteDeleted = true))
    }

    fun mergeRemotePaper(remotePaper: Paper, localPaper: Paper, mergeCredentials: Boolean) {
        // Keeps the local uid, so the save updates the existing row. Remote credentials replace
        // local ones only when mergeCredentials is set and the remote optionalJson is non-empty.
        // Otherwise the local optionalJson is kept.
        val merged = remotePaper.copy(uid = localPaper.uid,
                optionalJson = if (mergeCredentials && !JSONObject(remotePaper.optionalJson).isEmpty())
                    remotePaper.optionalJson else localPaper.optionalJson,
                isModified = false,
                isDeleted = false)
        saveLocalPaper(merged)
    }

    /**
     * putOpt skips null values, so the result holds only whichever of cvc and pin are present, for
     * example {"cvc":"…"} when there is no pin.
     */
    private fun JSONObject.extractSecrets() = JSONObject().putOpt("cvc", opt("cvc")).putOpt("pin", opt("pin")).toString()

    private fun normalizeValidThru(paperJson: JSONObject) {
        // A missing validThru becomes an empty object. opt("month") then returns null, whose text
        // "null" fails toInt, so the catch stores an empty object.
        var validThruJson = paperJson.optJSONObject("validThru")?: JSONObject()
        // Only unversioned data is converted. Once "version" is set, later saves leave the object
        // untouched.
        if (validThruJson.optString("version").isNullOrBlank()) {
            try {
                val month = validThruJson.opt("month")
                // A string month is kept as its number, while a numeric month is shifted up by
                // one. For example "4" stays 4, but 4 becomes 5.
                validThruJson.put("month", if (month is String) month.toInt() else (month.toString().toInt() + 1))
                validThruJson.put("year", validThruJson.opt("year").toString().toInt())
                validThruJson.put("version", "5.0.0")
            } catch (ignore: Exception) {
                validThruJson = JSONObject()
            }
        }
        paperJson.put("validThru", validThruJson)
    }

    fun fetchRemoteChanges(lastRemoteSyncTime: Long?): Pair<List<Paper>, List<String>> {
        // Cleared before the network call, so a fetch or parse that throws leaves no stale time
        // for restoreSyncTime to persist.
        lastSyncTime = 0L
        val (response, time) = syncApiInteractor.fetchPrefill(lastRemoteSyncTime)

        // Remote papers have cvc and pin copied into optionalJson. Deletions are flattened into a
        // plain list of ids from every group in the map.
        val remotePapers = response.papers!!
                .collectPapers().extractSecrets()

        val deletedPapers = response.deleted!!.values
                .flatMap { it.map { it.id } }

        // Set only after the papers and deletions were read and the time parsed without error.
        lastSyncTime = responseTimeFormatter.parse(time).time
        return Pair(remotePapers, deletedPapers)
    }

    fun downloadPaper(paper: Paper, syncDataHolder: SyncData): Paper? {
        return try {
            // On success the local paper keeps its content and takes the server's id, timestamp
            // and status through mergePapers.
            syncApiInteractor.updatePaper(paper).paper!!.let { mergePapers(paper, it) }
        } catch (e: Exception) {
            when (e) {
                is SyncFatalException -> throw e
                is PathNotFoundException -> handlePathNotFound(paper, syncDataHolder, e)
                is UploadItemException -> papersModel.deletePapers(paper.uid)
            }
            timber.log.Timber.e(e)
            null
        }
    }

    private fun Map<String, Array<PaperHolder>>.collectPapers() = values
            .flatMap {
                it.mapNotNull { it.paper }
            }

    fun syncPaper(paper: Paper, syncDataHolder: SyncData = SyncData(), isRestoring: Boolean = false): Paper? {
        return try {
            val newPaper = syncApiInteractor.createOrRestorePaper(paper, isRestoring)
            // A restored paper has its remote-deleted flag cleared. When the server returns no
            // paper, the local paper is merged with itself, which clears isModified and saves it.
            val paperToSync = if (isRestoring) paper.copy(isRemoteDeleted = false).apply { blobs = paper.blobs } else paper
            mergePapers(paperToSync, newPaper.paper?:paperToSync)
        } catch (e: Exception) {
            when (e) {
                is SyncFatalException -> throw e
                is UploadItemException -> papersModel.deletePapers(paper.uid)
                is PathNotFoundException -> if (isRestoring) {
                    // Counts 0 and 1 go to the counter helper. From 2 on, the paper is stripped so
                    // a later sync can create it again from scratch.
                    if (paper.syncErrorData.restoreErrorCount >= 2) {
                        papersModel.savePaper(stripPaper(paper))
                    } else {
                        incrementPaperCounter(papersModel, paper)
                    }
                } else {
                    // With the default empty SyncData, handlePathNotFound finds no remote match,
                    // so at the error limit a paperId path error ends in markSynced.
                    handlePathNotFound(paper, syncDataHolder, e)
                }
            }
            timber.log.Timber.e(e)
            null
        }
    }

    fun pushPaper(paper: Paper, syncDataHolder: SyncData) {
        try {
            // The server delete comes first. The local row is changed only after it succeeds, and
            // otherwise stays unchanged for a later retry.
            syncApiInteractor.deletePaper(paper)
            val paperToKeep = paper.copy(isModified = false,
                    serverTimestamp = System.currentTimeMillis(),
                    isRemoteDeleted = true)
            // Hidden papers are dropped locally, while visible ones are kept with the
            // remote-deleted flag.
            if (paperToKeep.isHidden) {
                papersModel.removePaper(paperToKeep)
            } else {
                papersModel.savePaper(paperToKeep)
            }
        } catch (e: Exception) {
            when (e) {
                is SyncFatalException -> throw e
                is PathNotFoundException -> handlePathNotFound(paper, syncDataHolder, e)
            }
            timber.log.Timber.e(e)
        }
    }

    private fun mergePapers(oldPaper: Paper, newPaper: Paper): Paper {
        // serverTimestamp and status always come from the server paper, even when it returns null
        // for them. paperId falls back to the local value.
        return oldPaper.copy(isModified = false,
                paperId = newPaper.paperId ?: oldPaper.paperId,
                serverTimestamp = newPaper.serverTimestamp,
                status = newPaper.status).apply { blobs = oldPaper.blobs }.also { papersModel.savePaper(it) }
    }

    private fun handlePathNotFound(newPaper: Paper, syncData: SyncData, e: PathNotFoundException) {
        // Below two access errors the path is only recorded. At two or more, a paperId error
        // either resets the entry, when the server still lists that id, or marks it synced. Any
        // other path is logged with the paper kind.
        if (newPaper.syncErrorData.accessErrorCount >= 2) {
            if (e.path == "paperId") {
                if (syncData.remotePapers.any { it.paperId == newPaper.paperId }) {
                    resetPaperEntry(papersModel, newPaper)
                } else {
                    papersModel.markSynced(newPaper)
                }
            } else {
                logPathNotFound(sessionInteractor, newPaper.kindId)
            }
        } else {
            addPaperEntry(papersModel, newPaper, e.path)
        }
    }

    private fun List<Paper>.extractSecrets(): List<Paper> = map {
        val paperJson = JSONObject(it.json)
        // The secrets are copied into optionalJson. The main json is reserialised from the same
        // object.
        val optionalJson = paperJson.extractSecrets()
        it.copy(json = paperJson.toString(), optionalJson = optionalJson).apply { blobs = it.blobs }
    }

}
