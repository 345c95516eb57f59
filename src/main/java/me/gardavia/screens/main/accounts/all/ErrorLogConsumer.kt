package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import timber.log.Timber

class ErrorLogConsumer : Consumer<Throwable> {

	/**
	 * Every error goes to Timber.e; nothing is rethrown.
	 */
	override fun accept(e: Throwable) {
		Timber.e(e)
	}
}
