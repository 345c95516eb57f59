/*
 * Callable that removes the given blobs through the owner view model's docs interactor when
 * called.
 */
package me.gardavia.screens.main.tabs.oldcopies

import java.util.concurrent.Callable

class RemoveScansTask(private val owner: OldCopiesViewModel,
                        private val items: List<String>) : Callable<Unit> {
  override fun call() {
    owner.docsInteractor.removeBlobs(items)
  }
}
