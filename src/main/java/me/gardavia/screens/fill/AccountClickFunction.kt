/*
 * Forwards a clicked account row to the fill activity, which builds the autofill result.
 */
package me.gardavia.screens.fill

import me.gardavia.accounts.Account

internal class AccountClickFunction(private val activity: FillFromVkActivity) : (Account) -> Unit {
    override fun invoke(it: Account) {
        activity.onAccountClicked(it)
    }
}
