/*
 * Base dialog fragment that creates its view model once its view exists, restores it from the
 * saved bundle, and binds it. Binding observes internalIntent through DismissObserver, so each
 * navigation command also dismisses the dialog. The observing flag limits binding to once per
 * start cycle, and binding is skipped while the host's isAppLocked is true. A BaseVMActivity host
 * gets clearAction as a refresh listener for the whole attachment.
 */
package me.gardavia.screens.common.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.DaggerDialogFragment
import me.gardavia.screens.common.BaseActivity

/**
 * Base DialogFragment bound to a view model.
 */
abstract class BaseVMSupportFragment<VM : BaseViewModel> : DaggerDialogFragment() {
	lateinit var viewModelFactory: ViewModelProvider.Factory
	private var observing = false

	lateinit var viewModel: VM

	/**
	 * Same lambda instance for add and remove, so removeListener can find it.
	 */
	private val clearAction: () -> Unit = { viewModel.clearDisposables() }

	abstract fun createViewModel(viewModelProvider: ViewModelProvider): VM

	open fun onViewModelReady(viewModel: VM) {}

	private fun bindViewModel(viewModel: VM) {
		viewModel.internalIntent.let {
			if (!it.hasActiveObservers()) {
				it.observe(this, DismissObserver(this))
			}
		}
		viewModel.initialize(arguments)
		onViewModelReady(viewModel)
	}

	private fun loadViewModel() {
		// The host must be a BaseActivity, or the cast throws.
		if(!(activity as BaseActivity).isAppLocked && !observing) {
			bindViewModel(viewModel)
			observing = true
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Hosts other than BaseVMActivity take no listener.
		if(activity is BaseVMActivity<*>) {
			(activity as BaseVMActivity<*>).run { addListener(clearAction) }
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onDetach() {
		if(activity is BaseVMActivity<*>) {
			(activity as BaseVMActivity<*>).run { removeListener(clearAction) }
		}
		super.onDetach()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		viewModel.onArguments(outState)
	}

	override fun onStart() {
		super.onStart()
		loadViewModel()
	}

	override fun onStop() {
		super.onStop()
		viewModel.onStop()
		observing = false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The view model is created here rather than in onAttach, then restored and bound.
		viewModel = createViewModel(ViewModelProviders.of(this, viewModelFactory)).also {
			if(savedInstanceState != null) {
				it.onRestoreState(savedInstanceState)
			}
		}
		loadViewModel()
	}
}
