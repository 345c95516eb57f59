/*
 * Reacts to formatted text from a decoro mask: it always refreshes the activity's options menu,
 * and forwards the new text to the view model only while enabled is true.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.watchers.FormatWatcher

class CardMaskListener internal constructor(
        private val activity: ModifyBankCardActivity
) : FormattedTextChangeListener {
    override fun beforeFormatting(oldText: String?, newText: String?) = false

    /**
     * Setting this to false suppresses onFieldChanged, while the menu is still refreshed.
     */
    var enabled = true

    override fun onTextFormatted(formatter: FormatWatcher, newFormattedText: String) {
        activity.invalidateOptionsMenu()
        if (enabled) {
            activity.viewModel.onFieldChanged(newFormattedText)
        }
    }
}
