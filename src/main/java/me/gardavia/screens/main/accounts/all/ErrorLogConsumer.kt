package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import o.a.b_2

class ErrorLogConsumer : Consumer<Throwable> {

	/**
	 * Every error goes to b_2.b; nothing is rethrown.
	 */
	override fun accept(e: Throwable) {
		b_2.b(e)
	}
}
