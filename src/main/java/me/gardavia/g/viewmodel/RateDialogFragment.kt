/*
 * Dialog asking the user to rate the app, backed by a RateViewModel from the injected factory.
 * Each of its three buttons, and a cancel by back press or tapping outside, calls the matching
 * view model method. Navigation that the view model dispatches returns through internalIntent and
 * is launched from the host activity. The view model must exist from onCreate on, because
 * onCreateDialog builds buttons that use it.
 */
package me.gardavia.g.viewmodel

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import me.gardavia.R
import me.gardavia.helpers.FragmentUtils
import me.gardavia.screens.common.NavigationCommand

class RateDialogFragment : dagger.android.support.DaggerDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Dagger base class injects viewModelFactory before onCreate, so it is ready here; the
        // view model is scoped to this fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RateViewModel::class.java)
        // Subscribe only once, even if the fragment is recreated
        viewModel.internalIntent.takeUnless { it.hasObservers() }
            ?.observe(this, Observer { command ->
                command?.let { (it as NavigationCommand).launchFromActivity(requireActivity()) }
            })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(FragmentUtils.requireContext(this), R.style.AlertDialogThemeBase)
        builder.setTitle(R.string.rate_title)
        builder.setMessage(getString(R.string.rate_note))
        // The rate, feedback and close buttons map to onLike, onDislike and onClose.
        builder.setPositiveButton(R.string.rate_dialog_button_rate) { _, _ -> viewModel.onLike() }
        builder.setNegativeButton(R.string.rate_dialog_button_feedback) { _, _ -> viewModel.onDislike() }
        builder.setNeutralButton(R.string.rate_dialog_button_close) { _, _ -> viewModel.onClose() }
        return builder.create()
    }

    // Back press or tapping outside also reports a close.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onClose()
    }

    companion object {
        fun newInstance() = RateDialogFragment()
    }
}
