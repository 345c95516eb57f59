/*
 * Enables the button only while the observed text is non-blank and at most 20 characters long.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.widget.Button
import io.reactivex.functions.Consumer

internal class TagTextEnabler(private val button: Button) : Consumer<CharSequence> {
    override fun accept(textToTest: CharSequence) {
        button.isEnabled = textToTest.run {
            !isBlank() && length <= 20
        }
    }
}
