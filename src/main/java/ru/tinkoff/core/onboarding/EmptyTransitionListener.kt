package ru.tinkoff.core.onboarding

import androidx.transition.Transition

/**
 * Empty bodies let a subclass override just the callback it needs.
 */
internal open class EmptyTransitionListener : Transition.TransitionListener {
  override fun d(transition: Transition) {

  }

  override fun b(transition: Transition) {

  }
}
