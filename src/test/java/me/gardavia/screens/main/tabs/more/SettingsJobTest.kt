package me.gardavia.screens.main.tabs.more

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * More -> Settings shows the storage limits the backend reports, and the PIN/CVV sync row
 * turns the setting on (kept on the backend).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsJobTest {

    @Test
    fun settingsShowTheLimitsAndTurnPinCvvSyncOn() {
        val settings = MoreDriver.openRow(NotesDriver.signInToNotes(BACKEND), R.string.other_settings)
        // The counter is read only once its block is shown, since the block may appear after the
        // screen itself opens.
        waitFor { settings.findViewById<View>(R.id.blockLimits).isShown }
        assertEquals("0 of 1000", settings.findViewById<TextView>(R.id.volumeIndicatorDocs).text.toString())

        settings.findViewById<View>(R.id.settingsPinCvvSync).performClick()
        // The setting goes through the backend before the switch shows it, so the check is polled
        // rather than asserted at once.
        waitFor { settings.findViewById<SwitchCompat>(R.id.settingsPinCvvSyncSwitch).isChecked }
        // The expected subtitle comes from the string resource rather than a literal, so the check
        // follows whatever text the resources hold.
        assertEquals(settings.getString(R.string.settings_pin_cvv_sync_subtitle_enabled),
                settings.findViewById<TextView>(R.id.settingsPinCvvSyncSubtitle).text.toString())
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
