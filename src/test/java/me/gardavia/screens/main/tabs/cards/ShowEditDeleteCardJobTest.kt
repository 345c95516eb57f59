package me.gardavia.screens.main.tabs.cards

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.g.share.ShareFieldBottomSheet
import me.gardavia.screens.main.tabs.cards.CardsDriver.cardNumbers
import me.gardavia.screens.main.tabs.cards.CardsDriver.tapMenu
import me.gardavia.screens.main.tabs.cards.cards.BankCardView
import me.gardavia.screens.main.tabs.cards.cards.edit.ModifyBankCardActivity
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.more.MoreDriver.texts
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A listed card is shown, its number copied, its holder edited, and it is deleted (the tab, the trash). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShowEditDeleteCardJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun aCardIsShownCopiedEditedAndDeleted() {
        val main = CardsDriver.signInToCards(BACKEND)
        CardsDriver.addCard(main, "4111111111111111", "1230", "IVAN PETROV")

        val show = CardsDriver.openFirst(main) as BankCardActivity
        val card = show.findViewById<BankCardView>(R.id.bankCard)
        waitFor { card.holderName == "IVAN PETROV" }
        // the number's sheet: Copy puts the number on the clipboard and says so
        card.frontView.findViewById<View>(R.id.cardNumber).performClick()
        lateinit var sheet: ShareFieldBottomSheet
        waitFor { (show.supportFragmentManager.findFragmentByTag("ShareFieldBottomSheet") as ShareFieldBottomSheet?)?.also { sheet = it }?.view != null }
        CardsDriver.withText(sheet.requireView(), show.getString(R.string.share_smartfield_copy))!!.performClick()
        val clip = (show.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("4111 1111 1111 1111", clip.toString())
        assertEquals(show.getString(R.string.copy_number_success_message), ShadowToast.getTextOfLatestToast())

        // Edit opens on the stored number (Save on); the holder, picked on the card, is changed
        tapMenu(show.findViewById(R.id.toolbar), R.id.action_edit)
        val edit = next(show) as ModifyBankCardActivity
        waitFor { edit.findViewById<EditText>(R.id.editField).text.toString() == "4111 1111 1111 1111" }
        assertTrue(edit.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save).isEnabled)
        edit.findViewById<BankCardView>(R.id.bankCard).frontView.findViewById<View>(R.id.cardHolderName).performClick()
        waitFor { edit.findViewById<EditText>(R.id.editField).text.toString() == "IVAN PETROV" }
        CardsDriver.type(edit, "IVAN SIDOROV")
        tapMenu(edit.findViewById(R.id.toolbar), R.id.action_save)
        waitFor { edit.isFinishing && card.holderName == "IVAN SIDOROV" }

        // Delete (on the edit screen, after its confirm dialog) closes the card's screen too; once the save's sync
        // is over, as one under way writes the card back (README: the sync's known fault)
        NotesDriver.waitForSync()
        tapMenu(show.findViewById(R.id.toolbar), R.id.action_edit)
        val delete = next(show) as ModifyBankCardActivity
        waitFor { delete.viewModel.editFieldStep().value != null }
        tapMenu(delete.findViewById(R.id.toolbar), R.id.action_remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing && show.isFinishing }
        // the card's screen hands its result to Main (not returnTo: the edit screens started after it)
        shadowOf(main).receiveResult(show.intent, shadowOf(show).resultCode, shadowOf(show).resultIntent)
        waitFor { cardNumbers(main).isEmpty() }
        val trash = MoreDriver.openRow(main, R.string.other_trash)
        waitFor { texts(trash.findViewById(R.id.recyclerBinList)).any { "1111" in it } }
    }
}
