package me.gardavia.screens.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the tour: its picture, title and text.
 */
class OnboardingPage(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
