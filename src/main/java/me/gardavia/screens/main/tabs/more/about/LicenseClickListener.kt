/*
 * Forwards a click on the license row to the view model's license load.
 */
package me.gardavia.screens.main.tabs.more.about

import android.view.View

internal class LicenseClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(view: View) = AboutFragment.getViewModel(fragment).loadLicense()
}
