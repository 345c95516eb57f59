/*
 * Gives a Transition.TransitionListener whose five callbacks do nothing, so an open subclass can
 * override only the callbacks it needs.
 */
package ru.tinkoff.core.onboarding

import androidx.transition.Transition

internal open class EmptyTransitionListener : Transition.TransitionListener {
  override fun onTransitionStart(transition: Transition) {

  }

  override fun onTransitionEnd(transition: Transition) {

  }

  override fun onTransitionCancel(transition: Transition) {

  }

  override fun onTransitionPause(transition: Transition) {

  }

  override fun onTransitionResume(transition: Transition) {

  }
}
