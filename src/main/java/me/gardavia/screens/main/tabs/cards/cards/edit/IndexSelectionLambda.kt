/*
 * Callback that passes the selected index to the view model's goToStep.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

internal class IndexSelectionLambda(private val activity: ModifyBankCardActivity) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        activity.viewModel.goToStep(selectedIndex)
    }
}
