package me.gardavia.repository.notifications

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Stateless error consumer: it hands the error text to b_2.b and never rethrows.
 */
object RescheduleErrorHandler : Consumer<Throwable> {

	override fun accept(error: Throwable) {
		b_2.b("Reschedule Jobs Reboot error = $error")
	}
}
