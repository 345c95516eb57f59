package ru.tinkoff.core.onboarding

import b.q.na

/**
 * Empty bodies let a subclass override just the callback it needs.
 */
internal open class EmptyTransitionListener : na.d {
  override fun d(transition: na) {

  }

  override fun b(transition: na) {

  }
}
