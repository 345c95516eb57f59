package me.gardavia.screens.main

internal class ResetStateAction(private val viewModel: MainViewModel) : () -> Unit {
    /**
     * Reset runs before the sync so the new sync starts from the reset state.
     */
    override fun invoke() {
        viewModel.synchronizer.reset()
        viewModel.syncIfAuthorized()
    }
}
