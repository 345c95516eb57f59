/*
 * Builds a fresh VoiceRecognizer for the stored context on every call.
 */
package me.gardavia.ui.views

import android.content.Context
import me.gardavia.data.history.VoiceRecognizer

internal class VoiceRecognizerFactory(private val context: Context) : () -> VoiceRecognizer {

    override fun invoke(): VoiceRecognizer = VoiceRecognizer(context)
}
