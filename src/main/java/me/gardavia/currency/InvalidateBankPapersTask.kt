/*
 * Deletes the loyalty programs repository's cached config, reached through the mapper, as one step
 * of the sync chain.
 */
package me.gardavia.currency

import java.util.concurrent.Callable

internal class InvalidateBankPapersTask(private val mapper: SyncBankPapersMapper) : Callable<Unit> {
    override fun call() = invalidate()

    fun invalidate() {
        mapper.repository.loyaltyProgramsInteractor.deleteCachedConfig()
    }

}
