/*
 * For each non-null emission, cast to FormJsonInflater, it builds the form, attaches it to the
 * activity, passes the form group to onFieldExpand, and then runs validateIfNeeded.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer

class FormInflateObserver<T>(
  private val activity: ModifyPaperActivity,
  private val presenter: ModifyPaperViewModel
) : Observer<T> {
  override fun onChanged(item: T?) {
    if (item != null) {
      val formInflater = (item as FormJsonInflater)
        .createForm(activity.inflater, activity.applicationContext)

      activity.attachForm(formInflater)
      presenter.onFieldExpand(formInflater.first)
      activity.validateIfNeeded()
    }
  }
}
