/*
 * Rx Action that empties the presenter's state store each time it runs.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Action

class ClearStateAction(private val presenter: ModifyPaperViewModel) : Action {
  override fun run() {
    presenter.stateStore().clear()
  }
}
