/*
 * Picks a registration country from a list by its domain, compared case-insensitively.
 */
package me.gardavia.domain.auth.login

import me.gardavia.registration.RegistrationCountry

// Prefers "ru"; otherwise the last country matching the locale.
class CountrySelector(private val locale: String) : (List<RegistrationCountry>) -> RegistrationCountry {

    override fun invoke(countries: List<RegistrationCountry>): RegistrationCountry {
        var relevant: RegistrationCountry? = null
        countries.forEach {
            when {
                it.domain.equals("ru", true) -> return it
                it.domain.equals(locale, true) -> relevant = it
            }
        }
        // With no "ru" and no locale match, including an empty list, the !! assertion throws
        // NullPointerException.
        return relevant!!
    }
}
