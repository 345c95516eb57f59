/*
 * Runs one full sync pass in a fixed order. It starts with migrations and a resync, then builds
 * and applies a plan from the local papers. Pin migration and several follow-up tasks come next,
 * then blob sync using that same plan, notifications and auxiliary data. A failure in a step
 * outside a try block ends the run. Prefill tags, keywords, bank brands and insurances are each
 * caught and logged, so the later steps still run.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Action
import timber.log.Timber
import org.json.JSONException

internal class SyncJob(internal val owner: SyncOrchestrator) : Action {
    @Throws(JSONException::class)
    override fun run() {
        owner.migration.migrateImageOrientations()
        owner.syncData.resyncAllPapers()

        val prefetchedPapers = owner.syncData.getLocalPapers()
        // The same plan is passed to syncBlobs further down.
        val syncPlan = owner.fetchAndBuildPlan(prefetchedPapers)
        owner.applySyncPlan(syncPlan)

        owner.migratePin.migratePins()

        try {
            owner.invalidatePrefillTags.invalidate()
        } catch (e: Exception) { Timber.e(e, "Invalidate prefill error") }

        try {
            owner.searchDocuments.createKeywordsIfNeeded()
        } catch (e: Exception) { Timber.e(e, "Create paper keywords error") }

        owner.syncBlobs.syncBlobs(syncPlan)

        try {
            // Uses only the first emission and blocks until its invalidation completes.
            owner.brandsModel.getPapersWithBrands(false)
                .take(1L)
                .flatMapCompletable(BankBrandsInvalidation(this))
                .blockingAwait()
        } catch (e: Exception) { Timber.e(e, "Invalidate bank brands error") }

        try {
            owner.syncInsurances.importInsurances()
        } catch (e: Exception) { Timber.w("Insurance sync failed ${e.message}") }

        owner.notificationJobs.scheduleNotifications()

        owner.migration.migrateUseCount()
        owner.syncData.syncAuxiliaryData()
    }
}
