/*
 * Lets a provider's sign-in flow post success, cancellation or an error on a serialized subject.
 * awaitAuthResult turns the next posted outcome into a Completable.
 */
package me.gardavia.settings.backup.auth

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import me.gardavia.domain.settings.backup.BackupConfig

abstract class AuthBackupProvider : BackupConfig {

	private val bus = PublishSubject.create<AuthResult>().toSerialized()

	protected fun postError(error: Throwable) {
		bus.onNext(AuthResult(false, false, error))
	}

	protected fun postCancelled() {
		bus.onNext(AuthResult(false, true, null))
	}

	protected fun postSuccess() {
		bus.onNext(AuthResult(true, false, null))
	}

	protected fun awaitAuthResult(): Completable {
		// The subject does not replay, so the caller must subscribe before the result is posted.
		// take(1) ends the wait at the first result.
		return bus.take(1)
				.flatMapCompletable(AuthResultMapper.instance)
	}

	internal class AuthResult(val success: Boolean, val cancelled: Boolean, val error: Throwable?)
}
