/*
 * Defines a per-step action for OnboardingView, which calls onShown after placing it and onHidden
 * when replacing it or when the view is detached.
 */
package ru.tinkoff.core.onboarding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

abstract class CustomAction {

    fun createView(inflater: LayoutInflater, customActionContainer: FrameLayout): View {
        throw NullPointerException()
    }

    abstract fun onShown()

    abstract fun onHidden()

}
