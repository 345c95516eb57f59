package me.gardavia.screens.olddata

import io.reactivex.functions.Consumer
import me.gardavia.documents.PaperWithOldFields

/**
 * Подписчик на загрузку данных из документа.
 *
 * Устанавливает данные документа в [OldDataViewModel],
 * вызывает [OldDataViewModel.trackPaperViewed].
 *
 * @see OldDataActivity
 * @see OldDataViewModel
 */
class PaperLoadedConsumer<T : PaperWithOldFields>(private val viewModel: OldDataViewModel) : Consumer<T> {

  override fun accept(item: T) {
    // The paper is published before analytics, so a failure in tracking cannot stop the fields
    // from being set.
    viewModel.paperLiveData.value = item
    viewModel.trackPaperViewed(item)
  }
}
