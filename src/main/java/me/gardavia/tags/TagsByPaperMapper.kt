/*
 * Acts as an RxJava mapping function that turns paper-tag rows into a map from paper id to that
 * paper's tags.
 */
package me.gardavia.tags

import io.reactivex.functions.Function
import me.gardavia.prefill.Tag

internal object TagsByPaperMapper : Function<List<PaperTag>, Map<String, List<Tag>>> {

    override fun apply(allTags: List<PaperTag>): Map<String, List<Tag>> {
        // Tags keep their row order within each paper, and a paper with no rows gets no key.
        return allTags.groupByTo(mutableMapOf(), {it.paper_id}, {it.tag})
    }
}
