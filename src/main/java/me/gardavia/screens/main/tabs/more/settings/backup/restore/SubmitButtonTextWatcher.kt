/*
 * Keeps the restore submit button enabled only while the password text has at least one non-blank
 * character.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import me.gardavia.ResourceIds

class SubmitButtonTextWatcher(
    private val activity: RestoreBackupActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // ignore
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // ignore
    }

    /**
     * Runs on every edit, so three spaces disable the button and " a" enables it. This is the only
     * one of the three callbacks that acts.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val button = activity.findViewById<Button>(ResourceIds.restoreBackupSubmit)
        button.isEnabled = !s.isNullOrBlank()
    }

}
