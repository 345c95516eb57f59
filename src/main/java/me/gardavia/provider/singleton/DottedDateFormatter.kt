/*
 * Formats dates as dd.MM.yyyy with one SimpleDateFormat shared by all instances, which is locked
 * during each use; null dates yield null.
 */
package me.gardavia.provider.singleton

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DottedDateFormatter : DateFormatter {

    fun format(date: Date?): String? {
        return date?.let { synchronized(formatter) { formatter.format(it) } }
    }

    companion object {
        private val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }
}
