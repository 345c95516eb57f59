/*
 * Signs up through AccountsDriver, adds two logins on the Passwords tab, then starts the app again
 * and polls the tab's list until it shows each category header, service and login in order,
 * against the class's BACKEND rule.
 */
package me.gardavia.screens.main.tabs.accounts

import android.view.View
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.accounts.AccountsDriver.accounts
import me.gardavia.screens.main.tabs.accounts.AccountsDriver.shownTexts
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Two logins of two services added from the Passwords tab are listed there (as the app starts again), each
 * under its service's category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddLoginsJobTest {

    @Test
    fun twoLoginsOfTwoServicesAreListedByCategory() {
        val main = AccountsDriver.signInToPasswords(BACKEND)
        AccountsDriver.addLogin(main, "Mail", "anna@mail.example", "Anna-Mail-2024")
        AccountsDriver.addLogin(main, "Social", "anna.social", "Anna-Social-2024")
        val again = AccountsDriver.startAgain()
        // Each group reads category, service, login: "Social" sits under "Social networks" while
        // "Mail" sits under a category also named "Mail", and the equality check also pins the
        // order of the two groups.
        waitFor { shownTexts(accounts(again).findViewById(R.id.entriesList)) ==
                listOf("Mail", "Mail", "anna@mail.example", "Social networks", "Social", "anna.social") }
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
