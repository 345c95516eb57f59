/*
 * Adapts a stream of notification-job lists to the interactor, passing each emitted list unchanged
 * to scheduleJobs.
 */
package me.gardavia.repository.notifications

import io.reactivex.functions.Consumer
import me.gardavia.injection.cache.NotificationJob

class JobsListConsumer(private val repository: NotificationJobsInteractor) : Consumer<List<NotificationJob>> {

	override fun accept(jobs: List<NotificationJob>) {
		repository.scheduleJobs(jobs)
	}
}
