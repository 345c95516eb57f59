/*
 * Sizes the accounts popup to match the width of the fast sign-in button.
 */
package me.gardavia.screens.start.greeting

import android.widget.Button
import androidx.appcompat.widget.ListPopupWindow
import me.gardavia.ResourceIds

internal class DropdownWidthRunnable(
    private val accountsPopup: ListPopupWindow,
    private val activity: GreetingActivity,
    @Suppress("UNUSED_PARAMETER") private val accounts: List<String>
) : Runnable {

    override fun run() {
        val button = activity.findViewById<Button>(ResourceIds.greetingFastSignIn)
        // showAccounts posts this task to the button's queue, so it runs after that method
        // returns; measuredWidth is zero if the button has not been measured yet.
        val popupWidth = button.measuredWidth
        accountsPopup.setContentWidth(popupWidth)
    }
}
