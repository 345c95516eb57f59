/*
 * Builds the MainThreadTracker used for analytics. It configures the AppsFlyerLib singleton,
 * registers Amplitude and AppsFlyer listeners on the tracker, and passes the tracker and Amplitude
 * to AppsFlyerTracker.init.
 */
package me.gardavia.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import me.gardavia.App
import analytics.MainThreadTracker
import analytics.impl.AppsFlyerTracker
import analytics2.AmplitudeAnalytics
import analytics2.AppsFlyerAnalytics

class AnalyticsModule {

    fun createAnalytics(context: Context): MainThreadTracker {
        val trackerInstance = MainThreadTracker()

        val appsFlyerInstance = AppsFlyerLib.getInstance()
        appsFlyerInstance.setDebugLog(false)
        appsFlyerInstance.setCurrencyCode("RUB")
        appsFlyerInstance.setAppsFlyerKey(GOOGLE_API_KEY)
        // Each App.get call casts the application context, so the context must belong to an App.
        appsFlyerInstance.startTracking(App.get(context), GOOGLE_API_KEY)

        val amplitude = AmplitudeAnalytics(context, AMPLITUDE_API_KEY)
        trackerInstance.addListener(amplitude)

        val tracker = AppsFlyerAnalytics(App.get(context), APPS_FLYER_KEY)
        trackerInstance.addListener(tracker)

        // Runs after both listeners are registered and gets the same tracker that is returned to
        // the caller.
        AppsFlyerTracker.init(App.get(context), trackerInstance, amplitude)

        return trackerInstance
    }

    companion object {

        private const val APPS_FLYER_KEY = "YOUR_APPS_FLYER_KEY"

        private const val GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY"

        private const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"
    }
}
