/*
 * Success consumer that ignores its value and dispatches a command to finish the current screen.
 */
package me.gardavia.screens.olddata

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.NavigationCommand

class FinishOnSuccessConsumer<T : Unit>(private val viewModel: OldDataViewModel) : Consumer<T> {

  override fun accept(unit: T?) {
    viewModel.dispatch(NavigationCommand(finishCurrent = true))
  }
}
