/*
 * Callback that passes a tapped currency item to the view model's onCurrencyItemClicked.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

internal class CardStateLambda(private val activity: ModifyBankCardActivity) : (CurrencyItem) -> Unit {
    override fun invoke(currency: CurrencyItem) {
        activity.viewModel.onCurrencyItemClicked(currency)
    }
}
