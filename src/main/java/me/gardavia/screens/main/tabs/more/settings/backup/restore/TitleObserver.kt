/*
 * Writes each non-null string value into the title view, looking the view up on every change. A
 * value that is not a String fails the cast.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.widget.TextView
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

class TitleObserver<T>(private val activity: RestoreBackupActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            val title = t as String
            val titleView = activity.findViewById<TextView>(ResourceIds.restoreBackupTitle)
            titleView.text = title
        }
    }
}
