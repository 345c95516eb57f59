/*
 * Shared stateless Action that logs success when the form-refresh Completable completes, with one
 * instance reused for every call.
 */
package me.gardavia.model

import io.reactivex.functions.Action
import timber.log.Timber

internal class RefreshCompleteAction : Action {
    override fun run() {
        Timber.d("Refresh forms successfully completed.")
    }

    companion object {
        @JvmField
        val instance = RefreshCompleteAction()
    }
}
