/*
 * Exposes a per-thread yyyy-MM-dd formatter, so threads never share SimpleDateFormat state.
 */
package me.gardavia.provider.singleton

import java.text.SimpleDateFormat

object IsoDateFormats {

    val isoFormat: ThreadLocal<SimpleDateFormat> = IsoDateThreadLocal()
}
