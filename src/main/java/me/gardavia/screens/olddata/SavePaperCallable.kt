package me.gardavia.screens.olddata

import java.util.concurrent.Callable
import me.gardavia.documents.PaperWithOldFields

/**
 * Блокирующий [Callable] для сохранения документа.
 *
 * @param paper     текущий документ
 * @param viewModel текущий экземпляр [OldDataViewModel]
 *
 * @see OldDataViewModel
 */
class SavePaperCallable(
        private val paper: PaperWithOldFields,
        private val viewModel: OldDataViewModel
) : Callable<Unit> {

    /**
     * Blocking; saves the paper as it is held in memory. Under Single.fromCallable, exceptions go
     * to onError.
     */
    override fun call() {
        val dataInteractor = viewModel.oldDataInteractor
        dataInteractor.savePaperWithOldFields(paper)
    }
}
