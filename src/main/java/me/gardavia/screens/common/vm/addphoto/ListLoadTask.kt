/*
 * A Callable that, when called, runs the view model's checkQuota on the query and items, and wraps
 * the items with that result in a BlobsListState.
 */
package me.gardavia.screens.common.vm.addphoto

import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.screens.main.tabs.common.BlobsListState
import java.util.concurrent.Callable

internal class ListLoadTask(
    private val owner: AddPhotoViewModel,
    private val query: String,
    private val items: List<LocalBlob>
) : Callable<BlobsListState> {

    override fun call(): BlobsListState {
        return BlobsListState(items, owner.checkQuota(query, items))
    }
}
