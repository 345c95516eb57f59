/*
 * Launches the app, signs in on the greeting screen through its view model with a phone number,
 * and expects what NotesDriver.next gives for the greeting to be exactly a MainActivity.
 */
package me.gardavia.screens.start.greeting

import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The greeting's fast sign-in (a test account from the popup): sign-up, the test SMS code, then Main. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FastSignInTest {
    companion object {
        @ClassRule
        @JvmField
        val server = BackendStandIn()
    }

    @Test
    fun aTestAccount_signsInAndOpensMain() {
        val greeting = StartApp.launch().activity as GreetingActivity
        greeting.greetingViewModel.signInWithPhone("+7 912 345-67-89")
        assertEquals(MainActivity::class.java, NotesDriver.next(greeting).javaClass)
    }
}
