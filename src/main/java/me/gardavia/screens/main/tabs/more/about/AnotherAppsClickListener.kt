/*
 * Forwards a click to the about view model so it opens the other-apps screen.
 */
package me.gardavia.screens.main.tabs.more.about

import android.view.View

internal class AnotherAppsClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View) = AboutFragment.getViewModel(fragment).openOtherApps()
}
