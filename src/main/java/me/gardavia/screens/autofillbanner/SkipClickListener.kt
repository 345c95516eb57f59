/*
 * The skip button dismisses the banner exactly as the close button does.
 */
package me.gardavia.screens.autofillbanner

import android.view.View

class SkipClickListener(private val activity: EnableAutofillServiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.dismissBanner()
    }
}
