/*
 * Gives the insurance SDK a session id, taken from the credentials' username on each call.
 */
package me.gardavia.di2

import me.gardavia.Credentials
import ru.tinkoff.tisdk.SessionProvider

class GlobalStateSessionProvider(private val globalState: Credentials): SessionProvider {
    override fun getSessionId() = globalState.username
}
