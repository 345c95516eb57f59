/*
 * Holds the display data for one paper in the widget: titles, optional icon and extra info, two
 * gradient colors that fall back to a fixed default, and a score computed from the counters in
 * countHolder.
 */
package me.gardavia.widget

import android.graphics.Color
import java.util.concurrent.TimeUnit

internal const val defaultColorHex = "#a9203e"

data class WidgetPaper(
        //paper fields
        val id: String,
        val kindId: String,
        val timestampCreated: Long,

        //paper data
        val title: String,
        val subTitle: String? = null,
        val imageUrl: String? = null,
        val isUniqueIcon: Boolean = false,

        //internal paper attr
        val paperId: String? = null,

        //additional info(account login, card number, etc.)
        val info: String? = null,
        val paymentSystem: String? = null,

        //form fields
        var startColor: Int? = null,
        var endColor: Int? = null,

        val countHolder: CountHolder,
        val countSyncedHolder: CountHolder
) {

    companion object

    /**
     * Parsed from defaultColorHex once per instance, and used whenever startColor or endColor is
     * null.
     */
    private val defaultColor = Color.parseColor(defaultColorHex)

    fun getStartColorInt() = startColor ?: defaultColor
    fun getEndColorInt() = endColor ?: defaultColor

    // Weighted interaction count multiplied by its per-day rate since creation
    fun computeScore(): Float {
        // Elapsed whole days, clamped to at least 1, so a paper created less than a day ago, or
        // with a future timestamp, never divides by zero.
        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timestampCreated).coerceAtLeast(1).toFloat()
        val events = countHolder.copyCount + countHolder.shareCount
        val views = countHolder.displayCount
        // Example: 3 copies or shares, 5 views and 2 days give (30 + 10) * (15 + 5) = 800.
        return (events * 10f + views * 2f) * (events / days * 10f + views / days * 2f)
    }
}
