/*
 * Applies each non-null country emitted by the observed live data to the sign-up screen and
 * ignores null emissions.
 */
package me.gardavia.screens.auth.signup

import androidx.lifecycle.Observer
import me.gardavia.registration.RegistrationCountry

internal class CountryObserver(private val activity: SignUpActivity) : Observer<RegistrationCountry> {
    override fun onChanged(registrationCountry: RegistrationCountry?) {
        registrationCountry?.let { SignUpActivity.showCountry(activity, it) }
    }

}
