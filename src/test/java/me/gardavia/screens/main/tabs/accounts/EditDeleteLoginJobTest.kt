package me.gardavia.screens.main.tabs.accounts

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.accounts.AccountsDriver.accounts
import me.gardavia.screens.main.tabs.accounts.AccountsDriver.shownTexts
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A login opened from the Passwords tab is edited (login and password both blanked: Save goes off) and
 * deleted (edit -> Delete -> confirm): the editor goes back to the detail screen (CLEAR_TOP), which closes; back on
 * the tab the login is gone, and the trash lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditDeleteLoginJobTest {

    @Test
    fun aBlankedLoginCannotBeSavedAndADeletedOneGoesToTheTrash() {
        val main = AccountsDriver.signInToPasswords(BACKEND)
        AccountsDriver.addLogin(main, "Mail", "anna@mail.example", "Anna-Mail-2024")
        waitFor { "anna@mail.example" in shownTexts(accounts(main)) }
        NotesDriver.waitForSync()
        AccountsDriver.tap(accounts(main), "anna@mail.example")
        val detail = next(main)
        waitFor { "anna@mail.example" in shownTexts(detail.findViewById(R.id.login)) }
        shadowOf(detail).clickMenuItem(R.id.edit_account)
        val modify = next(detail)

        blank(modify, R.id.modifyAccountLogin)
        blank(modify, R.id.modifyAccountPassword)
        assertFalse(modify.findViewById<View>(R.id.modifyAccountSave).isEnabled)

        shadowOf(modify).clickMenuItem(R.id.delete_account)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        NotesDriver.handBack(modify, detail)
        returnTo(main, detail)
        waitFor { accounts(main).findViewById<View>(R.id.titleEmptyBoard).isShown }
        val trash = MoreDriver.openRow(main, R.string.other_trash)
        waitFor { "Mail" in shownTexts(trash.findViewById(R.id.recyclerBinList)) }
    }

    /** Opens the row's editor from [modify], empties it and applies: the edit goes back to [modify]. */
    private fun blank(modify: Activity, row: Int) {
        modify.findViewById<View>(row).performClick()
        val edit = next(modify)
        edit.findViewById<EditText>(R.id.inputView).setText("")
        edit.findViewById<View>(R.id.toolbarApply).performClick()
        waitFor { edit.isFinishing }
        returnTo(modify, edit)
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
