/*
 * Wraps needAuthorize's result in a Completable that runs SignOutRunnable when subscribed. As
 * startSignal, it signs out only on false.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SignOutIfUnauthorizedFunction<T, R>(internal val provider: GoogleDriveProvider) :
    Function<Boolean, CompletableSource> {

    override fun apply(isNeed: Boolean): Completable {
        return Completable.fromAction(SignOutRunnable(this, isNeed))
    }

}
