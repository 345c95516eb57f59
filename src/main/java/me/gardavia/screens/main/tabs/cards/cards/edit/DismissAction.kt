/*
 * Invoking this function object calls dismiss on the view model it was built with.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

internal class DismissAction(private val viewModel: CardEditViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.dismiss()
    }
}
