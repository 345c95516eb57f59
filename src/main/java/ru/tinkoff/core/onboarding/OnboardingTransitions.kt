/*
 * Defines shared transitions: a bounds change plus fade in and out over 200 ms that skips the
 * custom action container, and a 200 ms slide from the bottom.
 */
package ru.tinkoff.core.onboarding

import android.view.Gravity
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionSet
import me.gardavia.R

val transitionSet: Transition = TransitionSet().apply {
  addTransition(ChangeBounds())
  val fade = Fade().apply {
    mode = Fade.IN or Fade.OUT
  }

  addTransition(fade)
  excludeTarget(R.id.custom_action_container, true)
  duration = 200L
}

val slideTransition: Transition = Slide(Gravity.BOTTOM).apply {
  duration = 200L
}
