/*
 * Consumer that ignores every value, used where only the error path matters.
 */
package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer

class NoOpConsumer : Consumer<Any> {

	override fun accept(o: Any?) {
		// Nothing
	}
}
