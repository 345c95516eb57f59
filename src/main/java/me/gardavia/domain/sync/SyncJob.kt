package me.gardavia.domain.sync

import io.reactivex.functions.Action
import timber.log.Timber
import org.json.JSONException

internal class SyncJob(internal val owner: SyncOrchestrator) : Action {
    @Throws(JSONException::class)
    override fun run() {
        // Migration begin/end and sync start/finish bracket the run; an exception thrown before
        // the end skips both closing calls.
        owner.migration.begin()
        owner.syncData.startSync()

        val prefetchedPapers = owner.syncData.loadPapers()
        val syncPlan = owner.buildSyncPlan(prefetchedPapers)
        owner.applySyncPlan(syncPlan)

        owner.migratePin.migrate()

        // Each guarded step logs its failure and continues, so none of them aborts the sync.
        try {
            owner.invalidatePrefillTags.invalidate()
        } catch (e: Exception) { Timber.e(e, "Invalidate prefill error") }

        try {
            owner.searchDocuments.createKeywords()
        } catch (e: Exception) { Timber.e(e, "Create paper keywords error") }

        // Blob sync works from the same plan that was applied above.
        owner.syncBlobs.sync(syncPlan)

        try {
            owner.brandsModel.observeBrands(false)
                .c(1L)
                .d(BankBrandsInvalidation(this))
                .b()
        } catch (e: Exception) { Timber.e(e, "Invalidate bank brands error") }

        try {
            owner.syncInsurances.sync()
        } catch (e: Exception) { Timber.w("Insurance sync failed ${e.message}") }

        owner.notificationJobs.schedule()

        owner.migration.end()
        owner.syncData.finishSync()
    }
}
