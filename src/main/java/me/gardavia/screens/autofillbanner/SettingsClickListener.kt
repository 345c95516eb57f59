/*
 * On the settings button, opens autofill settings when setup is still needed, then dismisses the
 * banner. The dismissal stores the flag and finishes the screen.
 */
package me.gardavia.screens.autofillbanner

import android.view.View

class SettingsClickListener(private val activity: EnableAutofillServiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.apply {
            openAutofillSettings()
            dismissBanner()
        }
    }
}
