package ru.tinkoff.core.onboarding

import b.q.na

internal class TransitionListener(private val onboardingView: OnboardingView) : EmptyTransitionListener() {

    /**
     * Blocks swiping and primary button clicks.
     */
    override fun a(transition: na) {
        onboardingView.recyclerView.setPagingEnabled(false)
        onboardingView.primaryButton.isClickable = false
    }

    /**
     * Restores swiping and primary button clicks.
     */
    override fun c(transition: na) {
        onboardingView.recyclerView.setPagingEnabled(true)
        onboardingView.primaryButton.isClickable = true
    }

}
