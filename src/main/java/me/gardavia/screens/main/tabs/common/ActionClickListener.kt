package me.gardavia.screens.main.tabs.common

import android.view.View

internal class ActionClickListener(
    private val activity: ModifyPaperActivity
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so every click just calls tagViewHeight.
     */
    override fun onClick(v: View?) {
        activity.tagViewHeight()
    }
}
