/*
 * Publishes a loaded form and its category tags to the presenter. The inflater goes to readyState,
 * and each tag is wrapped as attached into categoryTagItems, replacing the previous list.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.prefill.Tag
import me.gardavia.screens.main.tabs.common.tags.TagWrapper

class FormLoadedConsumer(
  private val presenter: ModifyPaperViewModel
) : Consumer<Pair<FormJsonInflater, List<Tag>>> {

  @SuppressWarnings("CheckResult")
  override fun accept(formAndTags: Pair<FormJsonInflater, List<Tag>>) {
    presenter.readyState.value = formAndTags.first
    presenter.categoryTagItems.value = (formAndTags.second.map {
      TagWrapper(tag = it, isAttached = true)
    })
  }
}
