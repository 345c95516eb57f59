/*
 * RxJava mapper that turns search results into their paperUid values, one per entry, in order.
 */
package me.gardavia.papers.dao

import io.reactivex.functions.Function
import me.gardavia.papers.source.PaperSearchData

internal object BlobFilenamesMapper : Function<List<PaperSearchData>, List<String>> {
    override fun apply(t: List<PaperSearchData>): List<String> = t.map { it.paperUid }
}
