/*
 * Callback that ignores the given TextView and has the activity render the stored field's state.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.widget.TextView

internal class ApplyFieldLambda(
        private val activity: ModifyBankCardActivity,
        private val step: CardField
) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        activity.renderFieldState(step)
    }
}
