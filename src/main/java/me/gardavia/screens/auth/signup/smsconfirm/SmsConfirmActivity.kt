/*
 * Shows the SMS code confirmation screen. It reads its setup from the launching intent's extras
 * and formats the displayed phone number with an optional mask. It sends the code to
 * SmsConfirmViewModel as soon as the typed text reaches the expected length. The view model drives
 * the screen back through LiveData: the countdown text, whether the resend button or the timer is
 * visible, and the input hint. Tapping resend clears the input and asks the view model for a new
 * code. Any navigation launched through launchInternalIntent also closes this screen.
 */
package me.gardavia.screens.auth.signup.smsconfirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_sms_confirm.*
import me.gardavia.R
import me.gardavia.helpers.ViewHelper
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.helpers.showErrorAlert
import ru.tinkoff.core.smartfields.format.DecoratingUnderscoresParser
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class SmsConfirmActivity : BaseActivity<SmsConfirmViewModel>() {

    override fun createViewModel(vmProvider: ViewModelProvider): SmsConfirmViewModel {
        return vmProvider.get(SmsConfirmViewModel::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_confirm)
        setToolbar(R.string.confirm_title, R.drawable.ic_back)

        val extras = SmsConfirmExtras.fromIntent(intent)

        // The mask is optional; without it the number is shown exactly as passed in. The watcher
        // is installed before the text is set below, so the number appears already formatted.
        if (extras.phoneMask != null) {
            val slots = DecoratingUnderscoresParser().parseSlots(extras.phoneMask!!)
            val mask = MaskImpl.createTerminated(slots)
            val watcher = MaskFormatWatcher(mask)
            watcher.installOn(phoneNumberSmsConfirm)
        }

        phoneNumberSmsConfirm.text = extras.phoneNumber
        inputCodeSmsConfirm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val code = s.toString()
                // This fires only on exact equality. For example, with codeLength 4 the request
                // goes out when the fourth character is typed, while text that jumps past the
                // length, such as a longer paste, sends nothing.
                if (code.length == extras.codeLength) {
                    viewModel.confirmCode(code, extras)
                }
            }

        })

        resendConfirmCode.setOnClickListener {
            inputCodeSmsConfirm.text.clear()
            viewModel.resendCode(extras)
        }
    }

    override fun bindViewModel(viewModel: SmsConfirmViewModel) {
        super.bindViewModel(viewModel)

        // Observers are added only when none exist, so a repeated bindViewModel call does not
        // attach duplicates that would update the views twice.
        if (!viewModel.timerTextLiveData.hasObservers()) {
            viewModel.timerTextLiveData.observe(this, Observer {
                it?.let {
                    timerCounterSmsConfirm.text = it
                }
            })
        }

        if (!viewModel.resendEnabledLiveData.hasObservers()) {
            viewModel.resendEnabledLiveData.observe(this, Observer {
                it?.let {
                    updateTimerVisibility(it)
                }
            })
        }

        if (!viewModel.inputHintLiveData.hasObservers()) {
            viewModel.inputHintLiveData.observe(this, Observer {
                it?.let {
                    setInputHint(it)
                }
            })
        }
    }

    private fun setInputHint(it: String) {
        inputCodeSmsConfirm.hint = (it)
    }

    override fun showError(errorText: String?) {
        showErrorAlert(this, errorText.orEmpty())
    }

    override fun launchInternalIntent(internalIntent: NavigationCommand) {
        super.launchInternalIntent(internalIntent)
        // The screen closes right after the navigation command is launched, so it does not stay
        // underneath the next screen.
        finish()
    }

    private fun updateTimerVisibility(resendEnabled: Boolean) {
        if (resendEnabled) {
            ViewHelper.show(resendConfirmCode)
            ViewHelper.hide(timerSmsConfirm)
        } else {
            ViewHelper.hide(resendConfirmCode)
            ViewHelper.show(timerSmsConfirm)
        }
    }

    override val isActive: Boolean
        get() = false

    companion object {
        fun createInternalIntent(bundle: Bundle): NavigationCommand {
            return NavigationCommand(SmsConfirmActivity::class.java, bundle)
        }
    }

}
