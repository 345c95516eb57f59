/*
 * Formats a byte count as a string with two decimals and a Russian unit, scaling by powers of
 * 1024.
 */
package me.gardavia.helpers

import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

object ByteSizes {
    private val decimalFormat = DecimalFormat("#0.00")
    private val units = listOf("Б", "КБ", "МБ", "ГБ", "ТБ", "ПБ", "ЭБ", "ЗБ", "ИБ")

    fun formatSize(size: Long): String {
        return if (size == 0L) {
            "0 Б"
        } else {
            val long = size.toDouble()
            // The unit index is floor(log base 1024 of size); e.g. 1536 gives 1.0585, so index 1,
            // and 1536 / 1024 prints as 1.50 КБ, with the locale's decimal separator.
            val d = floor(ln(long) / ln(1024.0))
            val pow = 1024.0.pow(d)
            decimalFormat.format(long / pow).plus(" ").plus(units[d.toInt()])
        }
    }
}
