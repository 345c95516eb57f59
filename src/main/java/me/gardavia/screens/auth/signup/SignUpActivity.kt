/*
 * Hosts the phone sign-up form: a country row, a masked phone input with a hint view behind it, an
 * agreement link and a submit button. Small listener classes send view events to SignUpViewModel
 * and reach this activity's private members through the companion accessors. The view model's
 * country live data drives applyCountry, which rebuilds the phone mask and hint for that country.
 * A state with the BAD_PHONE_FORMAT code is shown as an input error. maskWatcher and
 * phoneTextWatcher are shared with the helpers, so a country change detaches, replaces and
 * reattaches them in a set order.
 */
package me.gardavia.screens.auth.signup

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_sign_up.*
import me.gardavia.R
import me.gardavia.registration.RegistrationCountry
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.ViewUtils
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseActivity
import ru.tinkoff.core.smartfields.format.DecoratingUnderscoresParser
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class SignUpActivity : BaseActivity<SignUpViewModel>() {

    companion object {

        /**
         * Stores the flag under the key that SignUpViewModel.onInitialize reads. When true, back
         * falls through to default handling instead of going to the greeting screen.
         */
        fun createIntent(finishCurrent: Boolean = false, keepSourceScreen: Boolean = false): NavigationCommand {
            val extras = Bundle()
            extras.putBoolean("KEEP_SOURCE_SCREEN_IN_STACK_EXTRA", keepSourceScreen)
            return NavigationCommand(SignUpActivity::class.java, extras, finishCurrent = finishCurrent)
        }

        /**
         * Opens the screen as the root of a new task and clears every activity already in that
         * task.
         */
        fun createClearTaskIntent(): NavigationCommand {
            val command = NavigationCommand(SignUpActivity::class.java)
            command.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return command
        }

        /**
         * These accessors let the listener classes reach the view model, the current mask watcher
         * and the country setup.
         */
        fun viewModelOf(activity: SignUpActivity): SignUpViewModel = activity.viewModel

        fun maskWatcherOf(activity: SignUpActivity): MaskFormatWatcher = activity.maskWatcher

        fun showCountry(activity: SignUpActivity, country: RegistrationCountry) {
            activity.applyCountry(country)
        }
    }

    /**
     * Prefix handed to refreshMask. It starts as "+7" to match the default RUS_PHONE_NUMBER mask
     * and becomes each applied country's code.
     */
    private var countryCode = "+7"

    /**
     * Replaced rather than mutated by applyCountry, so helpers go through maskWatcherOf instead of
     * keeping a reference.
     */
    private var maskWatcher = MaskFormatWatcher(MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true))

    /**
     * A single instance, so applyCountry can remove and re-add the same watcher around clearing
     * the text.
     */
    private val phoneTextWatcher = PhoneTextWatcher(this)

    override val isActive: Boolean get() = false

    override fun createViewModel(vmProvider: ViewModelProvider): SignUpViewModel =
            vmProvider[SignUpViewModel::class.java]

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        setToolbar(R.string.auth_title, R.drawable.ic_close)
        setupEulaText()
        // The mask is installed and filled with countryCode before phoneTextWatcher is added, so
        // this initial fill does not run the watcher.
        maskWatcher.installOn(signUpInput)
        maskWatcher.refreshMask(countryCode)
        signUpInput.addTextChangedListener(phoneTextWatcher)
        signUpCountry.setOnClickListener(CountryClickListener(this))
        signUpSubmitBtn.setOnClickListener(SubmitClickListener(this))
        KeyboardUtils.showKeyboard(signUpInput)
        ViewUtils.setEndDrawable(signUpCountryTitle,
            loadDrawable(this, R.drawable.ic_expand))
    }

    override fun onViewModelReady(viewModel: SignUpViewModel) {
        super.onViewModelReady(viewModel)
        val selectedCountry = viewModel.countryLiveData
        // Guards against adding a second CountryObserver if this runs again while one is active.
        if (!selectedCountry.hasActiveObservers()) {
            selectedCountry.observe(this, CountryObserver(this))
        }
    }

    override fun onStateChanged(uiState: UiState?) {
        // Only the phone-format error is shown on the field. Its statusCode is the string resource
        // set by submitPhone.
        if (uiState?.errorCode == "BAD_PHONE_FORMAT") {
            showInputError(uiState.statusCode!!)
        } else {
            super.onStateChanged(uiState)
        }
    }

    /**
     * A PDF intent that no installed activity resolves is refused with a message. Every other
     * command, including one without an intent, is allowed.
     */
    override fun canHandleIntent(internalIntent: NavigationCommand): Boolean {
        val intent = internalIntent.getIntent()
        if (intent != null && "application/pdf" == intent.type) {
            val pm = packageManager
            val componentName = intent.resolveActivity(pm)
            if (componentName == null) {
                showMessage(R.string.error_pdf_view)
                return false
            }
        }
        return true
    }

    override fun onBackPressed() {
        // The view model returns true after dispatching the greeting screen itself. False leaves
        // default back handling.
        if (!viewModel.navigateBackToGreeting()) {
            super.onBackPressed()
        }
    }

    private fun setupEulaText() {
        val eulaString = resources.getString(R.string.auth_eula_link)
        val eulaSpannable = Spannable.Factory.getInstance().newSpannable(eulaString)
        // The whole agreement string is one clickable span. Because EulaClickableSpan drops its
        // underline, a separate UnderlineSpan is added below.
        eulaSpannable.setSpan(EulaClickableSpan(this), 0, eulaSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        eulaSpannable.setSpan(UnderlineSpan(), 0, eulaSpannable.length, 0)

        signUpEula.visibility = View.VISIBLE
        // LinkMovementMethod is needed for taps to reach the ClickableSpan's onClick.
        signUpEula.movementMethod = LinkMovementMethod.getInstance()

        // Builds the label, a space, then the tappable agreement text. SPANNABLE keeps the spans
        // on the view.
        val eulaLabelWithSpacing = TextUtils.concat(resources.getString(R.string.auth_eula_label), " ", eulaSpannable)
        signUpEula.setText(eulaLabelWithSpacing, TextView.BufferType.SPANNABLE)
    }

    private fun showInputError(message: Int) {
        signUpInput.error = getString(message)
    }

    /**
     * The text watcher is removed first so that clearing the text and refilling the mask skip
     * PhoneTextWatcher. The old mask watcher is detached before a new one is built from
     * country.mask.
     */
    private fun applyCountry(country: RegistrationCountry) {
        signUpCountryTitle.text = country.title

        signUpInput.removeTextChangedListener(phoneTextWatcher)
        signUpInput.text.clear()

        maskWatcher.removeFromTextView()
        // createTerminated builds a mask that accepts nothing past its last slot. The '0'
        // placeholder fills empty slots.
        val slots = DecoratingUnderscoresParser().parseSlots(country.mask)
        val newMask = MaskImpl.createTerminated(slots)
        newMask.setPlaceholder('0')

        maskWatcher = MaskFormatWatcher(newMask)
        maskWatcher.installOn(signUpInput)

        // The full hint is computed once and handed to MaskFormatListener, which overlays the
        // typed text on it.
        val formattedMask = ViewUtils.maskHint(newMask)
        maskWatcher.setCallback(MaskFormatListener(this, formattedMask))

        // Shown directly because the input was just cleared.
        signUpInputHint.text = formattedMask

        countryCode = country.code
        // Fills the new mask with the country's code while PhoneTextWatcher is still detached.
        maskWatcher.refreshMask(countryCode)

        signUpInput.addTextChangedListener(phoneTextWatcher)

        signUpCountryImg.load(country.imageUrl)
        // Set by hand because PhoneTextWatcher did not see the text changes above.
        signUpSubmitBtn.isEnabled = maskWatcher.mask.filled()
    }
}
