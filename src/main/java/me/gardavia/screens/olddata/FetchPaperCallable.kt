package me.gardavia.screens.olddata

import java.util.concurrent.Callable
import me.gardavia.documents.PaperWithOldFields

/**
 * Блокирующий [Callable] для получения документа.
 *
 * @param viewModel текущий экземпляр [OldDataViewModel]
 * @param paperId   UID документа
 *
 * @see OldDataViewModel
 */
class FetchPaperCallable(
    private val viewModel: OldDataViewModel,
    private val paperId: String
) : Callable<PaperWithOldFields> {

  /**
   * Blocks until the paper is loaded, so keep it off the main thread. Under Single.fromCallable,
   * exceptions go to onError.
   */
  override fun call(): PaperWithOldFields {
    val dataInteractor = viewModel.oldDataInteractor
    return dataInteractor.loadPaperWithOldFields(paperId)
  }
}
