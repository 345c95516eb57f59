/*
 * Ignores each emitted value and asks the view model to navigate to BankCardActivity whenever the
 * stream emits.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity

class NavigateToBankCardConsumer<T>(private val presenter: CardEditViewModel) : Consumer<T> {
    override fun accept(t: T) {
        presenter.navigate(NavigationCommand(BankCardActivity::class.java))
    }
}
