/*
 * Observer that renders sync status on the settings screen from SyncState values. A Tick state
 * shows the idle title, hides and zeroes the progress bar, shows the last sync time or a no-sync
 * label, and re-enables the sync row. A Span state shows the progress title and bar, and fills the
 * bar and a byte-count text from start and end. It also disables the sync row while the span is
 * shown. Any other SyncState subtype changes nothing.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.domain.sync.SyncState
import me.gardavia.helpers.ByteSizes
import me.gardavia.helpers.ViewHelper
import me.gardavia.ui.views.ProgressBar
import java.util.Date

class SyncStateObserver<T>(val activity: SettingsActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        t?.let {
            val syncState = it as SyncState
            if (syncState is SyncState.Tick) {
                activity.findViewById<TextView>(ResourceIds.settingsSyncTitle).setText(R.string.settings_sync_title)
                ViewHelper.hide(activity.findViewById<ProgressBar>(ResourceIds.settingsSyncProgress))
                // Zeroing the bar after hiding it clears leftover progress from the previous span,
                // so the next Span starts from a clean bar.
                activity.findViewById<ProgressBar>(ResourceIds.settingsSyncProgress).setProgress(0, 0)

                // A timestamp of 0 or less is shown as never synced. Positive values are read as
                // epoch milliseconds and formatted with the activity's syncDateFormat.
                if (syncState.timestamp > 0) {
                    activity.findViewById<TextView>(ResourceIds.settingsSyncSubtitle).text = activity.syncDateFormat.format(Date(syncState.timestamp))
                } else {
                    activity.findViewById<TextView>(ResourceIds.settingsSyncSubtitle).setText(R.string.settings_no_sync)
                }

                activity.findViewById<LinearLayout>(ResourceIds.settingsSync).isEnabled = true
            } else if (syncState is SyncState.Span) {
                activity.findViewById<TextView>(ResourceIds.settingsSyncTitle).setText(R.string.settings_sync_progress_label)
                ViewHelper.show(activity.findViewById<ProgressBar>(ResourceIds.settingsSyncProgress))

                activity.findViewById<ProgressBar>(ResourceIds.settingsSyncProgress).setProgress(syncState.start.toInt(), syncState.end.toInt())

                val bytes = activity.getString(R.string.settings_sync_bytes,
                        ByteSizes.formatSize(syncState.start),
                        ByteSizes.formatSize(syncState.end))

                activity.findViewById<TextView>(ResourceIds.settingsSyncSubtitle).text = bytes
                activity.findViewById<LinearLayout>(ResourceIds.settingsSync).isEnabled = false
            }
        }
    }

}
