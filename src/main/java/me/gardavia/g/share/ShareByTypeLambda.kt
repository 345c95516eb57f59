/*
 * Sends a paper form out in the way the view model's shareType selects, then posts a dismiss event
 * so the dialog closes whichever branch ran.
 */
package me.gardavia.g.share

import me.gardavia.sharing.PaperShareData

internal class ShareByTypeLambda(private val viewModel: ShareViewModel,
                                 private val subject: String,
                                 private val includeLabels: Boolean) : (PaperShareData) -> Unit {
    override fun invoke(paperShareForm: PaperShareData) {
        when (viewModel.shareType) {
            ShareViewModel.ShareType.SHARE_TEXT -> {
                viewModel.sendShare(paperShareForm, "text", subject)
                viewModel.sharing.shareText(paperShareForm, includeLabels)
            }
            // This branch makes no sendShare report, and a null scanId skips sharing while the
            // dismiss event still posts.
            ShareViewModel.ShareType.SHARE_ONE_IMAGE -> viewModel.scanId?.let {
                viewModel.sharing.shareSingleAttachment(paperShareForm, it, includeLabels)
            }
            ShareViewModel.ShareType.SHARE_IMAGES -> {
                viewModel.sendShare(paperShareForm, "photo", subject)
                viewModel.sharing.shareAttachments(paperShareForm, includeLabels)
            }
            else -> {
                // Any share type not matched above falls through to here and is reported as
                // textphoto.
                viewModel.sendShare(paperShareForm, "textphoto", subject)
                viewModel.sharing.shareMultiple(paperShareForm, includeLabels)
            }
        }
        viewModel._dismissEvent.postValue(Unit)
    }

}
