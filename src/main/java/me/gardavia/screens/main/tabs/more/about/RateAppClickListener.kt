/*
 * Forwards a click to the about view model, which dispatches the store's market intent.
 */
package me.gardavia.screens.main.tabs.more.about

import android.view.View

internal class RateAppClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View) = AboutFragment.getViewModel(fragment).rateApp()
}
