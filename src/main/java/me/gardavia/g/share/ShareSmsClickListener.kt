/*
 * On click, notifies the host's ShareListener if there is one, then starts the SMS share.
 */
package me.gardavia.g.share

import android.view.View

internal class ShareSmsClickListener(private val fragment: ShareDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findListener()?.onShareChosen()
        fragment.viewModel.shareBySms()
    }
}
