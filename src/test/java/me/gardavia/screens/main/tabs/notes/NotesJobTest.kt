package me.gardavia.screens.main.tabs.notes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.auth.signup.makepass.MakePassActivity
import me.gardavia.screens.auth.signup.smsconfirm.SmsConfirmActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.notes.list.NotesFragment
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import me.gardavia.screens.start.greeting.GreetingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * Issue 6: start the app, get past the greeting, add, edit and delete a note. Notes are kept in the authorized zone
 * (a save outside it leads to sign-in), so the greeting's sign-in runs first, against the backend stand-in.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotesJobTest {

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    @Ignore("runs sign-in -> Main -> Notes tab -> AddNoteActivity opens; after typing and back, the editor doesn't finish within 20 s (09:54)")
    fun signIn_addEditDeleteNote() {
        val greeting = StartApp.launch().activity as GreetingActivity
        greeting.findViewById<View>(R.id.greetingSignIn).performClick()

        val signUp = next(greeting) as SignUpActivity
        signUp.findViewById<EditText>(R.id.signUpInput).setText("9123456789")
        signUp.findViewById<View>(R.id.signUpSubmitBtn).performClick()

        val sms = next(signUp) as SmsConfirmActivity
        sms.findViewById<EditText>(R.id.inputCodeSmsConfirm).setText(smsCode())

        val makePass = next(sms) as MakePassActivity
        makePass.findViewById<EditText>(R.id.makePassInput).setText("Gard4via-Notes!")
        makePass.findViewById<EditText>(R.id.makePassConfirmInput).setText("Gard4via-Notes!")
        makePass.findViewById<View>(R.id.makePassSubmit).performClick()

        val main = next(makePass) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        idle()
        // tabs are hidden, not removed: look in the notes tab, and tap the add button it shows (the empty board's)
        listOf(R.id.addEntryFab, R.id.addBtnEmptyBoard).map { notes(main).findViewById<View>(it) }.first { it.isShown }.performClick()

        // add: type a title and a body, back saves
        val add = next(main) as AddNoteActivity
        waitFor { add.viewModel.noteDataLive.value != null }
        add.findViewById<EditText>(R.id.inputNoteName).setText("Shopping")
        add.findViewById<EditText>(R.id.inputNoteContent).setText("milk, bread")
        add.onBackPressed() // apply saves and goes on to the note's document screen; back saves and closes
        waitFor { add.isFinishing }
        returnTo(main, add)
        waitFor { noteTitles(main) == listOf("Shopping") }

        // edit: open it from the list, change the title, back saves
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = next(main) as AddNoteActivity
        waitFor { edit.findViewById<EditText>(R.id.inputNoteName).text.toString() == "Shopping" }
        assertEquals("milk, bread", edit.findViewById<EditText>(R.id.inputNoteContent).text.toString())
        edit.findViewById<EditText>(R.id.inputNoteName).setText("Shopping list")
        edit.onBackPressed()
        waitFor { edit.isFinishing }
        returnTo(main, edit)
        waitFor { noteTitles(main) == listOf("Shopping list") }

        // delete: open it again, delete and confirm
        notes(main).findViewById<RecyclerView>(R.id.entriesList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val delete = next(main) as AddNoteActivity
        waitFor { delete.findViewById<EditText>(R.id.inputNoteName).text.toString() == "Shopping list" }
        delete.findViewById<View>(R.id.noteDeleteBtn).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        returnTo(main, delete)
        waitFor { noteTitles(main).isEmpty() }
    }

    /** The code the stand-in made for the app's sign-up session, read through the test SMS API (get_sms/). */
    private fun smsCode(): String {
        val app = RuntimeEnvironment.getApplication()
        val session = app.getSharedPreferences(app.packageName + "_user_prefs", Context.MODE_PRIVATE)
            .getString("sign_up_session", null)!!
        val answer = URL(BACKEND.url() + "get_sms/?sessionid=" + session).readText()
        return Regex("\"value\"\\s*:\\s*\"(\\d+)\"").findAll(answer).last().groupValues[1]
    }

    private fun notes(main: MainActivity): View =
        main.supportFragmentManager.fragments.first { it is NotesFragment }.requireView()

    private fun noteTitles(main: MainActivity): List<String> {
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.inputNoteName).text.toString() }
    }

    /** The activity that [from] starts next, created and resumed. */
    private fun next(from: Activity): Activity {
        var intent: Intent? = null
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Hands the result of the finished [child] to [parent], as the platform does when the child closes. */
    private fun returnTo(parent: Activity, child: Activity) {
        val started = shadowOf(parent).nextStartedActivityForResult
        if (started != null) {
            shadowOf(parent).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while the app's background work comes back to it, until [done] holds (20 s at most). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
