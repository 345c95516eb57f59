/*
 * Lets the user enter an account login in one of two modes, chosen by an intent extra. In create
 * mode, the toolbar shows the service and the Next button hands the typed login to the password
 * screen. In edit mode, Next is hidden and the toolbar apply action returns the typed login as the
 * result. Typing is forwarded to the view model, whose logins LiveData fills the suggestion list.
 * Picking a suggestion marks an old login as used and fills the input. The intent must carry
 * extras, which newServiceIntent and newEditIntent build.
 */
package me.gardavia.screens.main.tabs.accounts.add.login

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_create_account.*
import me.gardavia.R
import me.gardavia.accounts.Service
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.screens.main.tabs.accounts.add.SuggestionAdapter

/**
 * Activity for entering the login of a service account, when creating the account or editing the login.
 */
class AccountLoginActivity : BaseVMActivity<AccountLoginViewModel>() {

    /**
     * Created once per activity; its suggestion delegate is added in onPreCreate.
     */
    private val suggestionsAdapter = DelegationAdapter()

    override fun createViewModel(vmProvider: ViewModelProvider): AccountLoginViewModel {
        return vmProvider.get(AccountLoginViewModel::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        serviceToolbar.backBtn.setOnClickListener { onBackPressed() }
        // The extras are asserted non-null; both factory methods supply a bundle. A service intent
        // has no edit flag, so getBoolean returns false and create mode runs.
        if (intent.extras!!.getBoolean(IS_EDIT_MODE_EXTRA)) {
            hide(buttonNext)
            with(serviceToolbar) {
                toolbarTitle.setText(getString(R.string.profile_login))
                hide(toolbarIconFrame)
                show(toolbarApply)
                toolbarApply.setOnClickListener {
                    viewModel.openEditScreen(inputView.text.toString())
                }
            }
        } else {
            // May be null, because newServiceIntent accepts a null service.
            val service = intent.extras!!.getParcelable<Service>(SERVICE_EXTRA)
            serviceToolbar.bindService(service, getString(R.string.profile_login))
            show(buttonNext)
            buttonNext.setOnClickListener {
                viewModel.openPasswordScreen(inputView.text.toString())
            }
        }
        hint.setText(R.string.profile_login)
        inputView.setHint(R.string.login_edit_hint)
        buttonNext.setText(R.string.login_edit_next)
        suggestionsAdapter.delegatesManager.addDelegate(SuggestionAdapter {
            // The flag is set before filling the field. Filling the field fires the text watcher,
            // which starts a new search for the chosen login.
            viewModel.markOldLoginUsed()
            fillLoginInput(it)
        })
        with(suggestsList) {
            layoutManager = LinearLayoutManager(this@AccountLoginActivity)
            adapter = suggestionsAdapter
        }
    }

    private fun fillLoginInput(login: String) {
        inputView.setText(login)
        // Places the cursor after the last character.
        inputView.setSelection(login.length)
    }

    override fun onViewModelReady(viewModel: AccountLoginViewModel) {
        super.onViewModelReady(viewModel)
        // Attached here, not in onPreCreate, because the watcher needs the view model.
        inputView.addTextChangedListener(LoginTextWatcher(viewModel))
        val login = intent.extras!!.getString(LOGIN_EXTRA)
        // Only edit intents carry a login. The watcher is already attached, so setText also
        // reaches onLoginChanged. Each search disposes the one before it, so the latest input
        // wins.
        if (login != null) {
            fillLoginInput(login)
            viewModel.onLoginChanged(login)
        }
        val logins = viewModel.logins
        // Avoids registering a second observer on the same LiveData if this callback runs again
        // for the same view model.
        if (!logins.hasObservers()) {
            logins.observe(this, Observer {
                // A null list is ignored, so the previous suggestions stay visible.
                if (it != null) {
                    suggestionsAdapter.setData(it)
                }
            })
        }
    }

    companion object {
        private const val SERVICE_EXTRA = "service_extra"
        private const val IS_EDIT_MODE_EXTRA = "is_edit_mode_extra"
        /**
         * Login extra, consist of current login string value.
         */
        const val LOGIN_EXTRA = "login_extra"

        fun newServiceIntent(service: Service?): NavigationCommand {
            val extras = Bundle().apply {
                putParcelable(SERVICE_EXTRA, service)
            }
            // The fixed request code 104 is the one the view model's onResult matches when passing
            // a result back up.
            return NavigationCommand(
                AccountLoginActivity::class.java,
                extras,
                requestCode = 104
            )
        }

        /**
         * Does not put a service; in edit mode the toolbar is set up without one, and the caller
         * chooses the request code.
         */
        fun newEditIntent(currentLogin: String?, requestCode: Int): NavigationCommand {
            val extras = Bundle().apply {
                putString(LOGIN_EXTRA, currentLogin)
                putBoolean(IS_EDIT_MODE_EXTRA, true)
            }
            return NavigationCommand(AccountLoginActivity::class.java, extras, requestCode = requestCode)
        }
    }
}
