/*
 * RxJava Action that, when run, calls clear on the view model's trash.
 */
package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Action

internal class ClearTrashAction internal constructor(private val viewModel: RecyclerBinViewModel) : Action {
    @Throws(Exception::class)
    override fun run() {
        viewModel.getTrash().clear()
    }
}
