/*
 * Reports each text change of a serial-number input to its field while the formatter is installed.
 * It does so in onTextChanged rather than in afterTextChanged.
 */
package me.gardavia.smartfields.view

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher

class SerialNumberTextWatcher(
        private val formatter: DescriptorFormatWatcher,
        private val field: SerialNumberSmartField,
        private val inflater: LayoutInflater,
        private val group: ViewGroup
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Unlike PasswordTextWatcher, this watcher reports edits only while the formatter is
        // installed.
        if (formatter.isInstalled) {
            field.notifyValueTextEdited(s)
        }
    }

    override fun afterTextChanged(s: Editable) {
        // no-op
    }

}
