package me.gardavia.repository.notifications

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import me.gardavia.App

/**
 * Запускает задания уведомлений, запланированные через FirebaseJobDispatcher.
 */
class NotificationJobService : JobService() {
    private val notificationInteractor: NotificationJobsInteractor by lazy(mode = LazyThreadSafetyMode.NONE) {
        App[baseContext].component.notificationJobsInteractor
    }


    /**
     * Job started when the time of notification has come.
     *
     * @return True if some background work is in progress, otherwise False
     */
    override fun onStartJob(params: JobParameters): Boolean {
        // Returns true while the stored record is deleted in the background. jobFinished is called
        // with no reschedule once that deletion succeeds or fails.
        return notificationInteractor.handleJob(params.extras) {
            jobFinished(params, false)
        }
    }

    /**
     * false means a job stopped early is not retried.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }
}
