package me.gardavia.screens.main.tabs.documents.show

import android.view.View

internal class OfferPlaceholderLayoutListener(private val activity: ShowDocumentActivity) : View.OnLayoutChangeListener {

    /**
     * Once the offer container is laid out the content is on screen, so the loading placeholder
     * goes; hidePlaceholder does nothing when it is already gone.
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        activity.hidePlaceholder()
    }
}
