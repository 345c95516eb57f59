/*
 * Records on initialization that the screen was shown and, on continue, sends the user to sign-up.
 */
package me.gardavia.screens.auth.signin

import android.os.Bundle
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.orders.Preferences
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.common.base.BaseViewModel

class AuthToContinueAddViewModel(
	private val preferences: Preferences,
	private val analytics: AnalyticsTracker
) : BaseViewModel() {

	override fun onInitialize(savedInstanceState: Bundle?) {
		super.onInitialize(savedInstanceState)
		analytics.tracker.trackAddDocAuthShown()
	}

	fun onContinue() {
		// Written before dispatch so the later flow sees false, and FingerprintEntryViewModel then
		// routes to sign-up rather than onboarding or main.
		preferences.putBoolean("key_clear_stack_after_auth", false)

		dispatch(SignUpActivity.createIntent(keepSourceScreen = true))
	}
}
