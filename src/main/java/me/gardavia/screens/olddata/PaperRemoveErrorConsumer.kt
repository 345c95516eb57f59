/*
 * Save error handler: logs the throwable and sets a message state from its message, which may be
 * null.
 */
package me.gardavia.screens.olddata

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

class PaperRemoveErrorConsumer<T>(private val viewModel: OldDataViewModel) : Consumer<Throwable> {

  override fun accept(error: Throwable) {
    Timber.e(error)
    viewModel.setState(UiState.ofMessage(error.message))
  }
}
