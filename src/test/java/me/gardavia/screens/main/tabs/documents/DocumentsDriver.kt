package me.gardavia.screens.main.tabs.documents

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.documents.all.DocumentsFragment
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddDocumentActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.smartfields.SmartFieldExpandActivity

/**
 * Drives the Documents tab as a user does, on NotesDriver's steps (start, sign-up against the backend stand-in):
 * add a document of a form from the add screen's Popular list, typing its fields in the field editor, and save.
 */
object DocumentsDriver {

    /** Launches the app, signs up and opens the Documents tab. */
    fun signInToDocuments(backend: BackendStandIn): MainActivity = showTab(NotesDriver.signInToNotes(backend))

    fun showTab(main: MainActivity): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_documents
        idle()
        return main
    }

    /** The Documents tab's own view. */
    fun documents(main: MainActivity): View =
            main.supportFragmentManager.fragments.first { it is DocumentsFragment }.requireView()

    /** Taps the add button the tab shows (the FAB, or the empty board's button): the add screen. */
    fun openAdd(main: MainActivity): AddDocumentActivity {
        waitFor { listOf(R.id.addEntryFab, R.id.addBtnEmptyBoard).any { documents(main).findViewById<View>(it)?.isShown == true } }
        tap(listOf(R.id.addEntryFab, R.id.addBtnEmptyBoard).map { documents(main).findViewById<View>(it) }
                .first { it != null && it.isShown })
        return next(main) as AddDocumentActivity
    }

    /** Taps the form titled [title] on the add screen's (or a group's) shown list: the new document's screen. */
    fun openForm(add: Activity, title: String): ModifyPaperActivity = openRow(add, title) as ModifyPaperActivity

    /** Taps the row titled [title] on [screen]'s shown list (a form or a group of forms): the screen it starts. */
    fun openRow(screen: Activity, title: String): Activity {
        var row: View? = null
        waitFor { row = shownText(screen.window.decorView, title); row != null }
        tap(clickable(row!!))
        return next(screen)
    }

    /** Types each value into the field of that title: its short view opens the field editor, typed, then Done. */
    fun fill(modify: ModifyPaperActivity, values: Map<String, String>) {
        for ((title, value) in values) {
            val editor = openField(modify, title)
            typeInto(editor, value)
            tap(editor.findViewById<View>(R.id.btn_done))
            waitFor { editor.isFinishing }
            returnTo(modify, editor)
        }
    }

    /** Taps the field titled [title]: the field editor, on a parcelled copy of the form as the platform hands it. */
    fun openField(modify: ModifyPaperActivity, title: String): SmartFieldExpandActivity {
        var field: View? = null
        waitFor { field = shownText(modify.window.decorView, title); field != null }
        tap(clickable(field!!))
        return next(modify, parcelled = true) as SmartFieldExpandActivity
    }

    /** Types [value] into the field the editor shows. */
    fun typeInto(editor: SmartFieldExpandActivity, value: String) {
        var input: EditText? = null
        waitFor { input = views(editor.findViewById(R.id.container)).filterIsInstance<EditText>().firstOrNull(); input != null }
        input!!.setText(value)
        idle()
    }

    /** Adds a document of the form [formTitle] from the tab with the typed [values], saves it and comes back to Main. */
    fun addDocument(main: MainActivity, formTitle: String, values: Map<String, String>) {
        val add = openAdd(main)
        val modify = openForm(add, formTitle)
        fill(modify, values)
        tap(modify.findViewById<View>(R.id.createDocSubmit))
        waitFor { modify.isFinishing }
        returnTo(add, modify)
        waitFor { add.isFinishing }
        returnTo(main, add)
    }

    /** Taps the document the tab shows as [title]: its screen. */
    fun openDocument(main: MainActivity, title: String): ShowDocumentActivity {
        var row: View? = null
        waitFor { row = shownText(documents(main), title); row != null }
        clickable(row!!).performClick()
        return next(main) as ShowDocumentActivity
    }

    /** The texts the Documents tab shows (group titles, documents' titles and bodies). */
    fun shownTexts(main: MainActivity): List<String> =
            views(documents(main)).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
                    ?: emptyList())

    private fun shownText(root: View, text: String): View? =
            views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** The view a tap on [view] reaches: itself or the nearest clickable parent (a list row, a field's short view). */
    fun clickable(view: View): View =
            if (view.isClickable || view.parent !is View || view.parent is RecyclerView) view else clickable(view.parent as View)
}
