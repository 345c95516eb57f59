/*
 * Ignores the emitted value and logs out through the component's authInteractor.
 */
package me.gardavia

import io.reactivex.functions.Consumer

internal class AuthConsumer(private val app: App) : Consumer<Any> {
    override fun accept(o: Any) {
        app.component.authInteractor.logout()
    }
}
