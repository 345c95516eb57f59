/*
 * Looks up the password field in the activity on each run and shows the soft keyboard for it. The
 * view must already be inflated.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.widget.EditText
import me.gardavia.ResourceIds
import me.gardavia.helpers.KeyboardUtils

internal class FocusPasswordRunnable(
    private val activity: RestoreBackupActivity
) : Runnable {

    override fun run() {
        KeyboardUtils.showKeyboard(activity.findViewById<EditText>(ResourceIds.restoreBackupPassword))
    }
}
