/*
 * Reads the enable_alpha dimension resource and returns it as a float each time it is invoked.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.util.TypedValue
import me.gardavia.R

internal class EnableAlphaProvider(private val activity: AddNoteActivity) : () -> Float {
    override fun invoke(): Float {
        val buttonTextDisabled = TypedValue()
        // With resolveRefs true, references are resolved before the float is read.
        activity.resources.getValue(
                R.dimen.enable_alpha,
                buttonTextDisabled, true
        )
        return buttonTextDisabled.float
    }
}
