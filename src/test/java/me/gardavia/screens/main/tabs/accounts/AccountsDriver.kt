package me.gardavia.screens.main.tabs.accounts

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.accounts.all.AccountsFragment
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor

/**
 * Drives the Passwords tab for the accounts tests, on NotesDriver's steps (sign-up, next, waitFor, returnTo): the
 * services are those of the default config asset (Mail, Social, Shop).
 */
object AccountsDriver {

    /** Launches the app, signs up as NotesDriver does, and opens the Passwords tab. */
    fun signInToPasswords(backend: BackendStandIn): MainActivity = NotesDriver.signInToNotes(backend).also {
        it.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_passwords
        idle()
    }

    fun accounts(main: MainActivity): View =
            main.supportFragmentManager.fragments.first { it is AccountsFragment }.requireView()

    /** Taps add on the tab: the service list, once it shows [service]. */
    fun openServices(main: MainActivity, service: String): Activity {
        NotesDriver.tapAdd(main, accounts(main))
        return next(main).also { choice -> waitFor { service in texts(choice.window.decorView) } }
    }

    /** Adds a login from the tab: service, login, password; the screens' results go back to [main]. */
    fun addLogin(main: MainActivity, service: String, login: String, password: String) {
        val choice = openServices(main, service)
        tap(choice.window.decorView, service, R.id.serviceName)
        enterLogin(main, choice, next(choice), login, password)
    }

    /** Types login and password on [loginScreen] (started from [choice]) and hands the results back: the password screen. */
    fun enterLogin(main: MainActivity, choice: Activity, loginScreen: Activity, login: String, password: String): Activity {
        val passwordScreen = type(loginScreen, login)
        type(passwordScreen, password)
        waitFor { passwordScreen.isFinishing }
        returnTo(loginScreen, passwordScreen)
        returnTo(choice, loginScreen)
        returnTo(main, choice)
        return passwordScreen
    }

    /** Types [text] into the login or password screen and taps its enabled Next: the screen it starts, if any. */
    fun type(screen: Activity, text: String): Activity {
        screen.findViewById<EditText>(R.id.inputView).setText(text)
        waitFor { screen.findViewById<View>(R.id.buttonNext).isEnabled }
        screen.findViewById<View>(R.id.buttonNext).performClick()
        idle()
        return runCatching { next(screen) }.getOrElse { screen }
    }

    /** Taps the clickable view that holds the text [text] (in a view of id [id], if given) under [root]. */
    fun tap(root: View, text: String, id: Int = View.NO_ID) {
        var view: View = find(root) { it is TextView && it.text.toString() == text && (id == View.NO_ID || it.id == id) }!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    fun find(root: View, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
