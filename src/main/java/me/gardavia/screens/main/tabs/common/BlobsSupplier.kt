package me.gardavia.screens.main.tabs.common

import io.reactivex.disposables.Disposable
import me.gardavia.model.DocumentForm

class BlobsSupplier(
  private val presenter: ModifyPaperViewModel,
  private val paper: DocumentForm
) : () -> Disposable {

  /**
   * Each invocation calls loadGarvaVio again; the caller owns the returned Disposable.
   */
  override fun invoke(): Disposable {
    return presenter.loadGarvaVio(paper)
  }
}
