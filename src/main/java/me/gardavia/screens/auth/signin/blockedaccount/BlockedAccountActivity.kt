/*
 * Shows the screen for a locked account: it inflates the layout, wires the change-user button and
 * binds the view model's timer and title text to views through observer classes. On each resume it
 * asks the view model to redirect if the lock is over. The companion builds the command that opens
 * this screen as the root of a fresh task.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_blocked_account.*
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity

class BlockedAccountActivity : BaseActivity<BlockedAccountViewModel>() {

    override val isActive: Boolean get() = false

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_account)
        // The listener keeps this activity so that its dialog can later reach the view model
        // through viewModelOf.
        changeUserBtn.setOnClickListener(ChangeUserClickListener(this))
    }

    override fun createViewModel(vmProvider: ViewModelProvider): BlockedAccountViewModel =
        vmProvider.get(BlockedAccountViewModel::class.java)

    override fun onViewModelReady(viewModel: BlockedAccountViewModel) {
        super.onViewModelReady(viewModel)

        // Each LiveData gets an observer only if it has none yet
        val timerText = viewModel.getTimerText()
        // Without this check, each call to onViewModelReady would add another observer, and every
        // tick would update the text again.
        if (!timerText.hasObservers()) {
            timerText.observe(this, TimerObserver(this))
        }

        val titleText = viewModel.getTitleText()
        if (!titleText.hasObservers()) {
            titleText.observe(this, TitleObserver(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only when the countdown completes.
        viewModel.redirectIfUnlocked()
    }

    companion object {

        fun createParams(): NavigationCommand =
            NavigationCommand(BlockedAccountActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK removes the task's earlier activities, so Back
                // cannot return to them.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        /**
         * Gives the listener classes in this package access to the activity's view model.
         */
        internal fun viewModelOf(activity: BlockedAccountActivity): BlockedAccountViewModel = activity.viewModel
    }
}
