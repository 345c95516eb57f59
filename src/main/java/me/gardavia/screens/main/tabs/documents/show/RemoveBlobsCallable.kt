/*
 * Asks the owner's documents interactor to remove the listed blobs for the current document's
 * paper, passing null when no document data is loaded.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.annotation.SuppressLint
import java.util.concurrent.Callable

@SuppressLint("CheckResult")
class RemoveBlobsCallable(private val owner: ShowDocumentViewModel,
                    private val list: java.util.ArrayList<String>) : Callable<Unit> {
    override fun call() {
        owner.documentsInteractor.removeBlobs(list, owner.documentData.value?.paper)
    }
}
