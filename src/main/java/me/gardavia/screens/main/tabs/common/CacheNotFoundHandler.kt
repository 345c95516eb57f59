/*
 * Error consumer for the save chain that SaveFormAction builds. It logs every error. Only for
 * CacheNotFoundException does it mark the parent's form group dirty and then clear the presenter
 * cache.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import timber.log.Timber
import me.gardavia.domain.papers.CacheNotFoundException

class CacheNotFoundHandler(
  private val parent: SaveFormAction
) : Consumer<Throwable> {

  @SuppressWarnings("CheckResult")
  override fun accept(error: Throwable) {
    Timber.e(error)
    if (error is CacheNotFoundException) {
      @Suppress("CheckResult")
      parent.presenter.setFormDirty(parent.formGroup, true)
      parent.presenter.clearCache()
    }
  }
}
