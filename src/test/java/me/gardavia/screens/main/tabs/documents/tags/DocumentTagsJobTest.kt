/*
 * Covers document tags and document groups on the Documents tab through DocumentsDriver, with one
 * BackendStandIn for the whole class. The first test follows a tag from its creation in a
 * passport's editor, through renaming on DocumentTagsActivity, to filtering the tab by it and then
 * clearing that filter. The second test adds four passports and opens their group's own list.
 * Views are found by what they show, either an exact visible text or a type such as AddTagChip,
 * and each action is followed by a wait for its result.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import me.gardavia.screens.main.tabs.documents.category.CategoryDocumentsActivity
import me.gardavia.screens.main.tabs.common.tags.AddTagChip
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.DocumentsDriver.views
import me.gardavia.screens.main.tabs.notes.NotesDriver.idle
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.tap
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitForSync
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issues 16, 27: a tag made in a passport's editor (the tag dialog, the document saved and shown with it), renamed on the Tags screen and filtering Main by it until its chip takes it off; a group's documents on their own screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DocumentTagsJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()

        /**
         * Returns the first visible TextView whose whole text equals text, or null if there is
         * none; a chip reading Family 2 would not match Family. Tests treat null as "not shown
         * yet".
         */
        fun shownText(root: View, text: String): View? =
                views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
    }

    @Test
    fun tagMadeInTheEditorIsRenamedAndFiltersTheTab() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        DocumentsDriver.addDocument(main, "Passport", mapOf("Surname" to "Ivanov"))
        val show = DocumentsDriver.openDocument(main, "Passport")
        waitFor { shownText(show.window.decorView, "Ivanov") != null }

        // Edit -> the add chip -> the tag dialog: a name, Save; the document saved with the tag
        shadowOf(show).clickMenuItem(R.id.action_edit)
        val modify = next(show) as ModifyPaperActivity
        waitFor { views(modify.window.decorView).any { it is AddTagChip && it.isShown } }
        // Clicks the first AddTagChip in the editor, which is the one just waited for as shown.
        views(modify.window.decorView).first { it is AddTagChip }.performClick()
        idle()
        // single() fails the test unless exactly one tag dialog fragment is attached after the
        // click.
        val dialog = modify.supportFragmentManager.fragments.filterIsInstance<EditTagDialogFragment>().single().requireView()
        val name = dialog.findViewById<EditText>(R.id.tagNameEditText)
        assertTrue(name.isShown) // no spinner in its place
        name.setText("Family")
        // The dialog's Save button is picked by its label from tags_edit_save, so a change to that
        // string or to the locale changes which button matches.
        views(dialog).first { it is Button && it.text.toString() == modify.getString(R.string.tags_edit_save) }.performClick()
        // The editor shows the new tag chip before the document is saved; Save is tapped only
        // after that.
        waitFor { shownText(modify.window.decorView, "Family") != null }
        modify.findViewById<View>(R.id.createDocSubmit).performClick()
        waitFor { modify.isFinishing }
        returnTo(show, modify)
        waitFor { shownText(show.window.decorView, "Family") != null }
        show.onBackPressed()
        returnTo(main, show)

        // Main's Tags item -> the Tags screen: rename the tag in edit mode, then tap it: Main filters by it
        val toolbar = DocumentsDriver.documents(main).findViewById<Toolbar>(R.id.toolbar)
        // action_tags may be hidden at first, so the test waits until the menu shows it before
        // invoking it.
        waitFor { toolbar.menu.findItem(R.id.action_tags).isVisible }
        toolbar.menu.performIdentifierAction(R.id.action_tags, 0)
        val tags = next(main) as DocumentTagsActivity
        waitFor { shownText(tags.window.decorView, "Family") != null }
        waitForSync()
        shadowOf(tags).clickMenuItem(R.id.action_edit_start)
        idle()
        // In edit mode, a tap on the tag opens the rename dialog rather than filtering; clickable
        // climbs from the label up to the view that takes the tap.
        tap(DocumentsDriver.clickable(shownText(tags.window.decorView, "Family")!!))
        idle()
        val rename = tags.supportFragmentManager.fragments.filterIsInstance<EditTagDialogFragment>().single()
        rename.requireView().findViewById<EditText>(R.id.tagNameEditText).setText("Home")
        views(rename.requireView()).first { it is Button && it.text.toString() == tags.getString(R.string.tags_edit_save) }.performClick()
        // isAdded turns false once the rename dialog has been dismissed after Save.
        waitFor { !rename.isAdded }
        shadowOf(tags).clickMenuItem(R.id.action_edit_complete)
        waitFor { shownText(tags.window.decorView, "Home") != null }
        // Out of edit mode, the same tap on the renamed tag starts a MainActivity, held as
        // filtered, whose tab shows Home and the tagged passport.
        tap(DocumentsDriver.clickable(shownText(tags.window.decorView, "Home")!!))
        val filtered = next(tags) as MainActivity
        waitFor { DocumentsDriver.shownTexts(filtered).containsAll(listOf("Home", "Passport")) }

        // a tap on the chip takes the tag off: the tab lists its grouped documents again
        tap(DocumentsDriver.documents(filtered).findViewById<RecyclerView>(R.id.documentTagFiltersList).getChildAt(0))
        // Passport was already shown under the filter, so the wait also needs entriesList to be
        // visible to tell that the filter is gone.
        waitFor { DocumentsDriver.documents(filtered).findViewById<View>(R.id.entriesList).isShown && "Passport" in DocumentsDriver.shownTexts(filtered) }
    }

    @Test
    fun aGroupsMoreButtonListsItsDocuments() {
        val main = DocumentsDriver.signInToDocuments(BACKEND)
        // Adds four passports of the same form; the wait below relies on a visible groupMoreButton
        // appearing on the tab for their group.
        listOf("Ivanov", "Petrov", "Sidorov", "Orlov").forEach { DocumentsDriver.addDocument(main, "Passport", mapOf("Surname" to it)) }
        var more: View? = null
        waitFor { more = views(DocumentsDriver.documents(main)).firstOrNull { it.id == R.id.groupMoreButton && it.isShown }; more != null }
        tap(more!!)
        val category = next(main) as CategoryDocumentsActivity
        // Checks for at least four rather than exactly four, because the class's shared
        // BackendStandIn may still hold documents from the other test.
        waitFor { category.findViewById<RecyclerView>(R.id.categoryDocumentsList).adapter!!.itemCount >= 4 }
    }
}
