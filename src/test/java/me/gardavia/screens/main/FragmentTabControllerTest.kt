/*
 * Robolectric tests of FragmentTabController on a bare FragmentActivity whose content is one
 * FrameLayout carrying the container id. Each test hands the controller one fragment per Tab and
 * idles the main looper so the fragment transactions commit, then reads visibility from isHidden
 * and the fragment manager's list. Together they check that exactly one tab is visible at a time,
 * that a second showTabs keeps the fragments already added, and that a Tab survives a Bundle
 * parcel round trip.
 */
package me.gardavia.screens.main

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import me.gardavia.screens.main.FragmentTabController.Tab

@RunWith(RobolectricTestRunner::class)
class FragmentTabControllerTest {
    private lateinit var activity: FragmentActivity
    private lateinit var controller: FragmentTabController
    /**
     * visibleTabs reads these instances' hidden flags, so they must be the very fragments the
     * controller adds.
     */
    private val fragments = mapOf<Tab, Fragment>(
        Tab.DocumentsTab to Fragment(),
        Tab.FinanceTab to Fragment(),
        Tab.PasswordsTab to Fragment(),
        Tab.NotesTab to Fragment(),
        Tab.SettingsTab to Fragment()
    )

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        // The controller gets the id set on the FrameLayout, so its transactions attach fragments
        // to that view.
        controller = FragmentTabController(activity.supportFragmentManager, CONTAINER)
    }

    /**
     * Runs the pending main-looper tasks so that committed transactions take effect before the
     * assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun visibleTabs() = fragments.filterValues { !it.isHidden }.keys

    @Test
    fun startTabIsTheOnlyVisibleOneAndSwitchingShowsExactlyTheChosenTab() {
        controller.showTabs(fragments, Tab.FinanceTab)
        idle()

        // All five tabs' fragments are added at once; only the start tab's is left unhidden.
        assertEquals(5, activity.supportFragmentManager.fragments.size)
        assertEquals(setOf(Tab.FinanceTab), visibleTabs())
        assertSame(Tab.FinanceTab, controller.selectedTab)
        assertSame(fragments[Tab.FinanceTab], controller.currentFragment)

        controller.selectTab(Tab.SettingsTab)
        idle()

        assertEquals(setOf(Tab.SettingsTab), visibleTabs())
        assertSame(fragments[Tab.SettingsTab], controller.currentFragment)
        assertTrue(fragments.getValue(Tab.FinanceTab).isHidden)
    }

    @Test
    fun showingTheTabsAgainAddsNoSecondFragmentForATab() {
        controller.showTabs(fragments, Tab.DocumentsTab)
        idle()
        // Fresh fragments for the same five tabs.
        val again = fragments.mapValues { Fragment() }

        controller.showTabs(again, Tab.PasswordsTab)
        idle()

        // Still five fragments, and none of the new ones added: the second call kept the first set
        // and only switched the visible tab.
        assertEquals(5, activity.supportFragmentManager.fragments.size)
        assertFalse(again.values.any { it.isAdded })
        assertEquals(setOf(Tab.PasswordsTab), visibleTabs())
    }

    @Test
    fun aSavedTabComesBackAsTheSameTab() {
        val state = Bundle().apply { putParcelable("STATE_CURRENT_TAB", Tab.NotesTab) }
        // Writing the Bundle to a Parcel and reading it back forces Tab through its Parcelable
        // form instead of keeping the object in memory.
        val parcel = android.os.Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The class loader must be set before getParcelable so the Bundle can find Tab's creator.
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Tab::class.java.classLoader }

        // assertSame requires the very instance, not just an equal copy.
        assertSame(Tab.NotesTab, restored.getParcelable<Tab>("STATE_CURRENT_TAB"))
        parcel.recycle()
    }

    private companion object {
        /**
         * Any id works as long as the FrameLayout and the controller share it.
         */
        const val CONTAINER = 0x7f0b0001
    }
}
