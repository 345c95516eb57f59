/*
 * Sends a tap on the close icon to the view model's dismissal, which stores the banner flag and
 * finishes.
 */
package me.gardavia.screens.autofillbanner

import android.view.View

class CloseClickListener(private val activity: EnableAutofillServiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.dismissBanner()
    }

}
