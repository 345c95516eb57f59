/*
 * Backs the autofill banner screen. Opening settings dispatches the autofill settings intent only
 * when the checker reports that setup is needed. Dismissing stores a preference flag, then
 * finishes the screen.
 */
package me.gardavia.screens.autofillbanner

import me.gardavia.core.autofill.AutofillChecker
import me.gardavia.orders.Preferences
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.base.BaseViewModel

class AutofillBannerViewModel(
        private val preferences: Preferences,
        private val intentFactory: StoreIntentFactory,
        private val autofillAvailabilityUseCase: AutofillChecker) : BaseViewModel() {

    fun openAutofillSettings() {
        // If setup is not needed, nothing is dispatched, and the caller's next step still runs.
        if (autofillAvailabilityUseCase.needsAutofillSetup()) {
            dispatch(intentFactory.autofillSettingsIntent())
        }
    }

    fun dismissBanner() {
        preferences.putBoolean("key_autofill_banner_showed", true)
        finish()
    }
}
