/*
 * Casts each emitted value to String and dispatches the destination DocumentScreenFactory builds
 * for it through the view model.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import io.reactivex.functions.Consumer
import me.gardavia.screens.main.DocumentScreenFactory

class MaskedNumberConsumer<T>(private val presenter: AccountPasswordViewModel) : Consumer<T> {
    override fun accept(value: T) {
        presenter.dispatch(DocumentScreenFactory.createDestination(value as String))
    }
}
