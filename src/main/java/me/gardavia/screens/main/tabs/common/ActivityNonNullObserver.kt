/*
 * Refreshes the activity's submit button on each non-null emission; null emissions do nothing.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer

class ActivityNonNullObserver<T>(
  private val activity: ModifyPaperActivity
) : Observer<T> {
  override fun onChanged(item: T?) {
    if (item != null) activity.updateSubmitButton()
  }
}
