/*
 * Sets up Crashlytics through Fabric and forwards user and session identifiers to it. isDisabled
 * is constant false, so no guard returns early. A Timber tree planted at init sends log lines at
 * info level and above to Crashlytics.
 */
package me.gardavia.analytics

import android.content.Context
import android.util.Log
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import ru.tinkoff.core.device.DeviceUtils
import timber.log.Timber

object CrashReporter {

    fun initCrashlytics(context: Context) {
        if (isDisabled) return

        val fabric = Fabric.Builder(context)
            .debuggable(false)
            .kits(Crashlytics())
            .build()
        Fabric.with(fabric)

        val crashlytics = Crashlytics.getInstance()

        crashlytics.core.setString("DeviceID", DeviceUtils.getDeviceId(context))

        // A tree is planted on every call, so calling initCrashlytics twice sends each log line
        // twice.
        Timber.plant(CrashlyticsTree())
    }

    fun setUserId(userId: String) {
        if (isDisabled) return
        val crashlytics = Crashlytics.getInstance()
        crashlytics.core.setUserIdentifier(userId)
    }

    fun setSessionId(sessionId: String) {
        if (isDisabled) return
        val crashlytics = Crashlytics.getInstance()
        crashlytics.core.setString("sessionId", sessionId)
    }

    private val isDisabled: Boolean
        get() = false

    private class CrashlyticsTree : Timber.Tree(), LogMarker {

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) return
            Crashlytics.log(priority, tag, message)

            // Example: Timber.e(ex) logs the line and records ex as a non-fatal; Timber.w(ex) only
            // logs the line.
            if (t != null && priority == Log.ERROR) {
                Crashlytics.logException(t)
            }
        }
    }
}
