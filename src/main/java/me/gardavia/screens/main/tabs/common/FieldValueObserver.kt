/*
 * Writes the pair's second value into the smart field that findFieldById finds by the first, then
 * refreshes that field's short view.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer
import ru.tinkoff.core.smartfields.SmartField

class FieldValueObserver(private val activity: ModifyPaperActivity) : Observer<Pair<String, String>?> {
    override fun onChanged(it: Pair<String, String>?) {
        if (it != null) {
            // If there is no form group, no field is found, or the field is not a SmartField, the
            // update is silently skipped.
            val (smartFJson, value) = it
            (activity.formGroup
                ?.findFieldById(0, smartFJson) as? SmartField<*>)
                ?.apply {
                    updateValueFromString(value)
                    updateShortView(false)
                }
        }
    }
}
