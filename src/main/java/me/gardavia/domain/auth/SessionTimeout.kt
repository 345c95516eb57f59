/*
 * Keeps at most one pending timeout on the main looper. restartTimer sets the delay and
 * reschedules, startTimer reschedules with the current delay, and stopTimer cancels. When the
 * delay passes, TimeoutRunnable runs the default action and then posts timeoutAction.
 */
package me.gardavia.domain.auth

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SessionTimeout {
    /**
     * Stays 0 until restartTimer sets it, so startTimer before that posts with no delay;
     * restartTimer(30) posts after 30000 ms.
     */
    private var timeoutSeconds = 0
    internal val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = TimeoutRunnable(this)

    var timeoutAction: () -> Unit = {}
    @Suppress("MemberVisibilityCanBePrivate")
    val defaultTimeoutAction: () -> Unit = {}

    private fun scheduleTimeout() {
        // Removing first replaces any pending timeout instead of adding a second one.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong()))
    }

    fun startTimer() {
        scheduleTimeout()
    }

    fun stopTimer() {
        handler.removeCallbacks(timeoutRunnable)
    }

    fun restartTimer(timeout: Int) {
        timeoutSeconds = timeout
        scheduleTimeout()
    }

    @SuppressLint("CheckResult")
    internal fun runInBackground(action: () -> Unit) {
        Completable
                .fromAction(action)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it) })
    }
}
