/*
 * Invoking this function object passes its bound field name to the view model's onFieldChanged.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

internal class CardFieldAction(private val viewModel: CardEditViewModel, private val field: String) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.onFieldChanged(field)
    }
}
