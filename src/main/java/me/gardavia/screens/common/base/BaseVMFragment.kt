/*
 * Base fragment that creates its view model in onAttach and registers clearAction with a
 * BaseVMActivity host. It restores the view model in onViewCreated, then binds it from
 * onViewCreated or onStart. Binding observes internalIntent through FragmentIntentObserver and
 * initializes the view model with the fragment arguments. The observing flag lets only the first
 * of these calls bind in each start cycle, and onStop resets it. Binding is skipped while the host
 * reports the app as locked.
 */
package me.gardavia.screens.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.DaggerFragment
import me.gardavia.core.AppState
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.common.NavigationCommand

/**
 * Base Fragment bound to a view model.
 */
abstract class BaseVMFragment<VM : BaseViewModel> : DaggerFragment() {
	lateinit var viewModelFactory: ViewModelProvider.Factory
	lateinit var appStateManager: AppState

	private var observing = false
	lateinit var viewModel: VM

	/**
	 * A single stored lambda, so removeListener in onDetach matches the exact instance that
	 * onAttach added; a fresh lambda would not be equal.
	 */
	private val clearAction: () -> Unit = { viewModel.clearDisposables() }

	abstract fun createViewModel(viewModelProvider: ViewModelProvider): VM

	open fun onViewModelReady(viewModel: VM) {}

	private fun bindViewModel(viewModel: VM) {
		viewModel.internalIntent.let {
			if (!it.hasActiveObservers()) {
				it.observe(this, FragmentIntentObserver(this))
			}
		}
		viewModel.initialize(arguments)
		onViewModelReady(viewModel)
	}

	private fun loadViewModel() {
		// Called from both onViewCreated and onStart; after the first bind, the flag makes the
		// other call do nothing.
		if (!isActivityBusy() && !observing) {
			bindViewModel(viewModel)
			observing = true
		}
	}

	open fun onInternalIntent(internalIntent: NavigationCommand) {
		internalIntent.launchFromFragment(this)
	}

	// true while the hosting BaseActivity reports the app as locked
	protected fun isActivityBusy(): Boolean {
		// The host must be a BaseActivity, or this cast throws.
		return (activity as BaseActivity).isAppLocked
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			viewModel.onResult(requestCode, data?.extras)
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		(activity as? BaseVMActivity<*>)?.run { addListener(clearAction) }
		// Created before onViewCreated, so the restore there already has a view model.
		viewModel = createViewModel(ViewModelProviders.of(this, viewModelFactory))
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onDetach() {
		(activity as? BaseVMActivity<*>)?.run { removeListener(clearAction) }
		super.onDetach()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		viewModel.onArguments(outState)
	}

	override fun onStart() {
		super.onStart()
		// Marks the app idle on every start, before the bind check reads isAppLocked.
		appStateManager.markIdle()
		loadViewModel()
	}

	override fun onStop() {
		super.onStop()
		viewModel.onStop()
		observing = false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		savedInstanceState?.let { viewModel.onRestoreState(savedInstanceState) }
		loadViewModel()
	}
}
