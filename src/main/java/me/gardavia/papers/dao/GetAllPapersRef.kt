package me.gardavia.papers.dao

import io.reactivex.Flowable
import me.gardavia.domain.papers.Paper

/**
 * Passes the given string list unchanged to PaperStore.observePapersByIds.
 */
internal class GetAllPapersRef(
    private val store: PaperStore
) : (List<String>) -> Flowable<List<Paper>> {
    override fun invoke(p1: List<String>): Flowable<List<Paper>> = store.observePapersByIds(p1)
}
