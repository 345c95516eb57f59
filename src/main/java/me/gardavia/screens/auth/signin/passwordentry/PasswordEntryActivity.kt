/*
 * Sign-in screen where the user either types a password or uses a fingerprint, with its dialogs
 * driven by view model state. onPreCreate inflates the layout, attaches small listener classes to
 * the views and registers two injected fingerprint observers with the lifecycle. onViewModelReady
 * subscribes StateObserver to screenState, which opens the dialogs, and FingerprintSecretObserver
 * to passwordEvent, which starts fingerprint setup. The dialog methods are private, so the
 * listener classes reach them and the view model only through the companion's internal helpers.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_password_entry.*
import me.gardavia.R
import me.gardavia.helpers.setVisible
import me.gardavia.screens.auth.signin.PasswordEntryState
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.lifecycle.FingerprintCallbacks
import me.gardavia.screens.common.lifecycle.FingerprintEntryLifecycleObserver
import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver

class PasswordEntryActivity : BaseActivity<PasswordEntryViewModel>(), FingerprintCallbacks {
    /**
     * Fingerprint success sends the secret bytes straight to the view model, bypassing the text
     * field and the submit button.
     */
    override fun onFingerprintSuccess(secret: ByteArray) {
        viewModel.onPasswordBytes(secret)
    }

    /**
     * The forgot-password dialog is opened only by StateObserver, so an invalid key is routed
     * through the view model rather than opening that dialog here.
     */
    override fun onFingerprintErrorInvalidKey() {
        viewModel.showForgotPassword()
    }

    /**
     * Finishes this activity and those below it in the task that share its affinity, so pressing
     * back exits instead of going to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    /**
     * Confirming runs ChangeUserDialogListener. The cancel button has no listener, so it only
     * dismisses the dialog.
     */
    private fun showChangeUserDialog() {
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setMessage(getString(R.string.chg_user_message))
            setPositiveButton(getString(R.string.chg_user_continue), ChangeUserDialogListener(this@PasswordEntryActivity))
            setNegativeButton(getString(R.string.chg_user_cancel), null)
            show()
        }
    }

    private fun showOutdatedFingerprintDialog() {
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setTitle(getString(R.string.fingerprint_outdated_title))
            setMessage(getString(R.string.fingerprint_outdated_description))
            setPositiveButton(getString(R.string.ok), OutdatedFingerprintDialogListener(this@PasswordEntryActivity))
            show()
        }
    }

    /**
     * setContentView must run first, because the synthetic view properties below look their views
     * up in the inflated layout.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_password_entry)

        pswEntryInput.addTextChangedListener(PasswordTextWatcher(this))
        pswFingerprintBtn.setVisible(fingerprintEntryLifecycleObserver.isAvailable())

        pswFingerprintBtn.setOnClickListener(FingerprintClickListener(this))
        pswEntryHint.setOnClickListener(HintClickListener(this))
        pswEntrySubmit.setOnClickListener(SubmitClickListener(this))
        changeUserButton.setOnClickListener(ChangeUserClickListener(this))

        // Registering the observers gives them this activity's lifecycle events. Each one is
        // brought up to the current lifecycle state as soon as it is added.
        lifecycle.addObserver(fingerprintEntryLifecycleObserver)
        lifecycle.addObserver(fingerprintSetupLifecycleObserver)
    }

    private fun showForgotPasswordDialog() {
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setMessage(getString(R.string.pwd_forgot_message))
            setPositiveButton(getString(R.string.pwd_forgot_restore), ForgotPasswordDialogListener(this@PasswordEntryActivity))
            setNegativeButton(getString(R.string.pwd_forgot_cancel), null)
            show()
        }
    }

    /**
     * The root of alert_password must be a TextView or the cast throws. The dialog has no buttons,
     * so it closes only by being dismissed or cancelled.
     */
    private fun showPasswordAlert(prompt: String) {
        val dialogView = layoutInflater.inflate(R.layout.alert_password, null) as TextView
        dialogView.text = prompt

        with(AlertDialog.Builder(this)) {
            setView(dialogView)
            val dialog = create()

            dialog.show()
        }
    }

    private fun showWrongPasswordDialog(attempts: Int) {
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setTitle(R.string.wrong_password_title)
            setMessage(getString(R.string.wrong_password_message, attempts))
            setPositiveButton(R.string.wrong_password_ok, WrongPasswordDialogListener(this@PasswordEntryActivity))
            show()
        }
    }

    /**
     * The hasObservers checks stop a repeated call from adding a second observer to the same
     * LiveData, which would make every state change act twice.
     */
    override fun onViewModelReady(viewModel: PasswordEntryViewModel) {
        super.onViewModelReady(viewModel)

        with(viewModel) {
            if (!screenState.hasObservers()) {
                screenState.observe(this@PasswordEntryActivity, StateObserver<PasswordEntryState>(this@PasswordEntryActivity))
            }
            if (!passwordEvent.hasObservers()) {
                passwordEvent.observe(this@PasswordEntryActivity, FingerprintSecretObserver(this@PasswordEntryActivity, this))
            }
        }
    }

    override val isActive: Boolean get() = false

    override fun createViewModel(vmProvider: ViewModelProvider): PasswordEntryViewModel {
        return vmProvider.get(PasswordEntryViewModel::class.java)
    }

    companion object {
        private const val EXTRA_BY_SESSION_EXPIRED = "EXTRA_BY_SESSION_EXPIRED"
        private const val EXTRA_FOR_OLD_VERSION = "EXTRA_FOR_OLD_VERSION"
        private const val EXTRA_DEEPLINK_DATA = "EXTRA_DEEPLINK_DATA"

        /**
         * Internal bridges that let the listener and observer classes in this module reach the
         * view model and the private dialog methods.
         */
        internal fun getViewModel(activity: PasswordEntryActivity) = activity.viewModel
        internal fun openWrongPasswordDialog(activity: PasswordEntryActivity, attempts: Int) = activity.showWrongPasswordDialog(attempts)
        internal fun openPasswordAlert(activity: PasswordEntryActivity, prompt: String) = activity.showPasswordAlert(prompt)
        internal fun openForgotPasswordDialog(activity: PasswordEntryActivity) = activity.showForgotPasswordDialog()
        internal fun openOutdatedDialog(activity: PasswordEntryActivity) = activity.showOutdatedFingerprintDialog()
        internal fun openChangeUserDialog(activity: PasswordEntryActivity) = activity.showChangeUserDialog()

        /**
         * Each access builds a new command. Session expired with no old version gives
         * finishCurrent = false || !true = false, so the current screen is kept.
         */
        val sessionExpiredIntent: NavigationCommand
            get() = createIntent(true, false, null)

        val oldVersionIntent: NavigationCommand
            get() = createIntent(false, true, null)

        /**
         * Puts all three extras in the bundle, with deeplinkData possibly null. The current screen
         * is finished unless bySessionExpired is true and forOldVersion is false; with the
         * defaults, false || !false gives true.
         */
        fun createIntent(bySessionExpired: Boolean = false, forOldVersion: Boolean = false, deeplinkData: String? = null): NavigationCommand {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_BY_SESSION_EXPIRED, bySessionExpired)
            bundle.putBoolean(EXTRA_FOR_OLD_VERSION, forOldVersion)
            bundle.putString(EXTRA_DEEPLINK_DATA, deeplinkData)
            val finishCurrent = forOldVersion || !bySessionExpired
            val command = NavigationCommand(PasswordEntryActivity::class.java, bundle, finishCurrent = finishCurrent)
            // With CLEAR_TOP and SINGLE_TOP together, an instance already in the task has the
            // activities above it closed and receives this intent, instead of a new instance being
            // created.
            command.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return command
        }
    }

    /**
     * This must be injected before onPreCreate reads it. An unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fingerprintEntryLifecycleObserver: FingerprintEntryLifecycleObserver

    /**
     * FingerprintSecretObserver uses this to start setup with the password. It is also added to
     * the lifecycle in onPreCreate, so it must be injected before then.
     */
    @Inject
    lateinit var fingerprintSetupLifecycleObserver: FingerprintSetupLifecycleObserver
}
