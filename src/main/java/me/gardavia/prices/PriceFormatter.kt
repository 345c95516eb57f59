/*
 * Formats a premium with no decimal places, so 1234.5 becomes 1235.
 */
package me.gardavia.prices

object PriceFormatter {
    fun formatPrice(rate: Double): String {
        return String.format("%.0f", rate)
    }
}
