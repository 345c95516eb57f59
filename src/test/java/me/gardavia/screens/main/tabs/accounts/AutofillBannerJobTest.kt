/*
 * Checks that Main, on reaching the Passwords tab, starts EnableAutofillServiceActivity once the
 * shadowed AutofillManager reports autofill as supported; the class's BACKEND rule serves the
 * sign-up.
 */
package me.gardavia.screens.main.tabs.accounts

import android.view.autofill.AutofillManager
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.autofillbanner.EnableAutofillServiceActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On a device that supports autofill with no service enabled, showing the Passwords tab shows the banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AutofillBannerJobTest {

    @Test
    fun thePasswordsTabShowsTheEnableAutofillBanner() {
        // Set before signInToPasswords, as that call already reaches the Passwords tab whose
        // showing the assertion checks.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AutofillManager::class.java)).setAutofillSupported(true)
        val main = AccountsDriver.signInToPasswords(BACKEND)
        assertTrue(next(main) is EnableAutofillServiceActivity)
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
