package me.gardavia.screens.main.tabs.common

import android.view.View

internal class ActionClickListener(
    private val activity: ModifyPaperActivity
) : View.OnClickListener {
    /**
     * The copies button adds a photo to the paper.
     */
    override fun onClick(v: View?) {
        activity.onGalleryRequested()
    }
}
