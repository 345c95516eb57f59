/*
 * Shared base for the typed keyword extractors, giving them one joining helper so they all produce
 * the same format.
 */
package me.gardavia.papers.source.impl

import java.util.Locale
import me.gardavia.core.PaperSource

abstract class BaseKeywordsExtractor<T : PaperSource> {

    private companion object {
        private const val SEPARATOR = " "
    }

    // Joins the non-null, non-blank transformed items with a single space, lowercased by default.
    protected fun <E> List<E>.notBlankJoinTo(
        transform: (E) -> String? = ToStringMapper,
        lowercase: Boolean = true
    ): String {
        val builder = StringBuilder()
        var len = 0
        forEach {
            val value = transform(it).orEmpty()
            if (value.isNotBlank()) {
                // len counts only kept items, so the separator goes before every kept item except
                // the first; e.g. ["Visa", " ", null, "Gold"] gives "visa gold".
                if (len++ > 0) {
                    builder.append(SEPARATOR)
                }
                // Lowercasing uses the default locale, so the result can differ between device
                // locales.
                builder.append(
                    if (lowercase) value.lowercase(Locale.getDefault())
                    else value
                )
            }
        }

        return builder.toString()
    }
}
