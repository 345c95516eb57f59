/*
 * Hosts the greeting screen's sign-in and skip buttons, plus a fast sign-in path that exists only
 * when the IndexingFlags toggle is on. onPreCreate attaches the click listeners. onViewModelReady
 * then attaches observers that show the fast sign-in button and arm it to open the accounts popup.
 */
package me.gardavia.screens.start.greeting

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.indexing.IndexingFlags
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity

class GreetingActivity : BaseVMActivity<GreetingViewModel>() {

    /**
     * Read in onPreCreate, so it must be injected before that point; otherwise the lateinit access
     * throws.
     */
    @Inject
    lateinit var featureToggleManager: IndexingFlags

    // Taps on the title since the fast auth visibility was last toggled
    internal var clickCount = 0

    // Gives the screen's listeners access to the view model
    internal val greetingViewModel: GreetingViewModel
        get() = viewModel

    companion object Launcher {

        fun createScreenConfig(): NavigationCommand {
            // NEW_TASK together with CLEAR_TASK makes this screen the only activity in a fresh
            // task.
            return NavigationCommand(GreetingActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider): GreetingViewModel {
        return vmProvider[GreetingViewModel::class.java]
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting)

        findViewById<Button>(ResourceIds.greetingSignIn).setOnClickListener(SignInClickListener(this))
        findViewById<Button>(ResourceIds.greetingSkip).setOnClickListener(SkipClickListener(this))
        // Without the toggle the title gets no listener, so the fast sign-in button can never be
        // toggled from this screen.
        if (featureToggleManager.isEnabled) {
            findViewById<TextView>(ResourceIds.groupTitle).setOnClickListener(TitleClickListener(this))
        }
    }

    override fun onViewModelReady(viewModel: GreetingViewModel) {
        super.onViewModelReady(viewModel)
        if (featureToggleManager.isEnabled) {
            val fastAuthLiveData = viewModel.getFastAuthVisible()
            // hasActiveObservers counts only observers whose lifecycle is active, so the check
            // stops a duplicate only while the earlier observer is active.
            if (!fastAuthLiveData.hasActiveObservers()) {
                fastAuthLiveData.observe(this, FastAuthVisibilityObserver<Any>(this))
            }

            val accountsLiveData = viewModel.getAccounts()
            if (!accountsLiveData.hasActiveObservers()) {
                accountsLiveData.observe(this, AccountsObserver<Any>(this))
            }
        }
    }

    /**
     * Builds a new modal popup on each call, anchored to the fast sign-in button.
     */
    internal fun showAccounts(accounts: List<String>) {
        val accountsPopup = ListPopupWindow(this)
        accountsPopup.setAdapter(ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, accounts))
        accountsPopup.anchorView = findViewById(ResourceIds.greetingFastSignIn)
        accountsPopup.isModal = true
        // The width is set in a posted task, which runs on a later pass of the main thread, after
        // show below.
        findViewById<Button>(ResourceIds.greetingFastSignIn).post(DropdownWidthRunnable(accountsPopup, this, accounts))
        // The listener gets the popup so it can dismiss it, and the same list so that positions
        // map back to entries.
        accountsPopup.setOnItemClickListener(AccountItemClickListener(this, accountsPopup, accounts))
        accountsPopup.show()
    }

    /**
     * Always reports false.
     */
    override val isActive: Boolean
        get() = false
}
