package me.gardavia.domain.sync

import io.reactivex.functions.Function
import java.io.IOException
import me.gardavia.currency.PaperWithBrand
import org.json.JSONException

/**
 * Hands the papers with their brands and the orchestrator to invalidateBankPapers; IO or JSON failures propagate
 * to the caller.
 */
internal class BankBrandsInvalidation(private val job: SyncJob) : Function<List<PaperWithBrand>, io.reactivex.Completable> {

    @Throws(IOException::class, JSONException::class)
    override fun apply(brands: List<PaperWithBrand>): io.reactivex.Completable {
        return job.owner.invalidateBankPapers.syncPapersWithBrands(brands, job.owner)
    }

}
