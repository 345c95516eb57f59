/*
 * Robolectric test of the main shell: StartApp.launch brings up the greeting, its skip button
 * leads to MainActivity, and each bottom-bar item is then clicked in turn. After every step the
 * main looper is idled so fragment transactions commit, and assertShown checks that exactly one
 * unhidden fragment of the main frame has the expected class and shows the expected title among
 * its visible texts. nextStarted polls because the greeting may start Main only after background
 * work returns to the main looper.
 */
package me.gardavia.screens.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.accounts.all.AccountsFragment
import me.gardavia.screens.main.bankcards.CardsFragment
import me.gardavia.screens.main.documents.all.DocumentsFragment
import me.gardavia.screens.main.notes.list.NotesFragment
import me.gardavia.screens.main.providers.ProfileFragment
import me.gardavia.screens.start.greeting.GreetingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main shell: the app starts as the launcher starts it, the greeting is skipped, and each
 * item of the bottom bar shows its tab's fragment with that tab's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainShellTest {

    @Test
    fun skippingTheGreetingOpensMainAndEachBottomBarItemShowsItsTab() {
        val greeting = StartApp.launch().activity
        assertTrue("the fresh app stays on ${greeting.javaClass.simpleName}", greeting is GreetingActivity)

        greeting.findViewById<View>(R.id.greetingSkip).performClick()
        val next = nextStarted(greeting)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Main is built from the intent the greeting started, so it gets that intent's extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        // Before any item is clicked, Documents is the tab shown.
        assertShown(main, DocumentsFragment::class.java, R.string.docs_list_title)

        val bar = main.findViewById<BottomNavigationView>(R.id.mainBottomBar)
        // The list starts with Cards because Documents is already selected, and it ends on
        // Documents to check that going back to the first tab shows it again.
        val tabs = listOf(
            Triple(R.id.action_cards, CardsFragment::class.java, R.string.cards_fragment_title),
            Triple(R.id.action_passwords, AccountsFragment::class.java, R.string.password_fragment_title),
            Triple(R.id.action_notes, NotesFragment::class.java, R.string.notes_title),
            Triple(R.id.action_more, ProfileFragment::class.java, R.string.other_title),
            Triple(R.id.action_documents, DocumentsFragment::class.java, R.string.docs_list_title)
        )
        for ((item, fragment, title) in tabs) {
            bar.findViewById<View>(item).performClick()
            idle()
            // The click must also move the bar's selection to the item.
            assertEquals(item, bar.selectedItemId)
            assertShown(main, fragment, title)
        }
    }

    /** Exactly one tab fragment of the main frame is visible, of the given class, and it shows the title. */
    private fun assertShown(main: MainActivity, type: Class<*>, title: Int) {
        // Only fragments in the main frame count; the hidden ones are the other tabs kept in
        // place.
        val shown = main.supportFragmentManager.fragments.filter { it.id == R.id.mainFrame && !it.isHidden }
        // Comparing class lists fails if none or more than one fragment is visible, and also if
        // the visible one has the wrong class.
        assertEquals(listOf(type), shown.map { it.javaClass })
        // shown[0] exists here because the assertion above has just passed with one element.
        val texts = ArrayList<String>().also { collect(shown[0].requireView(), it) }
        assertTrue("${type.simpleName} shows $texts", main.getString(title) in texts)
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add no
        // texts.
        if (!view.isShown) return
        if (view is TextView) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The activity that [activity] starts while the main looper runs (its background work may come back first). */
    private fun nextStarted(activity: Activity): Intent {
        // At most 100 rounds of idling and a 50 ms sleep, about five seconds, before giving up.
        repeat(100) {
            idle()
            // Returns from nextStarted itself, not just from the repeat block, as soon as a start
            // is queued.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
