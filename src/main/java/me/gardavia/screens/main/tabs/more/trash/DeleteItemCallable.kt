/*
 * Callable that deletes its single Paper from the view model's trash; any exception thrown
 * propagates to the caller.
 */
package me.gardavia.screens.main.tabs.more.trash

import java.util.concurrent.Callable
import me.gardavia.domain.papers.Paper

internal class DeleteItemCallable internal constructor(private val viewModel: RecyclerBinViewModel, private val item: Paper) : Callable<Unit> {

    @Throws(Exception::class)
    override fun call() {
        viewModel.getTrash().delete(item)
    }
}
