package me.gardavia.screens.common.country

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Throwable> {
	/**
	 * Every error from loadCountries is logged unchanged.
	 */
	override fun accept(e: Throwable) = Timber.e(e)
}
