/*
 * Coordinates one paper synchronization run at a time. startSync, gated by the authorized-zone
 * preference, records whether this is the first sync, notifies the state store and runs SyncJob on
 * the IO scheduler. The resulting Disposable is kept in syncSubscription as a single-run guard,
 * which completion, failure and stopSync clear. fetchAndBuildPlan chooses between a full and an
 * incremental remote fetch and packs the result into SyncData. applySyncPlan then sorts papers
 * through numbered cases that save, push, download or delete papers and queue blob work. Conflicts
 * on locally modified papers may go to SyncController.requestSync, whose callback applies the
 * chosen side.
 */
package me.gardavia.domain.sync

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.gardavia.core.DataMigrator
import me.gardavia.currency.PaperBrandSyncer
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentForm
import me.gardavia.prefill.PrefillInvalidator
import me.gardavia.importer.InsuranceImporter
import me.gardavia.injection.upload.PinMigrator
import me.gardavia.papers.PapersInteractor
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.data.paper.AuthorizedZonePreference
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.services.factory.AppSettingsStore
import me.gardavia.domain.papers.Paper
import me.gardavia.repository.notifications.NotificationJobsInteractor
import me.gardavia.screens.common.RxTransformers
import java.util.concurrent.TimeUnit

class SyncOrchestrator(
        internal val syncData: PaperSyncManager,
        internal val syncBlobs: Synchronizer,
        private val syncDialog: SyncController,
        internal val invalidatePrefillTags: PrefillInvalidator,
        internal val invalidateBankPapers: PaperBrandSyncer,
        internal val brandsModel: PaperRepository,
        private val syncState: SyncStateStore,
        internal val notificationJobs: NotificationJobsInteractor,
        internal val searchDocuments: PapersInteractor,
        private val configuration: ConfigFacade,
        internal val migratePin: PinMigrator,
        internal val migration: DataMigrator,
        internal val syncInsurances: InsuranceImporter,
        private val settingsRepository: AppSettingsStore,
        rxPreferencesFactory: RxPreferencesHolder
) {

    /**
     * Non-null while a run is active; startSync returns early while it is set, and stopSync,
     * resetSyncState and handleSyncFailure set it back to null.
     */
    private var syncSubscription: Disposable? = null
    /**
     * Taken from isFirstSync at each start; it decides the side used for unmodified papers and
     * lets a modified, undeleted local paper win without a dialog.
     */
    private var preferLocal: Boolean = false

    private val loadingIndicator = RxTransformers()

    /**
     * When this preference reads false, startSync does nothing and no state is notified.
     */
    private val syncEnabledPreference: AuthorizedZonePreference =
            rxPreferencesFactory.authorizedZonePreference

    /**
     * Null asks for a full fetch; otherwise it is the incremental start time, moved back by
     * secondInterval seconds.
     */
    private val lastSyncMillis: Long?
        get() {
            val lastSynced = syncData.getRemoteSyncTime()
            val maxGap = TimeUnit.SECONDS.toMillis(configuration.firstInterval.toLong())
            // A zero time means no remote sync was recorded. Example: with firstInterval 3600,
            // maxGap is 3,600,000 ms, so a sync 4,000,000 ms old gives null.
            val needRefresh = lastSynced == 0L || System.currentTimeMillis() - lastSynced > maxGap
            return if (needRefresh) {
                null
            } else {
                // Example: lastSynced 1,000,000 with secondInterval 60 gives 940,000, so changes
                // stamped up to a minute before the recorded sync are fetched again.
                lastSynced - TimeUnit.SECONDS.toMillis(configuration.secondInterval.toLong())
            }
        }

    /**
     * True when any local paper, or any blob of any local paper, has an accessErrorCount of 2 or
     * more; fetchAndBuildPlan then drops the incremental time and fetches in full.
     */
    private fun needsPaperRefresh(): Boolean {
        val papers = syncData.getLocalPapers()
        return papers.any { it.syncErrorData.accessErrorCount >= 2 } ||
                papers.flatMap(Paper::blobs).any { it.syncErrorData.accessErrorCount >= 2 }
    }

    /**
     * Observe sync state
     */
    fun observeState() = syncState.observeState()

    /**
     * Reset state of sync manager
     */
    internal fun resetSyncState() {
        // Runs after a successful run; calls markFirstSyncDone and clears the subscription, letting
        // startSync run again.
        preferLocal = false
        syncSubscription = null
        syncState.reset()
        syncData.markFirstSyncDone()
    }

    /**
     * Manually stop sync process
     */
    fun stopSync() {
        syncBlobs.cancelDownloads()
        syncSubscription?.dispose()
        syncSubscription = null
        // Unlike resetSyncState, markFirstSyncDone is not called here.
        syncState.reset()
    }

    /**
     * For each paper, queues its remote blob downloads and then saves the paper locally; used both
     * for an empty local store and for case 3-A.
     */
    private fun queueRemoteDeletes(diff: List<Paper>) {
        for (paper in diff) {
            syncBlobs.queueRemoteBlobDownloads(paper)
            syncData.saveLocalPaper(paper)
        }
    }

    /**
     * Start data synchronization process
     */
    fun startSync() {
        if (!syncEnabledPreference.get()) {
            return
        }

        // A second call while a run is in progress is ignored instead of starting a parallel job.
        if (syncSubscription != null) {
            return
        }

        // Captured once per run, before the job starts, so every conflict in this run sees the
        // same value.
        preferLocal = syncData.isFirstSync()
        syncState.notifyStarted()

        // The job runs on the IO scheduler; only the completion callbacks move to the main scheduler.
        syncSubscription = Completable
                .fromAction(SyncJob(this))
                .subscribeOn(loadingIndicator.ioScheduler)
                .observeOn(loadingIndicator.mainScheduler)
                .subscribe(SyncCompleteHandler(this), Consumer { handleSyncFailure(it) })
    }

    /**
     * With a null updatedAt, deletedPapers is derived by comparing the full remote list with the
     * local papers; otherwise it is the local diff returned by the fetch.
     */
    internal fun fetchAndBuildPlan(localPapers: List<Paper>): SyncData {
        val updatedAt = if (needsPaperRefresh()) null else lastSyncMillis
        val (remoteDiff, localDiff) = syncData.fetchRemoteChanges(updatedAt)
        val diffList = if (updatedAt == null) {
            collectDeletedIds(remoteDiff, localPapers)
        } else {
            localDiff
        }

        return SyncData(
                localPapers = localPapers,
                remotePapers = remoteDiff,
                deletedPapers = diffList,
                firstSync = settingsRepository.isPinCvvEnabled()
        )
    }

    /**
     * Steps run in a fixed order: 3-A, 3-B, the completed bucket, 3-C, then 4, 5, 7 and 6. Cases
     * 4, 7 and 6 re-read local papers because earlier steps saved changes.
     */
    internal fun applySyncPlan(plan: SyncData) {
        // No local papers - store remote papers as they are
        if (plan.localPapers.isEmpty()) {
            // With nothing stored locally there is nothing to compare, so all other cases are
            // skipped.
            queueRemoteDeletes(plan.remotePapers)
            return
        }

        // Paper settings by kind
        val settings = configuration.kindsById
        val diff = plan.diff
        val localPapersById = plan.localPapersById

        // Case 3-A
        if (diff.queued.isNotEmpty()) {
            handleCaseThreeA(diff.queued)
        }

        // Case 3-B: Paper is modified case
        if (diff.failed.isNotEmpty()) {
            handleCaseThreeB(diff.failed, localPapersById, settings, plan)
        }

        // Case 3-B with the local copy reset before resolving
        for (remotePaper in diff.completed) {
            // The !! expects every completed remote paper to have a local copy and a known kind;
            // otherwise a NullPointerException ends the job.
            val source = localPapersById[remotePaper.paperId]!!
            // Clearing the flags makes handleConflict treat the paper as unmodified, so the side
            // is picked by preferLocal and no dialog is shown.
            val paper = source.copy(isModified = false, isDeleted = false, isRemoteDeleted = false)
            paper.blobs = source.blobs
            syncData.saveLocalPaper(paper)

            val setting = settings[paper.kindId]!!
            handleConflict(setting, paper, remotePaper, plan)
        }

        // Case 3-C: Paper takes the remote status
        if (diff.pending.isNotEmpty()) {
            handleCaseThreeC(diff.pending, localPapersById)
        }

        // Local papers are re-read here because the earlier cases saved papers.
        handleCaseFour(syncData.getLocalPapers(), settings, plan)
        handleCaseFive(plan)
        handleCaseSeven(syncData.getLocalPapers(), plan)
        handleCaseSix(syncData.getLocalPapers(), plan)

        // A final pass over every paper now stored locally, including any whose blob creations
        // were already queued by case 5 or 7.
        for (paper in syncData.getLocalPapers()) {
            syncBlobs.queueBlobCreations(paper)
        }
    }

    /**
     * The error is logged; state is reset without marking the first sync done.
     */
    private fun handleSyncFailure(error: Throwable) {
        timber.log.Timber.e(error)
        preferLocal = false
        syncSubscription = null
        syncState.reset()
    }

    /**
     * The queued bucket is handled like an empty local store: remote blobs are queued for download
     * and the remote paper is saved.
     */
    private fun handleCaseThreeA(diff: List<Paper>) {
        logger("Start case 3-A")
        queueRemoteDeletes(diff)
    }

    /**
     * Remote papers with no local copy, or whose kind is missing from settings, are silently
     * skipped.
     */
    private fun handleCaseThreeB(
            diff: List<Paper>,
            localPapersById: Map<String?, Paper>,
            settings: Map<String, DocumentForm>,
            plan: SyncData
    ) {
        logger("Start case 3-B")
        for (remotePaper in diff) {
            val paper = localPapersById[remotePaper.paperId] ?: continue
            val setting = settings[paper.kindId] ?: continue
            handleConflict(setting, paper, remotePaper, plan)
        }
    }

    /**
     * Decision table. Unmodified: the preferLocal side. Modified, not deleted, first sync: local,
     * with no dialog. Modified, not deleted, later sync: dialog 1. Modified and deleted: dialog 2,
     * resolved by applyConflictChoice.
     */
    private fun handleConflict(setting: DocumentForm, paper: Paper, remotePaper: Paper, plan: SyncData) {
        if (!paper.isModified) {
            // (0-0, 0-1)
            logger("Start case 3-B (0-0,0-1)")
            applyOneZeroCase(preferLocal, paper, remotePaper, plan)
        } else {
            when {
                paper.isDeleted.not() && preferLocal -> {
                    // (1-0) && (first sync)
                    logger("Start case 3-B (1-0)")
                    applyOneZeroCase(true, paper, remotePaper, plan)
                }
                paper.isDeleted.not() && preferLocal.not() -> {
                    // (1-0) && (not first time sync)
                    logger("Start case 3-B (1-0)")
                    syncDialog.requestSync(
                            setting,
                            1,
                            {},
                            { applyOneZeroCase(it, paper, remotePaper, plan) })
                }
                else -> {
                    // (1-1)
                    logger("Start case 3-B (1-1)")
                    syncDialog.requestSync(
                            setting,
                            2,
                            {},
                            { applyConflictChoice(it, paper, remotePaper, plan) })
                }
            }
        }
    }

    /**
     * Local pushes the local paper. Remote merges the remote paper into the local one and plans
     * blob changes by comparing the local and remote blob lists.
     */
    internal fun applyConflictChoice(
            local: Boolean,
            localPaper: Paper,
            remotePaper: Paper,
            plan: SyncData
    ) {
        if (local) {
            logger("Start case 3-B (1-1) Local")
            syncData.pushPaper(localPaper, plan)
        } else {
            logger("Start case 3-B (1-1) Remote")
            syncData.mergeRemotePaper(remotePaper, localPaper, plan.firstSync)
            syncBlobs.planLocalChanges(localPaper, localPaper.blobs, remotePaper.blobs)
        }
    }

    /**
     * Local calls downloadPaper with the local paper and classifies the blobs of the result
     * against the remote blobs. Remote merges exactly like applyConflictChoice.
     */
    internal fun applyOneZeroCase(
            local: Boolean,
            localPaper: Paper,
            remotePaper: Paper,
            plan: SyncData
    ) {
        if (local) {
            logger("Start case 3-B (1-0) Local")
            val result = syncData.downloadPaper(localPaper, plan)
            // A null result leaves nothing to classify, so the blob step is skipped.
            if (result != null) {
                syncBlobs.classifyBlobs(result, result.blobs, remotePaper.blobs)
            }
        } else {
            logger("Start case 3-B (1-0) Remote")
            syncData.mergeRemotePaper(remotePaper, localPaper, plan.firstSync)
            syncBlobs.planLocalChanges(localPaper, localPaper.blobs, remotePaper.blobs)
        }
    }

    /*
    * Case 3-C: local paper takes the status of the remote one
    */
    private fun handleCaseThreeC(diff: List<Paper>, localPapersById: Map<String?, Paper>) {
        logger("Start case 3-C")
        for (remotePaper in diff) {
            val paper = localPapersById[remotePaper.paperId] ?: continue
            // Blob changes are planned before the save; only the status is taken from the remote
            // paper.
            syncBlobs.planAllBlobChanges(paper, paper.blobs, remotePaper.blobs)
            syncData.saveLocalPaper(paper.copy(status = remotePaper.status))
        }
    }

    private fun handleCaseSeven(papers: List<Paper>, plan: SyncData) {
        logger("Start case 7")
        // Runs after cases 4 and 5 on freshly read papers, so it sees modified, undeleted papers
        // that are still left after them.
        val localPapers = papers.filter { it.isModified && !it.isDeleted }
        for (paper in localPapers) {
            val result = syncData.downloadPaper(paper, plan)
            if (result != null) {
                syncBlobs.queueBlobCreations(result)
            }
        }
    }

    /**
     * Handles local papers whose id is in deletedPapers. Modified, undeleted papers go to dialog 3
     * and are skipped if their kind is unknown; all others are marked deleted directly.
     */
    private fun handleCaseFour(papers: List<Paper>, settings: Map<String, DocumentForm>, plan: SyncData) {
        logger("Start case 4")
        val localPapers = papers.filter { plan.deletedPapers.contains(it.paperId) }
        for (paper in localPapers) {
            if (paper.isModified && !paper.isDeleted) {
                if (!paper.isDeleted) {
                    val setting = settings[paper.kindId] ?: continue
                    syncDialog.requestSync(
                            setting,
                            3,
                            {},
                            { value -> resolveDeletedPaper(value, paper, plan) })
                }
            } else {
                syncData.markPaperDeleted(paper)
            }
        }
    }

    // Keeps the locally modified paper or drops it after a remote deletion
    private fun resolveDeletedPaper(local: Boolean, paper: Paper, plan: SyncData) {
        if (local) {
            // Each blob of the result is mapped through BlobResetFunction before its creations are
            // queued, in the same way as case 5.
            val result = syncData.syncPaper(paper, plan)
            if (result != null) {
                result.blobs = result.blobs.asSequence().map(BlobResetFunction).toList()
                syncBlobs.queueBlobCreations(result)
            }
        } else {
            syncData.markPaperDeleted(paper)
        }
    }

    private fun handleCaseFive(plan: SyncData) {
        logger("Start case 5")
        // Uses the plan's snapshot of local papers rather than a fresh read, picking papers that
        // have no remote id and are not deleted.
        val localPapers = plan.localPapers.filter { it.paperId == null && !it.isDeleted }
        for (paper in localPapers) {
            val result = syncData.syncPaper(paper, plan)
            if (result != null) {
                result.blobs = result.blobs.asSequence().map(BlobResetFunction).toList()
                syncBlobs.queueBlobCreations(result)
            }
        }
    }

    /**
     * Example: local ids a, b and a paper with no id, remote diff holding a; the result is b,
     * since papers without an id are never counted.
     */
    private fun collectDeletedIds(diff: List<Paper>, localPapers: List<Paper>) =
            localPapers
                    .filter {
                        val paperId = it.paperId
                        paperId != null && diff.none { diff -> diff.paperId == paperId }
                    }
                    .map { it.paperId!! }

    /**
     * Local deletions not yet removed remotely are pushed; papers without an id are skipped.
     */
    private fun handleCaseSix(papers: List<Paper>, plan: SyncData) {
        papers
                .filter { it.isDeleted && !it.isRemoteDeleted && it.paperId != null }
                .forEach { syncData.pushPaper(it, plan) }
    }

    /**
     * Case progress is logged at warning level.
     */
    private fun logger(message: String) {
        timber.log.Timber.w(message)
    }
}
