/*
 * Screen where the user types the SMS confirmation code. It only renders state and forwards input,
 * and the presenter it creates holds the logic. Typing the fourth character triggers
 * presenter.setCode, which reads the code back through the code property. The resend button calls
 * presenter.sendCode. The presenter controls whether the resend button is enabled, sets its
 * countdown or resend label, and ends the screen through close, whose result code tells the caller
 * whether confirmation succeeded.
 */
package ru.tinkoff.tisdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import me.gardavia.R
import ru.tinkoff.tisdk.common.ui.activity.MvpActivity
import ru.tinkoff.tisdk.common.ui.dialog.DialogBuilder
import ru.tinkoff.tisdk.common.ui.dialog.InsuranceClickableDialog

class AuthActivity : MvpActivity<Contract.View, Contract.Presenter>(), Contract.View {

    override fun getLayoutId() = R.layout.activity_auth

    /**
     * Read from the field on every access and trimmed of surrounding whitespace, so it reflects
     * the text at the moment the presenter asks for it.
     */
    override val code: String
        get() {
            val confirmationInput: TextInputEditText = findViewById(R.id.confirmationInput)
            return confirmationInput.text.toString().trim()
        }

    override fun close(success: Boolean) {
        // Hides the soft keyboard from whichever view holds focus before finishing; if no view has
        // focus, this step is skipped.
        val focus = currentFocus
        focus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }

        // RESULT_OK lets the starting screen treat the phone as confirmed; a failure reports
        // RESULT_CANCELED.
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun disableResend() {
        val resendButton: TextView = findViewById(R.id.sendCodeBtn)
        resendButton.isEnabled = false
    }

    override fun enableResend() {
        val resendButton: TextView = findViewById(R.id.sendCodeBtn)
        resendButton.isEnabled = true
    }

    override fun initContentViews() {
        val confirmationInput: TextInputEditText = findViewById(R.id.confirmationInput)
        confirmationInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Fires on every edit but submits only when the text is exactly four characters
                // long, so there is no explicit submit button. For example, typing the last digit
                // of 1234 submits, while three or five characters do not.
                if (s.length == SMS_CODE_LENGTH) {
                    presenter.setCode()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // no need
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // no need
            }
        })

        val sendCodeBtn: TextView = findViewById(R.id.sendCodeBtn)
        sendCodeBtn.setOnClickListener { presenter.sendCode() }
    }

    override fun onClickDialogButton(dialog: InsuranceClickableDialog, which: Int, tag: String) {
        // The attempts-exceeded dialog finishes the screen without calling setResult, so the
        // caller receives the default RESULT_CANCELED; other dialogs go to the base handling.
        if (ATTEMPTS_EXCEEDED_DIALOG_TAG == tag) {
            finish()
        } else {
            super.onClickDialogButton(dialog, which, tag)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like the system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun setPhoneNumber(phoneNumber: String) {
        val descriptionView: TextView = findViewById(R.id.description)
        // The phone number is inserted into a formatted description string; the presenter passes
        // it in already formatted.
        val phoneNumberText = getString(R.string.tisdk_auth_description_format, phoneNumber)
        descriptionView.text = phoneNumberText
    }

    override fun showAttemptsExceededError() {
        // Non-cancelable, so the user can leave only through its button, which onClickDialogButton
        // recognises by the tag passed here.
        showDialog(
            DialogBuilder(DialogBuilder.Type.SINGLE_OPTION, this)
                .setMessageResId(R.string.tisdk_auth_error_code_attempts_exceeded)
                .setCancelable(false)
                .build(), ATTEMPTS_EXCEEDED_DIALOG_TAG
        )
    }

    override fun showCountdownText(seconds: Long) {
        val resendButton: TextView = findViewById(R.id.sendCodeBtn)
        // Called once per tick by the presenter's timer with the seconds left, for example 60, 59
        // and so on down to 1.
        resendButton.text = getString(R.string.tisdk_send_confirmation_code_through, seconds)
    }

    override fun showResendText() {
        val resendButton: TextView = findViewById(R.id.sendCodeBtn)
        resendButton.text = getString(R.string.tisdk_send_confirmation_code)
    }

    override fun showWrongCodeError() {
        showError(getString(R.string.tisdk_auth_error_wrong_code))
    }

    override fun createPresenter(): Contract.Presenter {
        return AuthPresenter()
    }

    companion object {

        /**
         * Input length at which the code is submitted automatically.
         */
        private const val SMS_CODE_LENGTH = 4

        /**
         * Links the dialog shown in showAttemptsExceededError to the finish branch in
         * onClickDialogButton.
         */
        private const val ATTEMPTS_EXCEEDED_DIALOG_TAG = "code_attempts_exceeded"

        /**
         * Plain intent with no extras; the presenter takes the phone from the buying process, not
         * from the intent.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, AuthActivity::class.java)
        }
    }
}
