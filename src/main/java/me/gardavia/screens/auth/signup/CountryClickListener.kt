/*
 * Forwards a click on the country row to the screen's view model, which opens the country picker.
 */
package me.gardavia.screens.auth.signup

import android.view.View

internal class CountryClickListener(private val activity: SignUpActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        SignUpActivity.viewModelOf(activity).openCountryPicker()
    }

}
