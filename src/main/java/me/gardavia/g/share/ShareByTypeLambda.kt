package me.gardavia.g.share

import me.gardavia.core.sharing.PaperShareForm

/**
 * The share path is chosen from viewModel.shareType when invoke runs, not when this is
 * constructed.
 */
internal class ShareByTypeLambda(private val viewModel: ShareViewModel,
                                 private val subject: String,
                                 private val includeLabels: Boolean) : (PaperShareForm) -> Unit {
    override fun invoke(paperShareForm: PaperShareForm) {
        when (viewModel.shareType) {
            ShareViewModel.ShareType.SHARE_TEXT -> {
                viewModel.sendShareFor(paperShareForm, "text", subject)
                viewModel.sharing.shareText(paperShareForm, includeLabels)
            }
            // With a null scanId nothing is shared, and this branch reports no share event.
            ShareViewModel.ShareType.SHARE_ONE_IMAGE -> viewModel.scanId?.let {
                viewModel.sharing.shareImage(paperShareForm, it, includeLabels)
            }
            ShareViewModel.ShareType.SHARE_IMAGES -> {
                viewModel.sendShareFor(paperShareForm, "photo", subject)
                viewModel.sharing.shareImages(paperShareForm, includeLabels)
            }
            else -> {
                viewModel.sendShareFor(paperShareForm, "textphoto", subject)
                viewModel.sharing.shareTextAndImages(paperShareForm, includeLabels)
            }
        }
        // This runs after every branch, including the empty SHARE_ONE_IMAGE case.
        viewModel.dismissEvent.b(Unit)
    }

}
