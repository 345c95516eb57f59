/*
 * Publishes tags to otherTagItems as unattached wrappers, replacing the previous value;
 * FormLoadedConsumer wraps the category tags as attached instead.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.prefill.Tag
import me.gardavia.screens.main.tabs.common.tags.TagWrapper

class TagsStateConsumer(
  private val presenter: ModifyPaperViewModel
) : Consumer<List<Tag>> {

  override fun accept(tags: List<Tag>) {
    presenter.otherTagItems.value = (tags.map { TagWrapper(tag = it, isAttached = false) })
  }
}
