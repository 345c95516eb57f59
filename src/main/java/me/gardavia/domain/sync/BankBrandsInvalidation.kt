package me.gardavia.domain.sync

import io.reactivex.functions.Function
import java.io.IOException
import me.gardavia.core.brands.Brand
import org.json.JSONException

/**
 * Hands the brand list and the orchestrator to invalidateBankPapers; IO or JSON failures propagate
 * to the caller.
 */
internal class BankBrandsInvalidation(private val job: SyncJob) : Function<List<Brand>, io.reactivex.Completable> {

    @Throws(IOException::class, JSONException::class)
    override fun apply(brands: List<Brand>): io.reactivex.Completable {
        return job.owner.invalidateBankPapers.invalidate(brands, job.owner)
    }

}
