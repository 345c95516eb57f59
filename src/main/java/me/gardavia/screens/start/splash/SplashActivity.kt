/*
 * Splash screen that starts deeplink handling once its view model is ready and shows a dialog for
 * each posted update state. The view model either navigates on or posts a WhatsNewState, which
 * UpdateObserver passes to showUpdateDialog. The dialog's buttons reach the view model through
 * splashViewModel, and every path passes isTaskRoot as the forced flag.
 */
package me.gardavia.screens.start.splash

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import me.gardavia.R
import me.gardavia.whatsnew.WhatsNewState
import me.gardavia.helpers.hide
import me.gardavia.g.auth.DeeplinkIntentBuilder
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity

class SplashActivity : BaseVMActivity<SplashViewModel>() {

    @Inject
    lateinit var deeplinkIntentBuilder: DeeplinkIntentBuilder

    // exposes the view model to the dialog listeners
    internal val splashViewModel: SplashViewModel
        get() = viewModel

    override val isActive: Boolean get() = false

    override fun createViewModel(vmProvider: ViewModelProvider): SplashViewModel {
        return vmProvider.get(SplashViewModel::class.java)
    }

    /**
     * The observer is attached only when none exists, so a repeated call doesn't stack a second
     * dialog for each state.
     */
    override fun onViewModelReady(viewModel: SplashViewModel) {
        super.onViewModelReady(viewModel)

        // isTaskRoot becomes forced, so later navigation depends on whether this activity is the
        // root of its task.
        viewModel.handleDeeplink(
            deeplinkIntentBuilder.uriFromShare(this, intent, ShareCompat.getCallingPackage(this)),
            isTaskRoot
        )

        // observe update data
        viewModel.updateLiveData
            .takeIf { it.hasObservers().not() }
            ?.observe(this, UpdateObserver(this))
    }

    internal fun showUpdateDialog(state: WhatsNewState) {
        // lateinit lets the postpone listener's lambda capture dialog before create assigns it;
        // the lambda is read only on click, after the dialog exists.
        lateinit var dialog: AlertDialog

        val notes = state.notes
        val dialogView = layoutInflater.inflate(R.layout.dialog_app_update, null)

        when {
            // Null notes hide the notes view rather than showing empty text.
            notes == null -> dialogView.findViewById<TextView>(R.id.updateNotes).hide()
            else -> dialogView.findViewById<TextView>(R.id.updateNotes).text = notes
        }

        dialogView.findViewById<Button>(R.id.updateNowBtn).setOnClickListener(UpdateNowListener(this))

        // only an optional update can be postponed
        when (state) {
            is WhatsNewState.Update ->
                dialogView.findViewById<Button>(R.id.updateLaterBtn)
                    .setOnClickListener(UpdateLaterListener(this) { dialog })

            else -> dialogView.findViewById<Button>(R.id.updateLaterBtn).hide()
        }

        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogTheme_FullWidth)
        alertDialogBuilder.setView(dialogView)

        dialog = alertDialogBuilder.create()
        dialog.show()
    }

    companion object {

        fun createScreen(): NavigationCommand = NavigationCommand(SplashActivity::class.java)
    }
}
