package me.gardavia.screens.common.vm.addphoto

import me.gardavia.screens.main.tabs.common.BlobsListState
import java.util.concurrent.Callable

internal class ListLoadTask(
    private val owner: PhotoBlobsSwitchMap,
    private val query: String,
    private val items: List<Any?>
) : Callable<BlobsListState> {

    /**
     * The quota check runs for this query and these items when the callable is executed, not when
     * the task is built.
     */
    override fun call(): BlobsListState {
        return BlobsListState(items, owner.owner.interactor.checkQuota(query, items))
    }
}
