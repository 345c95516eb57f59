package me.gardavia.screens.olddata

import androidx.lifecycle.Observer
import me.gardavia.documents.OldField
import me.gardavia.screens.common.adapter.setItems

/**
 * Подписчик на список полей для очистки.
 *
 * Следит за изменениями [OldDataViewModel.oldFields],
 * при нужде обновляет данные адаптера.
 *
 * @see OldDataActivity
 */
class OldFieldsObserver<T : List<OldField>>(private val activity: OldDataActivity) : Observer<T> {

  /**
   * A null value is ignored, so the current rows stay in place rather than the list being cleared.
   */
  override fun onChanged(items: T?) {
    items?.let { activity.adapter.setItems(it) }
  }
}
