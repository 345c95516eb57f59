/*
 * Ignores each emitted Long and tells the view model to go to step 5.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer

internal class ScheduledRefreshConsumer<T>(private val presenter: CardEditViewModel) : Consumer<Long> {
    override fun accept(aLong: Long) {
        presenter.goToStep(5)
    }
}
