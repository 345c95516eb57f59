package me.gardavia.screens.main.tabs.cards.cards.edit

class CardMaskListener internal constructor(
        private val activity: ModifyBankCardActivity
) : n.a.c.a_2 {
    /**
     * Always false.
     */
    override fun beforeFormatting(oldText: String?, newText: String?) = false

    var enabled = true

    /**
     * The options menu is refreshed on every format. enabled only controls whether the number
     * reaches the view model.
     */
    override fun onTextFormatted(formatter: n.a.c.c.c_2, newFormattedText: String) {
        activity.invalidateOptionsMenu()
        if (enabled) {
            activity.viewModel.onNumberChanged(newFormattedText)
        }
    }
}
