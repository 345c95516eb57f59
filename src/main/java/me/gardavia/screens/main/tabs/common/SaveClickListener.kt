/*
 * Save button handler that does nothing without a form group. Otherwise it validates first, then
 * either starts saving or scrolls to the first invalid field.
 */
package me.gardavia.screens.main.tabs.common

import android.view.View

class SaveClickListener(
  private val activity: ModifyPaperActivity
) : View.OnClickListener {
  override fun onClick(fab: View) {
    val formGroup = activity.formGroup ?: return

    activity.validateForm()

    if (formGroup.isFormValid) {
      activity.setFormShouldStart(true)
      activity.viewModel.save(formGroup, activity.form)
    } else {
      activity.scrollToFirstInvalidField()
    }
  }
}
