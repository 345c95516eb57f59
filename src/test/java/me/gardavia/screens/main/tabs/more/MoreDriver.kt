package me.gardavia.screens.main.tabs.more

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.providers.ProfileFragment
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor

/** The More tab's steps for the tests (the sign-up and the rest are NotesDriver's). */
object MoreDriver {

    /** Selects Main's More tab and taps the menu row that shows [title]: the screen it starts. */
    fun openRow(main: MainActivity, title: Int): Activity {
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_more
        idle()
        val menu = main.supportFragmentManager.fragments.first { it is ProfileFragment }.requireView()
                .findViewById<RecyclerView>(R.id.menu)
        waitFor { menu.childCount > 0 }
        (0 until menu.childCount).map { menu.getChildAt(it) }
                .first { texts(it).contains(main.getString(title)) }.performClick()
        return next(main)
    }

    /** The texts a view shows, its children's included. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
