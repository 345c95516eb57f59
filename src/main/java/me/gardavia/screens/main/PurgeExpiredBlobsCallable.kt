package me.gardavia.screens.main

import java.util.concurrent.Callable

/**
 * When called, purges the blobs of papers deleted more than 30 days ago and returns Unit.
 */
class PurgeExpiredBlobsCallable(private val viewModel: MainViewModel) : Callable<Unit> {

    override fun call() {
        viewModel.deletedDocumentsInteractor.purgeExpiredBlobs()
    }
}
