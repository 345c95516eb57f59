/*
 * Locks the onboarding while a page-change transition runs. Paging and primary-button clicks are
 * disabled when it starts and restored when it ends, so the step cannot change mid-animation.
 */
package ru.tinkoff.core.onboarding

import androidx.transition.Transition

internal class TransitionListener(private val onboardingView: OnboardingView) : EmptyTransitionListener() {

    override fun onTransitionStart(transition: Transition) {
        onboardingView.recyclerView.setPagingEnabled(false)
        onboardingView.primaryButton.isClickable = false
    }

    override fun onTransitionEnd(transition: Transition) {
        onboardingView.recyclerView.setPagingEnabled(true)
        onboardingView.primaryButton.isClickable = true
    }

}
