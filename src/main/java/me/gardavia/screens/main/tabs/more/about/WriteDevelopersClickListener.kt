/*
 * Forwards a click to openFeedback, which does nothing until the privacy URL has loaded.
 */
package me.gardavia.screens.main.tabs.more.about

import android.view.View

internal class WriteDevelopersClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(view: View) = AboutFragment.getViewModel(fragment).openFeedback()
}
