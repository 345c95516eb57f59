package me.gardavia.screens.common.country

import io.reactivex.functions.Consumer
import o.a.b_2

object ErrorLogger : Consumer<Throwable> {
	/**
	 * Every error from loadCountries goes to b_2.b unchanged.
	 */
	override fun accept(e: Throwable) = b_2.b(e)
}
