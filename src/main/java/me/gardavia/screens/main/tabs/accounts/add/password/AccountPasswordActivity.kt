/*
 * Screen for entering a password, either while adding a service account or when editing an
 * existing password. Typing flows through PasswordTextWatcher to the view model, which recomputes
 * the next-button state and the suggestions list; SuggestionsObserver and ButtonEnabledObserver
 * carry these back to the views. The `source` field records how the current text got there: typed,
 * tapped in the suggestions list, or generated in PasswordDialog. NextClickListener hands that
 * source to savePassword. In edit mode the next button is hidden, and the toolbar apply button
 * returns the text as a result instead of saving.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_create_account.*
import me.gardavia.R
import me.gardavia.accounts.Service
import me.gardavia.helpers.dpToPx
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.helpers.updateBottomPadding
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.screens.main.tabs.accounts.add.PasswordDialog

/**
 * Values stored in `source`; the view model receives whichever one is current when the next button
 * is pressed.
 */
internal const val SOURCE_MANUAL = "manual"
internal const val SOURCE_OLD = "old"
internal const val SOURCE_GENERATED = "generated"

class AccountPasswordActivity : BaseVMActivity<AccountPasswordViewModel>() {

    /**
     * Read once from the intent; it picks the toolbar-apply flow over the next-button flow and
     * also drops the back transition.
     */
    private var isEditMode = false

    internal val passwordAdapter = DelegationAdapter()
    /**
     * Empty until the text first changes; it is saved under STATE_SOURCE so it survives
     * recreation.
     */
    internal var source = ""

    override fun createViewModel(vmProvider: ViewModelProvider) = vmProvider[AccountPasswordViewModel::class.java]

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_SOURCE, source)

        super.onSaveInstanceState(outState)
    }

    override fun onPreCreate(bundle: Bundle?) {
        super.onPreCreate(bundle)

        setContentView(R.layout.activity_create_account)

        // A null bundle on first launch leaves the source as "".
        source = bundle?.getString(STATE_SOURCE) ?: ""

        serviceToolbar.backBtn.setOnClickListener(BackClickListener(this))
        isEditMode = intent.getBooleanExtra(IS_EDIT_MODE_EXTRA, false)

        if (isEditMode) {
            buttonNext.hide()

            with(serviceToolbar) {
                toolbarTitle.text = getString(R.string.profile_password)
                toolbarIconFrame.hide()
                toolbarApply.show()
                toolbarApply.setOnClickListener(ApplyClickListener(this@AccountPasswordActivity))
            }
        } else {
            // The service can be null here, and it is passed to bindService unchanged.
            val service = intent.getParcelableExtra<Service>(SERVICE_EXTRA)
            serviceToolbar.bindService(service, getString(R.string.profile_password))

            buttonNext.show()
            buttonNext.setOnClickListener(NextClickListener(this))
        }

        generatePasswordBtn.show()
        hint.setText(R.string.password_edit_title)
        inputView.setHint(R.string.password_edit_hint)

        // The password variation masks the typed characters.
        inputView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        buttonNext.setText(R.string.password_edit_save)

        // The assignment comes after showPassword because setting the text fires
        // PasswordTextWatcher, which writes SOURCE_MANUAL; this order leaves the source as old.
        passwordAdapter.delegatesManager.addDelegate(MaskedTextAdapter {
            viewModel.markOldPasswordUsed()
            showPassword(it)
            source = SOURCE_OLD
        })

        with(suggestsList) {
            // The padding plus clipToPadding=false lets the last rows scroll clear of the bottom
            // 68 dp.
            updateBottomPadding(dpToPx(NAVIGATION_BAR_HEIGHT))
            clipToPadding = false
            layoutManager = LinearLayoutManager(this@AccountPasswordActivity)
            adapter = passwordAdapter
        }

        setupGenerateButton()
    }

    override fun bindViewModel(viewModel: AccountPasswordViewModel) {
        super.bindViewModel(viewModel)

        // The watcher is added before the extra password is shown, so showPassword below also goes
        // through it. That sets the source to manual and calls onPasswordInputChanged, and the
        // next line then calls it once more directly.
        inputView.addTextChangedListener(PasswordTextWatcher(this, viewModel))

        intent.getStringExtra(PASSWORD_EXTRA)?.let {
            showPassword(it)
            viewModel.onPasswordInputChanged(it)
        }

        // Each LiveData is observed only once
        val suggestions = viewModel.suggestions
        if (!suggestions.hasObservers()) {
            suggestions.observe(this, SuggestionsObserver(this))
        }

        val buttonEnabled = viewModel.buttonEnabled
        if (!buttonEnabled.hasObservers()) {
            buttonEnabled.observe(this, ButtonEnabledObserver(this))
        }
    }

    /**
     * The same tag is used both for showing the dialog and for finding it again.
     */
    private fun setupGenerateButton() {
        val tag = PasswordDialog::class.java.canonicalName
        generatePasswordBtn.setOnClickListener(GenerateButtonClickListener(this, supportFragmentManager, tag))

        // A dialog restored by the fragment manager after recreation has no listener, so it is
        // looked up by tag and given one again; when no dialog is showing, this is null and
        // nothing happens.
        val dialog = supportFragmentManager.findFragmentByTag(tag) as PasswordDialog?
        dialog?.setPasswordListener {
            showPassword(it)
            source = SOURCE_GENERATED
        }
    }

    /**
     * In edit mode the pending transition is cleared before the screen closes.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            overridePendingTransition(0, 0)
        }
        super.onBackPressed()
    }

    /**
     * Moves the cursor to the end of the new text; for "abc" the selection lands at index 3.
     */
    internal fun showPassword(password: String) {
        inputView.setText(password, TextView.BufferType.EDITABLE)
        inputView.setSelection(password.length)
    }

    companion object {
        const val SERVICE_EXTRA = "service_extra"
        const val IS_OLD_LOGIN_EXTRA = "is_old_login_extra"
        const val LOGIN_EXTRA = "login_extra"
        const val PASSWORD_EXTRA = "password_extra"
        const val IS_EDIT_MODE_EXTRA = "is_edit_mode_extra"

        /**
         * In dp; converted with dpToPx before it is used as padding.
         */
        private const val NAVIGATION_BAR_HEIGHT = 68f

        private const val STATE_SOURCE = "source_state"

        /**
         * Add-mode launch: IS_EDIT_MODE_EXTRA is absent, so it reads as false. The view model
         * picks up the service, login and old-login flag from these extras, and the result comes
         * back under request code 104 with animation disabled.
         */
        fun createServiceScreen(service: Service?, login: String, isOldLogin: Boolean): NavigationCommand {
            val args = Bundle().apply {
                putParcelable(SERVICE_EXTRA, service)
                putBoolean(IS_OLD_LOGIN_EXTRA, isOldLogin)
                putString(LOGIN_EXTRA, login)
            }
            return NavigationCommand(
                activityClass = AccountPasswordActivity::class.java,
                extras = args,
                requestCode = 104
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
        }

        /**
         * Edit-mode launch. A null password is stored as null, so getStringExtra yields null and
         * nothing is prefilled.
         */
        fun createEditScreen(password: String?, requestCode: Int) = NavigationCommand(
            activityClass = AccountPasswordActivity::class.java,
            extras = Bundle().apply {
                putString(PASSWORD_EXTRA, password)
                putBoolean(IS_EDIT_MODE_EXTRA, true)
            },
            requestCode = requestCode
        )
    }
}
