/*
 * Forwards user properties to the owner's MainThreadTracker and drops null values rather than
 * storing them.
 */
package me.gardavia.analytics

class ParamSink(private val owner: AnalyticsTracker) : EventTracker.UserPropertySink {

    override fun put(key: String, value: Any?) {
        if (value == null) return
        owner.analytics.setProperty(key, value)
    }
}
