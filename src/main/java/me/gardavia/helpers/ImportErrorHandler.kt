/*
 * Turns an import failure into user feedback on the given activity.
 */
package me.gardavia.helpers

import me.gardavia.R
import me.gardavia.repository.local.files.blob.processor.BlobSizeLimitExceededException
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.import_attachment.LimitReachedException

object ImportErrorHandler {

    fun handleImportError(throwable: Throwable?, activity: BaseActivity<*>) {
        // A null throwable and any unrecognized throwable both fall through to the general import
        // error message.
        when (throwable) {
            is LimitReachedException -> activity.showBlobsLimitReachedAlert()
            is BlobSizeLimitExceededException -> activity.showMessage(R.string.file_error_size_exceeded)
            else -> activity.showMessage(R.string.import_general_error)
        }
    }
}
