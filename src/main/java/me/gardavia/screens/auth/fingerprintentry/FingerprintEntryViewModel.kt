/*
 * Sends the user onward once fingerprint entry is enabled or skipped, recording the user's answer
 * in analytics.
 */
package me.gardavia.screens.auth.fingerprintentry

import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.orders.Preferences
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.onboarding.OnboardingActivity

class FingerprintEntryViewModel(
	private val analytics: AnalyticsTracker,
	preferences: Preferences
) : BaseViewModel() {

	/**
	 * Fixed once at construction from two flags. If clear-stack is false, the user goes to
	 * sign-up. If it is true and onboarding is true, the user goes to onboarding; if it is true
	 * and onboarding is false, to main.
	 */
	private val nextDestination: NavigationCommand =
		if (preferences.getBoolean("key_clear_stack_after_auth", false)) {
			if (preferences.getBoolean("key_is_onboarding_need", false)) {
				OnboardingActivity.command()
			} else {
				MainActivity.createIntent()
			}
		} else {
			BaseActivity.createIntent(SignUpActivity::class.java)
		}

	fun onSkipFingerprint() {
		analytics.tracker.trackTouchidAnswer(false)

		dispatch(nextDestination)
	}

	fun onFingerprintSuccess() {
		dispatch(nextDestination)
	}

	/**
	 * Tracks true before setup begins, which is why onFingerprintSuccess only navigates and
	 * records nothing.
	 */
	fun onFingerprintEnabled() {
		analytics.tracker.trackTouchidAnswer(true)
	}
}
