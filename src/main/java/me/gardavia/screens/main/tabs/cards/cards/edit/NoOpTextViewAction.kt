/*
 * Shared callback that does nothing with the TextView it receives.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.widget.TextView

internal object NoOpTextViewAction : (TextView) -> Unit {
    override fun invoke(p1: TextView) {}
}
