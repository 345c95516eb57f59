/*
 * Runs the whole phone sign-in in one blocking call. It requests a login for the number and stores
 * the selected country and its phone mask. It then submits the code from getTestSmsCode against
 * the first confirmation of the login result. Finally it saves the phone number and waits for
 * account initialization to finish.
 */
package me.gardavia.domain.auth

import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.domain.auth.login.LoginInteractor
import me.gardavia.data.paper.RxPreferencesHolder

class PhoneNumberSubmitter(
    private val authInteractor: AuthInteractor,
    private val configInteractor: ConfigFacade,
    private val rxPreferencesFactory: RxPreferencesHolder,
    private val preferences: Preferences,
    private val confirmInteractor: LoginInteractor
) {

    fun submitPhone(phoneNumber: String) {
        val authResult = authInteractor.loginWithPhone(phoneNumber)
        saveSelectedCountry()
        val secretCode = confirmInteractor.getTestSmsCode()
        // Fails with a NullPointerException if the login result lacks confirmations, a ticket or
        // an initial operation, and with NoSuchElementException if the confirmation list is empty.
        confirmInteractor.submitSecretCode(
            secretCode,
            authResult.confirmations!!.first(),
            authResult.operationTicket!!,
            authResult.initialOperation!!
        )
        preferences.putString("key_phone", phoneNumber)
        authInteractor.initializeAccount("qwerty").blockingAwait()
    }

    private fun saveSelectedCountry() {
        val selectedCountryId = rxPreferencesFactory.countryPreference.get()
        preferences.putString("key_selected_country_auth", selectedCountryId)
        val selectedCountry = configInteractor.countries.firstOrNull { country ->
            country.code == selectedCountryId
        }
        selectedCountry?.let {
            preferences.putString("key_phone_mask", it.mask)
        }
    }
}
