package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import o.a.b_2

class ErrorLogConsumerB : Consumer<Throwable> {

	/**
	 * Same handling as ErrorLogConsumer, used for the created-account result.
	 */
	override fun accept(e: Throwable) {
		b_2.b(e)
	}
}
