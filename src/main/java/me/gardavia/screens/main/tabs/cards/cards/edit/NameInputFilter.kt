/*
 * Input filter for name text that strips everything except Latin letters, spaces and hyphens from
 * inserted text. When nothing survives the filtering, the text being replaced is returned instead,
 * so the existing text stays.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.text.InputFilter
import android.text.Spanned
import ru.tinkoff.core.smartfields.api.inputFilters.InputFilterHelper

class NameInputFilter : InputFilter {

    // Anything other than Latin letters, spaces and hyphens is removed from the input
    private val disallowedPattern = "[^A-Za-z -]".toRegex()

    /**
     * When this is false, filter returns null, and the input is accepted untouched.
     */
    var enabled = true

    override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
    ): CharSequence? {
        if (!enabled) {
            return null
        }

        var sourceText = source.subSequence(start, end).toString()
        val destText = dest.subSequence(dstart, dend).toString()

        val difference = destText.length - sourceText.length
        val deletionDetected = difference < 0
        val inputDetected = difference >= 0
        val isAppendDetected = destText.endsWith(sourceText)

        when {
            // Empty insertions, such as deletions, pass through unfiltered. So does a
            // one-character-shorter source that matches the end of the replaced range.
            sourceText.isEmpty() || (difference == 1 && isAppendDetected) -> return sourceText
            !deletionDetected && !inputDetected -> return sourceText
            isAppendDetected && deletionDetected -> sourceText = destText.substring(sourceText.length)
        }
        sourceText = disallowedPattern.replace(sourceText, "")

        // Example: inserting "a1" yields "a". Inserting "1" alone filters to empty, so the
        // replaced range is returned; for a plain insert that range is empty, and nothing is
        // added.
        return InputFilterHelper.copySpans(source, start, end, if (sourceText.isEmpty()) destText else sourceText)
    }
}
