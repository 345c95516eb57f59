/*
 * Casts each emitted value to a nullable String and passes it with showErrors to the view model's
 * showDialogAccess.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer

class ShowStatusConsumer<T>(private val presenter: CardEditViewModel, private val showErrors: Boolean) : Consumer<T> {
    override fun accept(t: T) {
        presenter.showDialogAccess(showErrors, t as String?)
    }
}
