/*
 * Formats dates as dd.MM.yyyy through one shared DottedDateFormatter and never returns null.
 */
package me.gardavia.provider.singleton

import java.util.Date

class DateFormats {

    companion object Formatter {

        private val dottedFormatter = DottedDateFormatter()

        fun format(date: Date): String {
            return dottedFormatter.format(date) ?: ""
        }

    }

}
