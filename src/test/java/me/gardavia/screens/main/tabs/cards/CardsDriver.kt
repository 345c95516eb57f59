package me.gardavia.screens.main.tabs.cards

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.cvv_pin_banner.EnablePinCvvSyncActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.bankcards.CardsFragment
import me.gardavia.screens.main.tabs.cards.cards.edit.ModifyBankCardActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the app from its start for the Finance tab's tests, with NotesDriver's steps: the greeting's sign-up against
 * the backend stand-in, then Main's Finance tab.
 */
object CardsDriver {

    /**
     * Launches the app, signs up with [phone] and opens the Finance tab, which shows the PIN/CVV banner (signed in, PIN
     * and CVV not synced, the banner not shown before); the banner is left by its second button ("not now").
     */
    fun signInToCards(backend: BackendStandIn, phone: String = NotesDriver.newPhone()): MainActivity {
        val greeting = StartApp.launch().activity
        greeting.findViewById<View>(R.id.greetingSignIn).performClick()
        return showTab(next(NotesDriver.signUp(next(greeting), backend, phone)) as MainActivity)
    }

    /** Opens Main's Finance tab and leaves the PIN/CVV banner it shows the first time by "not now". */
    fun showTab(main: MainActivity): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_cards
        val banner = next(main) as EnablePinCvvSyncActivity
        val notNow = banner.getString(R.string.enable_cvv_pin_sync_offer_secondary_button)
        waitFor { withText(banner.window.decorView, notNow) != null }
        withText(banner.window.decorView, notNow)!!.performClick()
        waitFor { banner.isFinishing }
        return main
    }

    /** The shown view within [view] that shows [text]. */
    fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { withText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The Finance tab's own view (tabs are hidden, not removed). */
    fun cards(main: MainActivity): View =
            main.supportFragmentManager.fragments.first { it is CardsFragment }.requireView()

    /** Taps the tab's add button (the FAB, or the empty board's button): the editor, once its new card is loaded. */
    fun openEditor(main: MainActivity): ModifyBankCardActivity {
        NotesDriver.tapAdd(main, cards(main))
        return next(main) as ModifyBankCardActivity
    }

    /** Types [text] into the editor's field, as the keyboard would. */
    fun type(edit: ModifyBankCardActivity, text: String) {
        edit.findViewById<EditText>(R.id.editField).setText(text)
        idle()
    }

    /** Number, expiry and holder typed step by step (each full field moves on by itself, but the holder). */
    fun fill(edit: ModifyBankCardActivity, number: String, expiry: String, holder: String) {
        waitFor { edit.viewModel.editFieldStep().value != null }
        type(edit, number)
        awaitField(edit, R.string.card_exp_date_title)
        type(edit, expiry)
        awaitField(edit, R.string.card_holder_title)
        type(edit, holder)
    }

    /** Runs the main looper's clock on until the editor's field (it slides in) shows the title [titleRes]. */
    fun awaitField(edit: ModifyBankCardActivity, titleRes: Int) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        edit.findViewById<TextView>(R.id.editFieldTitle).text == edit.getString(titleRes)
    }

    /** Adds a card through the editor (Create) and waits for the tab to list it, last of [count]. */
    fun addCard(main: MainActivity, number: String, expiry: String, holder: String, count: Int = 1) {
        val add = openEditor(main)
        fill(add, number, expiry, holder)
        tapMenu(add.findViewById(R.id.toolbar), R.id.action_add)
        waitFor { add.isFinishing }
        NotesDriver.returnTo(main, add)
        waitFor { cardNumbers(main).size == count }
    }

    /** Taps [id] in the screen's toolbar menu as a user can: only while it is shown and enabled. */
    fun tapMenu(toolbar: Toolbar, id: Int) {
        val item = toolbar.menu.findItem(id)
        assertTrue("menu item off", item.isVisible && item.isEnabled)
        toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    /** Taps the tab's first card: its screen. */
    fun openFirst(main: MainActivity): Activity {
        cards(main).findViewById<RecyclerView>(R.id.entriesList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return next(main)
    }

    /** The number lines of the cards the tab lists (the last four digits). */
    fun cardNumbers(main: MainActivity): List<String> {
        val list = cards(main).findViewById<RecyclerView>(R.id.entriesList)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
                .map { it.findViewById<TextView>(R.id.cardNumber).text.toString() }
    }
}
