package me.gardavia.screens.main

internal class StartSyncAction(private val viewModel: MainViewModel) : () -> Unit {
    /**
     * The sync is started first, so the stats sending that follows waits for this sync's state.
     */
    override fun invoke() {
        viewModel.synchronizer.startSync()
        viewModel.syncIfAuthorized()
    }
}
