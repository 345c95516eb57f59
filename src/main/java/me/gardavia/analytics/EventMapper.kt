/*
 * Chooses the NamedEvent for an EventTracker event type and falls back to a plain event named by
 * key.
 */
package me.gardavia.analytics

import analytics.NamedEvent
import analytics.impl.LogoutEvent
import analytics.impl.LoginEvent
import analytics.impl.ParamsEvent

object EventMapper : EventTracker.EventFactory<NamedEvent> {

    override fun create(type: EventTracker.EventType?, key: String): NamedEvent? {
        if (type != null) when (type) {
            // LOGIN, LOGOUT and both property types ignore key; a null type or any other type
            // falls through to NamedEvent.of(key).
            EventTracker.EventType.LOGIN -> return LoginEvent.of("user_id")
            EventTracker.EventType.LOGOUT -> return LogoutEvent.create()
            EventTracker.EventType.USER_PROPERTY,
            EventTracker.EventType.INC_USER_PROPERTY -> return ParamsEvent.create()
            else -> Unit
        }
        return NamedEvent.of(key)
    }
}
