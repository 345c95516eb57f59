package ru.tinkoff.core.onboarding

import android.view.Gravity
import b.q.c
import b.q.ia
import b.q.na
import b.q.ua

/**
 * Top-level value built once on first access; every caller shares this instance.
 */
val transitionSet: na = ua().apply {
  a(c())
  val fade = FadeTransition().apply {
    b(3)
  }

  a(fade)
  a(R.id.custom_action_container, true)
  a(200L)
}

val slideTransition: na = ia(Gravity.BOTTOM).apply {
  a(200L)
}
