/*
 * Converts dp to whole pixels using the system display metrics.
 */
package me.gardavia.helpers

import android.content.res.Resources
import android.util.TypedValue

/**
 * toInt truncates: 1.5 dp at density 2.625 is 3.9375 px, which is returned as 3.
 */
fun dpToPx(dp: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
).toInt()

val Float.dpToPx: Int get() = dpToPx(this)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = dpToPx(this)
