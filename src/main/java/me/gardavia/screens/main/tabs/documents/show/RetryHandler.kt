/*
 * Retry callback that ignores its index and calls the activity's onGalleryRequested.
 */
package me.gardavia.screens.main.tabs.documents.show

internal class RetryHandler(private val activity: ShowDocumentActivity) : (Int) -> Unit {

    fun onRetry(index: Int) {
        activity.onGalleryRequested()
    }

    override fun invoke(index: Int) {
        onRetry(index)
    }

}
