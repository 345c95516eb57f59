package me.gardavia.screens.main.tabs.more.trash

/**
 * Function-type wrapper that forwards to viewModel.refreshTrashState wherever a () -> Unit is expected.
 */
internal class RefreshTrashAction internal constructor(private val viewModel: RecyclerBinViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.refreshTrashState()
    }
}
