package me.gardavia.screens.main.tabs.cards

import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The greeting skipped, a card's Create leads to the sign-in gate and sign-up; back in the editor, the save
 * that waited for sign-in goes on (the editor closes with the added card's id for Main).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SkipGreetingCardJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun cardCreatedBeforeSigningUpIsSavedOnceSignedUp() {
        val add = CardsDriver.openEditor(NotesDriver.skipGreeting(R.id.action_cards))
        CardsDriver.fill(add, "4111111111111111", "1230", "IVAN PETROV")
        CardsDriver.tapMenu(add.findViewById(R.id.toolbar), R.id.action_add)
        NotesDriver.signUpAtGate(add, BACKEND)
        waitFor { add.isFinishing }
        assertNotNull(shadowOf(add).resultIntent.getStringExtra("arg.ADDED_PAPER_ID"))
    }
}
