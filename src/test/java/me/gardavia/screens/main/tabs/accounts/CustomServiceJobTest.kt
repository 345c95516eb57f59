package me.gardavia.screens.main.tabs.accounts

import android.view.View
import android.widget.EditText
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.accounts.AccountsDriver.accounts
import me.gardavia.screens.main.tabs.accounts.AccountsDriver.shownTexts
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Create a new service" from the service list: Create stays off while the name is empty; the named service
 * (category "other" by default) takes a login, whose screen shows no "Generate a password" (the password screen does),
 * and the tab lists it under "Other" (as the app starts again).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CustomServiceJobTest {

    @Test
    fun aCustomServiceIsCreatedOnceNamedAndTakesALogin() {
        val main = AccountsDriver.signInToPasswords(BACKEND)
        val choice = AccountsDriver.openServices(main, "Mail")
        AccountsDriver.tap(choice.window.decorView, main.getString(R.string.service_create_new))
        val custom = next(choice)
        waitFor { custom.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.userServicesColors).childCount > 0 }
        val create = { custom.invalidateOptionsMenu(); idle(); shadowOf(custom).optionsMenu.findItem(R.id.actionCustomService) }
        assertFalse(create().isEnabled)

        custom.findViewById<EditText>(R.id.serviceName).setText("Garden club")
        waitFor { create().isEnabled }
        custom.onOptionsItemSelected(create())
        waitFor { custom.isFinishing }
        returnTo(choice, custom)

        val login = next(choice)
        assertFalse(login.findViewById<View>(R.id.generatePasswordBtn).isShown)
        val password = AccountsDriver.enterLogin(main, choice, login, "gardener", "Garden-Club-7")
        assertEquals(View.VISIBLE, password.findViewById<View>(R.id.generatePasswordBtn).visibility)
        val again = AccountsDriver.startAgain()
        waitFor { shownTexts(accounts(again).findViewById(R.id.entriesList)) == listOf("Other", "Garden club", "gardener") }
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
