/*
 * Saves each value, cast to FormCacheData, to the form cache store. It then applies the value by
 * kind id and prefill hash, but only while addVisible is set.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.formcache.FormCacheData

class SavePaperSuccessHandler<T>(
  private val parent: SaveFormAction
) : Consumer<T> {

  @SuppressWarnings("CheckResult")
  override fun accept(formData: T) {
    val cacheData = formData as FormCacheData

    parent.presenter.formCacheStore().save(cacheData)

    if (parent.presenter.screenState().addVisible) {
      parent.presenter.applyCache(cacheData.kindId, cacheData.prefillHash)
    }
  }
}
