package me.gardavia.screens.common

import android.annotation.SuppressLint
import android.os.SystemClock
import e.b.b.b_2
import e.b.c.f_2
import e.b.v
import me.gardavia.model.ConfigFacade
import me.gardavia.domain.auth.SessionTimeout
import me.gardavia.repository.backend.services.auth.AuthApi
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Pings the server at most once per configured interval and starts the session timer after a ping.
 */
class SessionPinger(
    private val authApi: AuthApi,
    private val sessionTimer: SessionTimeout,
    private val configInteractor: ConfigFacade
) {

    private val disposables = b_2()

    /**
     * syncInterval is read as seconds, once, on the first interval check.
     */
    private val pingIntervalMillis: Long by lazy(LazyThreadSafetyMode.NONE) {
        TimeUnit.SECONDS.toMillis(configInteractor.syncInterval)
    }
    private var lastPingTime: Long = 0
    private val scheduler = RxTransformers()

    @SuppressLint("CheckResult")
    fun startPinging() {
        v.c(Callable {
            if (isTimeToPing()) {
                // The time is recorded before the call, so a failed ping still waits a full
                // interval.
                lastPingTime = SystemClock.elapsedRealtime()
                authApi.ping().b()
                true
            } else {
                false
            }
        })
            .a(scheduler.singleTransformer)
            .a(f_2<Boolean> { isTimeToPing -> if (isTimeToPing) sessionTimer.startTimer() },
                f_2<Throwable> { o.a.b_2.a(it, "Failed to ping a server") })
    }

    private fun isTimeToPing(): Boolean =
        SystemClock.elapsedRealtime().let { lastPingTime == 0L || (it - lastPingTime) > pingIntervalMillis }
}
