/*
 * Creates each thread's yyyy-MM-dd formatter lazily on that thread's first get(), using the
 * default locale.
 */
package me.gardavia.provider.singleton

import java.text.SimpleDateFormat
import java.util.Locale

internal class IsoDateThreadLocal : ThreadLocal<SimpleDateFormat>() {

    override fun initialValue() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}
