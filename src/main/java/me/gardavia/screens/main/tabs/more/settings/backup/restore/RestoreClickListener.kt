/*
 * On click, reads the current password field text and starts the restore with it. An empty field
 * passes an empty string.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.view.View
import android.widget.EditText
import me.gardavia.ResourceIds

internal class RestoreClickListener(
    private val activity: RestoreBackupActivity
) : android.view.View.OnClickListener {

    override fun onClick(v: View?) {
        activity.viewModel.restoreWithPassword(activity.findViewById<EditText>(ResourceIds.restoreBackupPassword).text.toString())
    }

}
