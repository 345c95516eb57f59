/*
 * Stores each result in the presenter's formLiveData, cast to a pair of form inflater and tag
 * list.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.prefill.Tag

class ResultPairConsumer<T>(
  private val presenter: ModifyPaperViewModel
) : Consumer<T> {

  override fun accept(result: T) {
    val pair = result as Pair<FormJsonInflater, List<Tag>>
    presenter.formLiveData.value = pair
  }
}
