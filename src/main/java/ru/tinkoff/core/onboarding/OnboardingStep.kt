package ru.tinkoff.core.onboarding

import android.graphics.drawable.Drawable
import android.view.View

/**
 * One step of Onboarding
 *
 * @param icon - illustration of step
 * @param title - title of step
 * @param description - description of step
 * @param primaryButtonText - text of main button of step
 * @param primaryButtonAction - action executed by clicking on main button
 * @param footerText - footer text, can't be set together with [secondaryButtonText]
 * @param secondaryButtonText - text of secondary button, can't be set together with [footerText]
 * @param secondaryButtonAction - action executed by clicking on secondary button
 * @param highlight [CustomAction] to display in step (optional)
 * @param targetView view that a step is about (optional)
 * @see [CustomAction]
 * Checked in runtime using method [validateButtons]
 */
class OnboardingStep(
  val icon: Drawable? = null,
  val closable: Boolean = false,
  val title: CharSequence? = null,
  val description: CharSequence? = null,
  val primaryButtonText: String? = null,
  val primaryButtonAction: ((View) -> Unit)? = null,
  val footerText: String? = null,
  val secondaryButtonText: CharSequence? = null,
  val secondaryButtonAction: ((View) -> Unit)? = null,
  val highlight: CustomAction? = null,
  val targetView: View? = null
) {
  /**
   * Runs on every construction, so a step with both a footer and a secondary button fails with
   * IllegalStateException before it can be used.
   */
  init {
    validateButtons()
  }

  private fun validateButtons() {
    // Only this pair is checked, and only null counts as unset; texts without actions and an
    // all-null step pass.
    if (footerText != null && secondaryButtonText != null)
      throw IllegalStateException("Footer and secondary button can't be at the same time!")
  }
}
