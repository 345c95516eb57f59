/*
 * Invoking this function object asks the view model to add the card.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

internal class SubmitAction(private val viewModel: CardEditViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.addCard()
    }
}
