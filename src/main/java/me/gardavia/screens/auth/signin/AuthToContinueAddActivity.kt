/*
 * Shows a prompt screen whose single action, the continue button, leaves both navigation and the
 * preference change to the view model.
 */
package me.gardavia.screens.auth.signin

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_auth_to_continue_add.*
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.base.BaseVMActivity

class AuthToContinueAddActivity : BaseVMActivity<AuthToContinueAddViewModel>() {

	companion object {
		fun createIntent(): NavigationCommand {
			return NavigationCommand(activityClass = AuthToContinueAddActivity::class.java)
		}
	}

	override val isActive: Boolean get() = false

	/**
	 * Fetched through the provider, so the view model survives configuration changes.
	 */
	override fun createViewModel(vmProvider: ViewModelProvider) =
		vmProvider.get(AuthToContinueAddViewModel::class.java)

	override fun onPreCreate(savedInstanceState: Bundle?) {
		super.onPreCreate(savedInstanceState)
		setContentView(R.layout.activity_auth_to_continue_add)
		// Sets up the toolbar with the back drawable as its icon.
		setToolbar(null, iconRes = R.drawable.ic_back)

		// Any tap defers entirely to the view model.
		continueBtn.setOnClickListener { viewModel.onContinue() }
	}
}
