/*
 * Calls the view model's selectShareType with SHARE_ALL when the bound view is clicked.
 */
package me.gardavia.g.share

import android.view.View
import me.gardavia.g.share.ShareViewModel.ShareType

internal class ShareAllClickListener(private val fragment: ShareDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.selectShareType(ShareType.SHARE_ALL)
    }
}
