/*
 * Maps needAuthorize's result for finishSignal. True waits on the provider's inherited
 * authorization flow, and false completes immediately.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SignOutWhenNeededFunction<T, R>(internal val provider: GoogleDriveProvider) :
    Function<Boolean, CompletableSource> {

    override fun apply(isNeed: Boolean): CompletableSource =
        if (isNeed) provider.awaitAuthorization() else Completable.complete()
}
