/*
 * Writes event parameters, storing a null value as an empty string.
 */
package me.gardavia.analytics

import analytics.NamedEvent

class EventParamWriter : EventTracker.ParamSetter<NamedEvent> {
    override fun setParam(event: NamedEvent, key: String, value: Any?) {
        // Allow null values.
        event.putParam(key, value ?: "")
    }
}
