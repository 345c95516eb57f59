/*
 * Each startPinging call checks, inside a Single run through RxTransformers, whether the interval
 * has passed; if so it records the time and enqueues a ping, and the subscriber then starts the
 * session timer. The timer starts once the ping is enqueued, not when the server answers.
 */
package me.gardavia.screens.common

import android.annotation.SuppressLint
import android.os.SystemClock
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import me.gardavia.model.ConfigFacade
import me.gardavia.domain.auth.SessionTimeout
import me.gardavia.repository.backend.services.auth.AuthApi
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Pings the server at most once per configured interval and starts the session timer after a ping.
 */
class SessionPinger(
    private val authApi: AuthApi,
    private val sessionTimer: SessionTimeout,
    private val configInteractor: ConfigFacade
) {

    private val disposables = CompositeDisposable()

    /**
     * Read once from syncInterval in seconds, so 30 becomes 30000 ms; later config changes are not
     * seen.
     */
    private val pingIntervalMillis: Long by lazy(LazyThreadSafetyMode.NONE) {
        TimeUnit.SECONDS.toMillis(configInteractor.syncInterval)
    }
    private var lastPingTime: Long = 0
    private val scheduler = RxTransformers()

    @SuppressLint("CheckResult")
    fun startPinging() {
        Single.fromCallable(Callable {
            if (isTimeToPing()) {
                // Stamped before enqueueing, so a call right after this one is throttled.
                lastPingTime = SystemClock.elapsedRealtime()
                authApi.ping().enqueue()
                true
            } else {
                false
            }
        })
            .compose(scheduler.getSingleTransformer())
            .subscribe(Consumer<Boolean> { isTimeToPing -> if (isTimeToPing) sessionTimer.startTimer() },
                Consumer<Throwable> { Timber.e(it, "Failed to ping a server") })
    }

    private fun isTimeToPing(): Boolean =
        SystemClock.elapsedRealtime().let { lastPingTime == 0L || (it - lastPingTime) > pingIntervalMillis }
}
