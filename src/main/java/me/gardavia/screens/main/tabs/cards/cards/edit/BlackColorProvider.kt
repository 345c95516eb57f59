/*
 * Supplies, on each call, the black_87 color resolved through the activity.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import androidx.core.content.ContextCompat
import me.gardavia.R

internal class BlackColorProvider(private val activity: ModifyBankCardActivity) : () -> Int {
    override fun invoke() = ContextCompat.getColor(activity, R.color.black_87)
}
