package me.gardavia.repository.notifications

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Stateless error consumer: it hands the error text to Timber.e and never rethrows.
 */
object RescheduleErrorHandler : Consumer<Throwable> {

	override fun accept(error: Throwable) {
		Timber.e("Reschedule Jobs Reboot error = $error")
	}
}
