package ru.tinkoff.core.onboarding

import android.view.Gravity
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * Top-level value built once on first access; every caller shares this instance.
 */
val transitionSet: Transition = TransitionSet().apply {
  a(ChangeBounds())
  val fade = FadeTransition().apply {
    b(3)
  }

  a(fade)
  a(R.id.custom_action_container, true)
  a(200L)
}

val slideTransition: Transition = Slide(Gravity.BOTTOM).apply {
  a(200L)
}
