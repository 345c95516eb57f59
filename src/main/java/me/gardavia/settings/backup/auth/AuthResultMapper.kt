/*
 * Converts an auth outcome into a Completable: success completes, cancellation fails with
 * BackupCancelledException, and anything else fails with the carried error.
 */
package me.gardavia.settings.backup.auth

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import me.gardavia.domain.settings.backup.BackupCancelledException
import me.gardavia.settings.backup.auth.AuthBackupProvider.AuthResult

internal class AuthResultMapper : Function<AuthResult, CompletableSource> {

	companion object {
		val instance = AuthResultMapper()
	}

	override fun apply(result: AuthResult): CompletableSource {
		// Success is checked first, so a result flagged both successful and cancelled still
		// completes.
		return when {
			result.success -> Completable.complete()
			result.cancelled -> Completable.error(BackupCancelledException())
			else -> Completable.error(result.error)
		}
	}
}
