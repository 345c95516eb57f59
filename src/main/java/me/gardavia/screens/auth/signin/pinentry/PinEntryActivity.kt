/*
 * Drives a four-digit PIN screen that can also be unlocked by fingerprint, passing each input to
 * PinEntryViewModel and reacting to the view model's LiveData. Keyboard presses go through
 * PinKeyboardListener into the PIN field, and the fourth digit triggers submitPin. A fingerprint
 * success hands its secret bytes to submitSecret instead. Three observers turn screen state,
 * one-shot error messages and the clear-PIN event into field resets, dialogs and toolbar
 * visibility. Dialog buttons call back into the view model or the fingerprint observer.
 */
package me.gardavia.screens.auth.signin.pinentry

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_pin_entry.*
import me.gardavia.R
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setStartDrawable
import me.gardavia.helpers.setTextSizeRes
import me.gardavia.helpers.showOrHide
import me.gardavia.helpers.tint
import me.gardavia.screens.auth.signin.PasswordEntryState
import me.gardavia.screens.auth.signin.SignInDialogType
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.lifecycle.FingerprintCallbacks
import me.gardavia.screens.common.lifecycle.FingerprintEntryLifecycleObserver
import me.gardavia.ui.views.EditTextHelper
import me.gardavia.ui.views.KeyboardView

class PinEntryActivity : BaseActivity<PinEntryViewModel>(), FingerprintCallbacks {

