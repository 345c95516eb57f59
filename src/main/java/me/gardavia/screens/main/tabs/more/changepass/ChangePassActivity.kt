/*
 * Runs the password-change screen by wiring the old-password field, the MakePassView for the new
 * password and its confirmation, and the submit button to ChangePassViewModel. Text changes flow
 * into the view model's setters, and the submit button asks the view model to check the inputs.
 * Results come back through three LiveData streams: a state for MakePassView, an error text shown
 * in a dialog, and password bytes handed to FingerprintAuthHelper. The helper's completion
 * callback goes back to the view model, which closes the screen. Stopping the activity cancels any
 * fingerprint work in progress.
 */
package me.gardavia.screens.main.tabs.more.changepass

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject
import me.gardavia.R
import me.gardavia.screens.common.setToolbar
import me.gardavia.db.auth.FingerprintAuthHelper
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.ui.views.MakePassView

class ChangePassActivity: BaseActivity<ChangePassViewModel>() {

    override fun createViewModel(vmProvider: ViewModelProvider) = vmProvider.get(ChangePassViewModel::class.java)

    @Inject
    lateinit var fingerprintAuthHelper: FingerprintAuthHelper

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pass)
        setToolbar(titleRes = R.string.change_pass_title, iconRes = R.drawable.ic_close)


        findViewById<Button>(R.id.changePassSubmit).setOnClickListener {
            viewModel.checkPassword()
        }
        findViewById<MakePassView>(R.id.makePassView).passChangeListener = { password, confirmation ->
            viewModel.setInputs(password, confirmation)
        }
        // Focus gained on the password view enables publishing and focus lost disables it.
        findViewById<MakePassView>(R.id.makePassView).focusListener = {
            if (it) {
                viewModel.enablePublish()
            } else if (!it) {
                viewModel.disablePublish()
            }
        }

        // The whole current text is pushed on every change, so the view model always holds the
        // field's latest value, including an empty string after the field is cleared.
        findViewById<TextInputEditText>(R.id.changePassPrevInput)?.addTextChangedListener(
            object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    viewModel.setPreviousPassword(
                        findViewById<TextInputEditText>(R.id.changePassPrevInput).text.toString()
                    )
                }
            })
    }

    override fun onViewModelReady(viewModel: ChangePassViewModel) {
        super.onViewModelReady(viewModel)
        // Each stream is observed only once
        val result = viewModel.result
        if (!result.hasObservers()) {
            // A null state is skipped, so MakePassView only ever receives real states.
            result.observe(this, Observer { setupState ->
                if (setupState != null) {
                    findViewById<MakePassView>(R.id.makePassView).setState(setupState)
                }
            })
        }

        val errorMessage = viewModel.errorMessage
        if (!errorMessage.hasObservers()) {
            // A new dialog with a single OK button is built for each non-null message, and OK only
            // dismisses it.
            errorMessage.observe(this, Observer { message ->
                if (message != null) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(message)
                    builder.setPositiveButton(R.string.ok, null)
                    builder.show()
                }
            })
        }

        val fingerprintData = viewModel.fingerprintData
        if (!fingerprintData.hasObservers()) {
            // The view model sets the bytes and then resets the stream to null, so this null check
            // keeps the reset from starting a second fingerprint setup.
            fingerprintData.observe(this, Observer { data ->
                if (data != null) {
                    setupFingerprint(data)
                }
            })
        }
    }

    /**
     * The helper is cancelled before the activity stops, so no fingerprint work stays tied to a
     * screen that is no longer visible.
     */
    override fun onStop() {
        fingerprintAuthHelper.cancel()
        super.onStop()
    }

    private fun setupFingerprint(data: ByteArray) {
        // The method reference is the completion callback: when the helper finishes, the view
        // model closes the screen with its result.
        fingerprintAuthHelper.setupFingerprint(this, data, viewModel::fingerprintSetupFinished)
    }

    companion object {
        /**
         * The request code lets the caller match the result this screen returns when it finishes.
         */
        fun navigationCommand(requestCode: Int) =
            NavigationCommand(
                activityClass = ChangePassActivity::class.java,
                requestCode = requestCode
            )
    }
}
