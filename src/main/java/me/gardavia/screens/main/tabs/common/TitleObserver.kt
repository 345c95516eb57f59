/*
 * Copies each non-null title into the activity's titleText; a null emission leaves the current
 * title as it is.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer

class TitleObserver(
    private val activity: ModifyPaperActivity
) : Observer<String> {
    override fun onChanged(it: String?) {
        if (it != null) activity.titleText = it
    }
}
