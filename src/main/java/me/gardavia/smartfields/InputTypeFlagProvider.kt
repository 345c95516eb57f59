package me.gardavia.smartfields

import android.os.Build
import android.text.InputType

/**
 * Provides extra input type flags for text inputs; Samsung devices also get the visible password variation
 */
internal object InputTypeFlagProvider : () -> Int {
    /**
     * Every device gets no-suggestions. Devices whose manufacturer matches case-insensitively also
     * get the visible-password variation.
     */
    override fun invoke(): Int {
        return if (Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }
}
