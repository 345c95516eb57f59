/*
 * Keeps one fragment per tab inside a single container and switches which one is visible. showTabs
 * adds the tab fragments the FragmentManager lacks. After that commit runs, it calls selectTab for
 * the start tab through ShowStartTabRunnable. selectTab then shows the fragment whose tag matches
 * the tab and hides every other fragment. Fragments are linked to tabs only by the tab's
 * toString() used as the fragment tag, so showTabs, findFragment, selectTab and currentFragment
 * must all use that same string. Tab is a sealed set of Parcelable singletons, and each one
 * restores to its own instance.
 */
package me.gardavia.screens.main

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The controller keeps no list of its own: the FragmentManager is the only record of which tab
 * fragments exist, and containerId is the view every added fragment goes into.
 */
class FragmentTabController(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) {

    /**
     * Set only by selectTab() once fragments exist, so it stays null until the first successful switch.
     */
    var selectedTab: Tab? = null
        private set

    /**
     * Uses the same tag string as showTabs, so it returns null if no fragment carries the selected
     * tab's tag.
     */
    val currentFragment: Fragment?
        get() = fragmentManager.findFragmentByTag(selectedTab?.toString())

    fun showTabs(fragments: Map<Tab, Fragment>, startTab: Tab) {
        val transaction = fragmentManager.beginTransaction()
        for ((key, value) in fragments) {
            // A tab that already has a fragment keeps it and the map's fragment is not added, so
            // calling showTabs again does not add a tab twice.
            if (findFragment(key) == null) {
                transaction.add(containerId, value, key.toString())
            }
        }
        // The start tab is shown only after this commit has run, so selectTab() can find the newly
        // added fragments.
        transaction.runOnCommit(ShowStartTabRunnable(this, startTab))
        transaction.commit()
    }

    private fun findFragment(tab: Tab): Fragment? {
        // Linear search over every fragment. Untagged fragments never match, because Kotlin's
        // equals on a null String returns false.
        return fragmentManager.getFragments().firstOrNull { o -> o.getTag().equals(tab.toString()) }
    }

    fun selectTab(tab: Tab) {
        val transaction = fragmentManager.beginTransaction()
        // With no fragments yet, selectTab() is called again for the same tab once this empty
        // transaction commits. selectedTab is left unchanged on this path.
        if (fragmentManager.getFragments().isEmpty()) {
            transaction.runOnCommit(ShowTabRunnable(this, tab))
        } else {
            // Every fragment in the manager is hidden unless its tag matches, not only tab
            // fragments. For example, selecting FinanceTab among five tab fragments gives one show
            // and four hides in one commit.
            for (fragment in fragmentManager.getFragments()) {
                if (fragment.getTag().equals(tab.toString())) {
                    transaction.show(fragment)
                } else {
                    transaction.hide(fragment)
                }
            }
            // Set before commit() runs, so currentFragment already returns the new tab's fragment
            // while the show and hide are still pending.
            this.selectedTab = tab
        }
        transaction.commit()
    }

    /**
     * Each tab is a Parcelable singleton object, so it can be put into a Bundle or Intent.
     */
    sealed class Tab : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes only the marker int 1. Which tab comes back depends on the subclass whose CREATOR
         * reads the parcel, not on the data.
         */
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(1)
        }

        /**
         * Documents tab
         */
        object DocumentsTab : Tab() {

            @JvmField
            val CREATOR = object : Parcelable.Creator<DocumentsTab?> {
                override fun createFromParcel(parcel: Parcel): DocumentsTab? {
                    // A marker of 1 returns the singleton itself, so a round trip keeps identity
                    // and the restored value === DocumentsTab. A 0 gives null.
                    return if (parcel.readInt() != 0) DocumentsTab else null
                }

                override fun newArray(i: Int): Array<DocumentsTab?> {
                    // Returns an all-null array of the requested size, as Parcelable.Creator
                    // requires.
                    return arrayOfNulls(i)
                }
            }
        }

        /**
         * Finance tab
         */
        object FinanceTab : Tab() {

            @JvmField
            val CREATOR = object : Parcelable.Creator<FinanceTab?> {
                override fun createFromParcel(parcel: Parcel): FinanceTab? {
                    return if (parcel.readInt() != 0) FinanceTab else null
                }

                override fun newArray(i: Int): Array<FinanceTab?> {
                    return arrayOfNulls(i)
                }
            }
        }

        /**
         * Passwords tab
         */
        object PasswordsTab : Tab() {

            @JvmField
            val CREATOR = object : Parcelable.Creator<PasswordsTab?> {
                override fun createFromParcel(parcel: Parcel): PasswordsTab? {
                    return if (parcel.readInt() != 0) PasswordsTab else null
                }

                override fun newArray(i: Int): Array<PasswordsTab?> {
                    return arrayOfNulls(i)
                }
            }
        }

        /**
         * Notes tab
         */
        object NotesTab : Tab() {

            @JvmField
            val CREATOR = object : Parcelable.Creator<NotesTab?> {
                override fun createFromParcel(parcel: Parcel): NotesTab? {
                    return if (parcel.readInt() != 0) NotesTab else null
                }

                override fun newArray(i: Int): Array<NotesTab?> {
                    return arrayOfNulls(i)
                }
            }
        }

        /**
         * Settings tab
         */
        object SettingsTab : Tab() {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SettingsTab?> {
                override fun createFromParcel(parcel: Parcel): SettingsTab? {
                    return if (parcel.readInt() != 0) SettingsTab else null
                }

                override fun newArray(i: Int): Array<SettingsTab?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }
}
