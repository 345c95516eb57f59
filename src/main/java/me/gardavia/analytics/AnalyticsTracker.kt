/*
 * Connects EventTracker to the given MainThreadTracker. Events go to analytics.dispatch and user
 * properties go through ParamSink. AppAnalytics receives biometric enrollment and the advertising
 * ID during construction.
 */
package me.gardavia.analytics

import android.content.Context
import io.reactivex.Single
import me.gardavia.screens.common.RxTransformers
import analytics.MainThreadTracker
import analytics.NamedEvent
import analytics.impl.AppAnalytics
import ru.tinkoff.core.biometric.BiometricController
import common.core.util.security.DebugChecker
import timber.log.Timber

class AnalyticsTracker(
    context: Context,
    internal val analytics: MainThreadTracker,
    internal val adIdProvider: AdvertisingIdProvider
) {
    private val biometric: BiometricController = BiometricController(context, DebugChecker())

    val advertisingTracker: AppAnalytics = AppAnalytics(analytics)

    val tracker: EventTracker<NamedEvent> = EventTracker(EventMapper, EventParamWriter(), "5.4.0")

    init {
        // Sinks are set in init, after the tracker property exists and before any caller can
        // track.
        tracker.setSink(EventTracker.EventSink { analytics.dispatch(it) })
        tracker.setUserPropertySink(ParamSink(this))

        advertisingTracker.setTouchIdSupported(biometric.isEnrolled())

        // In RxJava 2 a null ID from fromCallable becomes a NullPointerException, so it is logged
        // and setAdvertisingId is not called.
        Single
            .fromCallable<String> { adIdProvider.getAdvertisingId() }
            .compose(RxTransformers().getSingleTransformer<String>())
            .subscribe({ advertisingId -> advertisingTracker.setAdvertisingId(advertisingId) }, { Timber.e(it) })
    }

    fun updateUser(loggedIn: Boolean, userId: String) {
        tracker.trackLogin(loggedIn, userId)
        analytics.setScreen(userId)
        CrashReporter.setUserId(userId)
    }
}