    companion object {
        /**
         * With the default clearStack, NEW_TASK plus CLEAR_TASK removes every existing activity in
         * the task, so this screen becomes the only one and back leaves the app.
         */
        fun createConfig(clearStack: Boolean = true) =
                NavigationCommand(PinEntryActivity::class.java).apply {
                    if (clearStack) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
    }

    @Inject
    lateinit var fingerprintEntryLifecycleObserver: FingerprintEntryLifecycleObserver

    override val isActive: Boolean get() = false

    override fun createViewModel(vmProvider: ViewModelProvider): PinEntryViewModel =
            vmProvider.get(PinEntryViewModel::class.java)

    /**
     * The layout must be set before the synthetic view references below are touched. Registering
     * the fingerprint observer here lets it follow this activity's lifecycle from creation on.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_entry)

        // Focuses the PIN field so the first key press lands there.
        with(pinCodeView) { requestFocus() }

        val toolbarTitle = fingerprintToolbarTitle
        toolbarTitle.setTextSizeRes(R.dimen.password_entry_small_text)
        toolbarTitle.setText(R.string.enter_fingerprint_title)
        toolbarTitle.setStartDrawable(loadDrawable(R.drawable.ic_fingerprint_small).tint(Color.WHITE))

        // The on-screen keyboard is the only input path shown here; the listener edits the field
        // and decides when to submit.
        pinEntryKeyboard.setListener(PinKeyboardListener(this))

        lifecycle.addObserver(fingerprintEntryLifecycleObserver)
    }

    /**
     * The hasObservers checks keep a repeated call from registering a second observer on the same
     * LiveData, which would show each dialog twice.
     */
    override fun onViewModelReady(viewModel: PinEntryViewModel) {
        super.onViewModelReady(viewModel)

        with(viewModel.screenStateData) {
            if (!hasObservers()) observe(this@PinEntryActivity, StateObserver(this@PinEntryActivity))
        }

        with(viewModel.errorMessage) {
            if (!hasObservers()) observe(this@PinEntryActivity, ErrorObserver(this@PinEntryActivity, viewModel))
        }

        // The clear-PIN event is what opens the exit confirmation, so pressing cancel on the
        // keyboard leads to the exit dialog.
        with(viewModel.clearPinEvent) {
            if (!hasObservers()) {
                observe(this@PinEntryActivity, ExitDialogObserver(this@PinEntryActivity))
            }
        }
    }

    /**
     * Only the positive button acts, by signing out; the negative button passes a null listener
     * and just dismisses.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(this).run {
            setTitle(R.string.exit_title)
            setMessage(R.string.exit_msg_password)
            setPositiveButton(R.string.exit_ok, ExitConfirmListener(this@PinEntryActivity))
            setNegativeButton(R.string.exit_cancel, null)
            show()
        }
    }

    /**
     * Its only button stops the fingerprint scan through the lifecycle observer.
     */
    private fun showFingerprintOutdatedDialog() {
        AlertDialog.Builder(this).run {
            setTitle(getString(R.string.fingerprint_outdated_title))
            setMessage(getString(R.string.fingerprint_outdated_description))
            setNegativeButton(getString(R.string.ok), FingerprintOutdatedListener(this@PinEntryActivity))
            show()
        }
    }

    /**
     * The raw bytes are decoded as UTF-8 by the view model and verified against the stored
     * session.
     */
    override fun onFingerprintSuccess(secret: ByteArray) {
        viewModel.submitSecret(secret)
    }

    /**
     * Leads to a SecondaryDialogType state, which StateObserver turns into the
     * outdated-fingerprint dialog.
     */
    override fun onFingerprintErrorInvalidKey() {
        viewModel.setFingerprintOutdated()
    }

    private class PinKeyboardListener(private val activity: PinEntryActivity) : KeyboardView.KeyboardListener {

        /**
         * Created once per listener and bound to the PIN field's inner EditText, so deletes and
         * appends act at that field's cursor.
         */
        private val pinEditHandler = EditTextHelper(activity.pinCodeView.pinEdit)

        override fun onDelete() {
            pinEditHandler.deleteBeforeCursor()
        }

        /**
         * resetPinInput fires the clear-PIN event, which shows the exit dialog; the field is
         * emptied straight away, whatever the user then chooses.
         */
        override fun onCancel() {
            activity.viewModel.resetPinInput()
            activity.pinCodeView.clear()
        }

        /**
         * Example: with "123" entered, pressing 4 makes "1234" and submits it once; further digits
         * return early until the field is cleared, so no fifth digit is appended.
         */
        override fun onDigit(number: String) {
            if (activity.pinCodeView.pin.length == 4) return
            pinEditHandler.append(number)
            if (activity.pinCodeView.pin.length == 4) {
                activity.viewModel.submitPin(activity.pinCodeView.pin)
            }
        }

    }

    private class StateObserver(private val activity: PinEntryActivity) : Observer<PasswordEntryState> {

        /**
         * A null state is ignored; every real state both refreshes the fingerprint toolbar and
         * empties the PIN field.
         */
        override fun onChanged(t: PasswordEntryState?) {
            t ?: return
            with(activity) {
                // The toolbar is shown only while fingerprint entry is reported available,
                // rechecked on each state.
                fingerprintToolbar.showOrHide(fingerprintEntryLifecycleObserver.isAvailable())

                // RetryDialogType comes from a failed or errored check; SecondaryDialogType comes
                // from an invalidated fingerprint key; other types only reset the field.
                when (t.dialogType) {
                    is SignInDialogType.RetryDialogType -> pinCodeView.showError(false)
                    is SignInDialogType.SecondaryDialogType -> showFingerprintOutdatedDialog()
                    else -> Unit
                }

                // Clearing on every state makes a failed attempt start from an empty field.
                pinCodeView.clear()
            }
        }

    }

    private class ErrorObserver(private val activity: PinEntryActivity,
                                private val viewModel: PinEntryViewModel) : Observer<String> {

        /**
         * The view model sets the message and then null at once, so only the non-null value opens
         * a dialog; its OK button sends the user to sign-up.
         */
        override fun onChanged(t: String?) {
            t ?: return
            with(activity) {
                AlertDialog.Builder(this).run {
                    setTitle(R.string.error_title)
                    setMessage(t)
                    setPositiveButton(R.string.ok, ErrorDialogClickListener(viewModel))
                    show()
                }
            }
        }

    }

    private class ExitDialogObserver(private val activity: PinEntryActivity) : Observer<Boolean> {

        /**
         * resetPinInput sends true then null; the null is skipped so the exit dialog opens once
         * per cancel.
         */
        override fun onChanged(t: Boolean?) {
            if (t != null) {
                activity.showExitDialog()
            }
        }

    }

    private class ErrorDialogClickListener(private val viewModel: PinEntryViewModel)
        : DialogInterface.OnClickListener {

        /**
         * Ignores which button was pressed.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            viewModel.navigateToSignUp()
        }

    }

    private class ExitConfirmListener(private val activity: PinEntryActivity) : DialogInterface.OnClickListener {

        /**
         * Sign-out runs in the view model, which navigates on success.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.viewModel.signOutAndExit()
        }

    }

    private class FingerprintOutdatedListener(private val activity: PinEntryActivity)
        : DialogInterface.OnClickListener {

        /**
         * Dismissing the outdated notice also cancels any running fingerprint scan.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.fingerprintEntryLifecycleObserver.cancelScan()
        }

    }
}
