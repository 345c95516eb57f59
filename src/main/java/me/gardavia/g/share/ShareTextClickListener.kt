/*
 * On click, passes SHARE_TEXT to the view model's selectShareType, which stores it and runs it
 * against the share data.
 */
package me.gardavia.g.share

import android.view.View
import me.gardavia.g.share.ShareViewModel.ShareType

internal class ShareTextClickListener(private val fragment: ShareDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.selectShareType(ShareType.SHARE_TEXT)
    }
}
