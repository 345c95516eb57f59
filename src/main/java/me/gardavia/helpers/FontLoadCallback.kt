/*
 * Adapts a Kotlin lambda to ResourcesCompat.FontCallback; only a successful load reaches the
 * lambda, and a failed load is silently dropped.
 */
package me.gardavia.helpers

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

class FontLoadCallback internal constructor(private val callback: (Typeface) -> Unit) : ResourcesCompat.FontCallback() {

    override fun onFontRetrieved(typeface: Typeface) {
        callback(typeface)
    }

    override fun onFontRetrievalFailed(errorReason: Int) {
        // do nothing
    }
}
