/*
 * Packs the latest count and scan flag into a Summary.
 */
package me.gardavia.domain.papers

import io.reactivex.functions.BiFunction

internal object SummaryCombiner :
    BiFunction<Int, Boolean, PapersSummaryProvider.Summary> {

    override fun apply(count: Int, isScanExist: Boolean) = PapersSummaryProvider.Summary(count, isScanExist)
}
