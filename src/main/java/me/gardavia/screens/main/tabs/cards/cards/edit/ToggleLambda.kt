/*
 * Toggle callback that acts only on the checked button: index 0 sets details expanded, and any
 * other index sets them not expanded.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

internal class ToggleLambda(private val activity: ModifyBankCardActivity) : (Int, Boolean) -> Unit {
    override fun invoke(buttonIndex: Int, isChecked: Boolean) {
        if (isChecked) {
            activity.viewModel.setDetailsExpanded(buttonIndex == 0)
        }
    }
}
