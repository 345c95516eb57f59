/*
 * Holds the sign-up flow state: the selected country, whether back returns to the greeting screen,
 * and the background calls for default country, agreement and SMS code. selectedCountry comes from
 * saved state, from the picker result with request code 101, or from locale-based detection
 * reached through the countryLiveData getter. Each background call sets a loading state, passes
 * through the success transformer and the error and completion notifiers, and is tracked with
 * addDisposable. submitPhone strips formatting and validates the number. It then either requests
 * an SMS code and opens confirmation, or reports BAD_PHONE_FORMAT.
 */
package me.gardavia.screens.auth.signup

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.c.license.AgreementUriResolver
import me.gardavia.model.ConfigFacade
import me.gardavia.registration.RegistrationCountry
import me.gardavia.orders.Preferences
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.domain.auth.login.CountrySelector
import me.gardavia.helpers.IntentFactory
import me.gardavia.screens.auth.signup.countries.CountriesActivity
import me.gardavia.screens.auth.signup.smsconfirm.SmsConfirmActivity
import me.gardavia.screens.auth.signup.smsconfirm.SmsConfirmExtras
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.start.greeting.GreetingActivity
import timber.log.Timber
import java.util.Locale
import java.util.regex.Pattern

class SignUpViewModel(
    private val configInteractor: ConfigFacade,
    private val authInteractor: AuthInteractor,
    private val agreementInteractor: AgreementUriResolver,
    private val analytics: AnalyticsTracker,
    private val preferences: Preferences,
    private val rxPreferencesFactory: RxPreferencesHolder
) : BaseViewModel() {

    /**
     * Read from the extras in onInitialize. True makes navigateBackToGreeting leave back handling
     * to the activity.
     */
    private var keepSourceScreen = false

    private val selectedCountry = MutableLiveData<RegistrationCountry>()

    override fun onInitialize(extras: Bundle?) {
        super.onInitialize(extras)
        keepSourceScreen = extras != null && extras.getBoolean("KEEP_SOURCE_SCREEN_IN_STACK_EXTRA")
        analytics.tracker.trackAuthShown()
    }

    override fun onArguments(outState: Bundle) {
        super.onArguments(outState)
        // Saves the country under the key that onRestoreState reads. Nothing is written while no
        // country is selected.
        val country = selectedCountry.value
        if (country != null) {
            outState.putParcelable("selectedCountry_state", country)
        }
    }

    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        // With no saved entry, getParcelable yields null and the value becomes null.
        selectedCountry.value = savedState.getParcelable<RegistrationCountry>("selectedCountry_state")
    }

    override fun onResult(requestCode: Int, data: Bundle?) {
        // 101 is the request code openCountryPicker passes to the picker. Results with another
        // code or no data are ignored.
        if (requestCode == 101 && data != null) {
            selectedCountry.value = CountriesActivity.parseResult(data)
        }
    }

    private fun detectDefaultCountry() {
        setState(UiState.ofLoading(true))
        // fromCallable defers the config lookup and country choice until subscription. The chosen
        // country is pushed into selectedCountry, and failures are only logged.
        val subscription = Single.fromCallable {
                val countries = configInteractor.countries
                val locale = Locale.getDefault()
                val country = locale.country
                // CountrySelector is built with the locale's country code, then called with the
                // configured country list to choose one.
                return@fromCallable CountrySelector(country)(countries)
            }.compose(success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe(selectedCountry::setValue) { throwable ->
                Timber.e(throwable)
            }
        addDisposable(subscription)
    }

    fun loadAgreement() {
        setState(UiState.ofLoading(true))
        // Resolves the agreement URI in the background, then dispatches a view intent typed
        // application/pdf. SignUpActivity.canHandleIntent refuses that intent if nothing can open
        // it.
        val subscription = Single.fromCallable(agreementInteractor::resolveUri)
            .compose(success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe({ pdfUri ->
                val pdfViewIntent = IntentFactory.viewIntent(pdfUri, "application/pdf")
                dispatch(NavigationCommand(intent = pdfViewIntent))
            }) { error ->
                Timber.e(error)
                // Failure is shown as a message state carrying the exception's message.
                setState(UiState.ofMessage(error.message))
            }
        addDisposable(subscription)
    }

    val countryLiveData: LiveData<RegistrationCountry>
        get() {
            // Every read of the property passes selectedCountry and the detection block to
            // runIfPresent before returning the same live data.
            runIfPresent(selectedCountry) {
                detectDefaultCountry()
            }
            return selectedCountry
        }

    fun navigateBackToGreeting(): Boolean {
        // Opened with keep-source-screen: returns false so the activity handles back itself.
        if (keepSourceScreen) {
            return false
        }
        val greetingCommand = GreetingActivity.createScreenConfig()
        // Existing flags are kept, with null treated as 0. CLEAR_TOP with SINGLE_TOP returns to a
        // running greeting instance instead of stacking a new one.
        greetingCommand.flags = (greetingCommand.flags ?: 0) or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        dispatch(greetingCommand)
        return true
    }

    fun openCountryPicker() {
        dispatch(CountriesActivity.createIntent(101))
    }

    fun submitPhone(phone: String) {
        // Removes dashes, parentheses and whitespace. For example, "+7 (900) 123-45-67" becomes
        // "+79001234567".
        val phoneForCheck = formattingRegex.replace(phone, "")
        // That example has 11 digits after the plus and passes. "+7 (9" strips to "+79" and fails.
        if (phonePattern.matcher(phoneForCheck).matches()) {
            requestSmsCode(phoneForCheck)
        } else {
            // SignUpActivity.onStateChanged shows this error code on the input field.
            setState(UiState.ofErrorCode(R.string.incorrect_phone_number,
                "BAD_PHONE_FORMAT"))
        }
    }

    private fun requestSmsCode(phone: String) {
        setState(UiState.ofLoading(true))

        // The stripped number is sent. The same number and the current country's mask, which may
        // be null, go on to SMS confirmation.
        val subscription = Single.fromCallable {
                return@fromCallable authInteractor.loginWithPhone(phone)
            }.compose(success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe({ response ->
                openSmsConfirm(response, phone, selectedCountry.value?.mask)
            }) { error ->
                Timber.e(error)
                setState(UiState.ofMessage(error.message))
            }
        addDisposable(subscription)
    }

    private fun openSmsConfirm(response: ConfirmationResponse, phone: String, phoneMask: String?) {
        // Ticket, initial operation, confirmations and confirmation data must all be present in
        // the response, or !! throws inside the success callback.
        val ticket = response.operationTicket!!
        val initialOperation = response.initialOperation!!
        val confirmations = response.confirmations!!
        // The code length falls back to 4 when the SMS entry or its length is absent.
        val smsCodeLength = response.confirmationData!!.smsById?.codeLength?.toInt() ?: 4
        // Only the first confirmation is passed on, and first() throws on an empty list.
        dispatch(
            SmsConfirmActivity.createInternalIntent(
                SmsConfirmExtras.createBundle(
                    ticket,
                    initialOperation,
                    confirmations.first(),
                    phone,
                    phoneMask,
                    smsCodeLength
                )
            )
        )
    }

    companion object {
        /**
         * Requires a plus followed by 9 to 15 digits. It is applied only after formattingRegex has
         * stripped separators.
         */
        private val phonePattern = Pattern.compile("^\\+[0-9]{9,15}\$")
        private val formattingRegex = "[-()\\s]".toRegex()
    }
}
