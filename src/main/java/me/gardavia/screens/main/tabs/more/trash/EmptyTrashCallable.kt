/*
 * Callable returning Unit that calls empty on the view model's trash; exceptions propagate to its
 * caller.
 */
package me.gardavia.screens.main.tabs.more.trash

import java.util.concurrent.Callable

internal class EmptyTrashCallable internal constructor(private val viewModel: RecyclerBinViewModel) : Callable<Unit> {

    @Throws(Exception::class)
    override fun call() {
        viewModel.getTrash().empty()
    }
}
