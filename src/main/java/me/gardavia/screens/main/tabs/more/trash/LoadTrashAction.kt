/*
 * Function object that forwards each invocation to viewModel.loadTrash.
 */
package me.gardavia.screens.main.tabs.more.trash

internal class LoadTrashAction(private val viewModel: RecyclerBinViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.loadTrash()
    }
}
