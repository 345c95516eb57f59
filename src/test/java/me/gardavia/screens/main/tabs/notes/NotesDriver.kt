package me.gardavia.screens.main.tabs.notes

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.App
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.notes.list.NotesFragment
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import me.gardavia.screens.start.greeting.GreetingActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * Drives the app from its start as a user does for the notes tests: the greeting's sign-in against the backend
 * stand-in (notes are kept in the authorized zone), then Main's Notes tab.
 */
object NotesDriver {

    /** Launches the app, signs up with a phone, the SMS code and a password, and opens the Notes tab. */
    fun signInToNotes(backend: BackendStandIn): MainActivity {
        val main = next(signUp(openSignUp(), backend)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        idle()
        return main
    }

    /** Launches the app and taps the greeting's sign-in: the sign-up screen. */
    fun openSignUp(): Activity {
        started.clear()
        val greeting = StartApp.launch().activity as GreetingActivity
        greeting.findViewById<View>(R.id.greetingSignIn).performClick()
        return next(greeting)
    }

    /** Signs up on [signUp] with a phone, the SMS code and a password; returns the password screen, which goes on. */
    fun signUp(signUp: Activity, backend: BackendStandIn): Activity {
        signUp.findViewById<EditText>(R.id.signUpInput).setText("9123456789")
        tap(signUp.findViewById(R.id.signUpSubmitBtn))
        val sms = next(signUp)
        sms.findViewById<EditText>(R.id.inputCodeSmsConfirm).setText(smsCode(backend))
        val makePass = next(sms)
        makePass.findViewById<EditText>(R.id.makePassInput).setText("Gard4via-Notes!")
        makePass.findViewById<EditText>(R.id.makePassConfirmInput).setText("Gard4via-Notes!")
        tap(makePass.findViewById(R.id.makePassSubmit))
        return makePass
    }

    /** Taps [view] as a user can: only once it is enabled. */
    fun tap(view: View) {
        assertTrue("$view is enabled", view.isEnabled)
        view.performClick()
    }

    /** The app starts again: a new process has neither the screens, nor the open storage, nor the session. */
    fun startAgain(): Activity {
        closeAll()
        (RuntimeEnvironment.getApplication() as App).component.authInteractor.clearSensitiveData()
        return StartApp.launch().activity
    }

    /** Types [password] on the password entry screen and submits it. */
    fun enterPassword(entry: Activity, password: String) {
        entry.findViewById<EditText>(R.id.pswEntryInput).setText(password)
        tap(entry.findViewById(R.id.pswEntrySubmit))
    }

    /** The code the stand-in made for the app's sign-up session, read through the test SMS API (get_sms/). */
    private fun smsCode(backend: BackendStandIn): String {
        val app = RuntimeEnvironment.getApplication()
        val session = app.getSharedPreferences(app.packageName + "_user_prefs", Context.MODE_PRIVATE)
                .getString("sign_up_session", null)!!
        val answer = URL(backend.url() + "get_sms/?sessionid=" + session).readText()
        return Regex("\"value\"\\s*:\\s*\"(\\d+)\"").findAll(answer).last().groupValues[1]
    }

    /** The Notes tab's own view (tabs are hidden, not removed: Main's findViewById may hit another tab). */
    fun notes(main: MainActivity): View =
            main.supportFragmentManager.fragments.first { it is NotesFragment }.requireView()

    /** Taps the add button the Notes tab shows (the FAB, or the empty board's button). */
    fun tapAdd(main: MainActivity) {
        listOf(R.id.addEntryFab, R.id.addBtnEmptyBoard).map { notes(main).findViewById<View>(it) }
                .first { it != null && it.isShown }.performClick()
    }

    /** Taps add: the editor, once it shows its new note. */
    fun openEditor(main: MainActivity): AddNoteActivity {
        tapAdd(main)
        val add = next(main) as AddNoteActivity
        waitFor { add.viewModel.noteDataLive.value != null }
        return add
    }

    /** Taps the first note of the list: its editor. */
    fun openFirst(main: MainActivity): AddNoteActivity {
        notes(main).findViewById<RecyclerView>(R.id.entriesList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return next(main) as AddNoteActivity
    }

    /** Back in the editor: it closes (saving or discarding as the code does) and its result goes back to [main]. */
    fun leave(main: MainActivity, add: AddNoteActivity) {
        add.onBackPressed()
        waitFor { add.isFinishing }
        returnTo(main, add)
    }

    /** Opens the list's first note and deletes it after the confirm dialog: it goes to the trash. */
    fun deleteFirst(main: MainActivity) {
        val delete = openFirst(main)
        waitFor { delete.findViewById<View>(R.id.noteDeleteBtn).isShown }
        delete.findViewById<View>(R.id.noteDeleteBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        returnTo(main, delete)
    }

    fun noteTitles(main: MainActivity): List<String> {
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        // a removed item's view stays a child while its animation runs (the looper's clock stands still): it has no position
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
                .map { it.findViewById<TextView>(R.id.inputNoteName).text.toString() }
    }

    /** The activities [next] started since the sign-in, so that [closeAll] can take them down. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** The activity that [from] starts next, created and resumed. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().also { started += it }.get()
    }

    /** The controller of an activity that [next] started, to move it through its lifecycle. */
    fun controllerOf(activity: Activity) = started.first { it.get() === activity }

    /** Pauses, stops and destroys the activities [next] started, as the end of the app's process takes them down. */
    fun closeAll() {
        started.reversed().forEach { it.pause().stop().destroy() }
        started.clear()
        idle()
    }

    /** Hands the result of the finished [child] to [parent], as the platform does when the child closes. */
    fun returnTo(parent: Activity, child: Activity) {
        val started = shadowOf(parent).nextStartedActivityForResult
        if (started != null) {
            shadowOf(parent).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while the app's background work comes back to it, until [done] holds (20 s at most). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
