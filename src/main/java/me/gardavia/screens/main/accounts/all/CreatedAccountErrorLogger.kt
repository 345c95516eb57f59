/*
 * Logs, through Timber, any error from the review-prompt check after an account is created.
 */
package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import timber.log.Timber

class CreatedAccountErrorLogger : Consumer<Throwable> {

	override fun accept(e: Throwable) {
		Timber.e(e)
	}
}
