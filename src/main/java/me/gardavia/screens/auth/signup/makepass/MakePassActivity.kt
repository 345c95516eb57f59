/*
 * Hosts the screen where a new password is typed twice and submitted, wiring the custom input view
 * and the submit button to MakePassViewModel and showing what it publishes. Input changes go to
 * setInputs, and a click asks the view model to check the password. Updates to result become view
 * state, and updates to errorMessage become an alert dialog. Any navigation the view model issues
 * also closes this screen.
 */
package me.gardavia.screens.auth.signup.makepass

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_make_pass.*
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.base.BaseActivity

class MakePassActivity : BaseActivity<MakePassViewModel>() {

    override fun createViewModel(vmProvider: ViewModelProvider): MakePassViewModel {
        return vmProvider.get(MakePassViewModel::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_make_pass)
        setToolbar(R.string.auth_password_title, R.drawable.ic_close)
        // Every edit forwards both fields together, so the view model holds the latest pair when
        // the submit button is pressed.
        makePassView.passChangeListener = { pass, confirm -> viewModel.setInputs(pass, confirm) }
        makePassSubmit.setOnClickListener { viewModel.checkPassword() }
        makePassView.focusListener = { if (it) viewModel.enablePublish() else viewModel.disablePublish() }
    }

    override fun bindViewModel(viewModel: MakePassViewModel) {
        super.bindViewModel(viewModel)
        // Checking for active observers keeps a repeated bind from attaching a second observer to
        // the same LiveData.
        if (!viewModel.result.hasActiveObservers()) {
            viewModel.result.observe(this, Observer { if (it != null) makePassView.setState(it) })
        }
        if (!viewModel.errorMessage.hasActiveObservers()) {
            viewModel.errorMessage.observe(this, Observer {
                if (it != null) AlertDialog.Builder(this)
                        .setMessage(it)
                        .setPositiveButton(R.string.ok, null)
                        .show()
            })
        }
    }

    override fun shouldRequirePasscode(): Boolean = true

    override val isActive: Boolean get() = false

    companion object {
        fun createIntent(shouldRequirePasscode: Boolean = true): NavigationCommand {
            return NavigationCommand(MakePassActivity::class.java)
        }
    }

    override fun launchInternalIntent(internalIntent: NavigationCommand) {
        super.launchInternalIntent(internalIntent)
        // Finishing after every internal launch takes this screen off the back stack, so going
        // back from the next screen does not return to password creation.
        finish()
    }
}
