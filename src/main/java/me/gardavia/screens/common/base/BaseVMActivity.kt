/*
 * Base activity that creates its view model through viewModelFactory in onCreate, restores it from
 * a saved bundle, and binds it. Binding observes internalIntent, initializes the view model with
 * the intent extras, and calls onViewModelReady. The observing flag lets binding happen at most
 * once per start cycle, and binding is skipped while isAppLocked is true. Registered listeners run
 * on refresh, so attached fragments can clear their own disposables.
 */
package me.gardavia.screens.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import me.gardavia.screens.common.BaseActivity

@SuppressLint("Registered")
abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity() {
	/**
	 * Must be assigned before onCreate, which reads it to build the provider.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory
	lateinit var viewModel: VM
	/**
	 * Reset in onStop, so the next onStart binds again.
	 */
	private var observing = false
	private val listeners = ArrayList<()->Unit>()

	abstract fun createViewModel(viewModelProvider: ViewModelProvider): VM

	protected open fun onPreCreate(savedInstanceState: Bundle?) {}

	protected open fun onViewModelReady(viewModel: VM) {}

	protected open fun bindViewModel(viewModel: VM) {
		viewModel.internalIntent.let {
			if (!it.hasActiveObservers()) {
				it.observe(this, InternalIntentObserver(this))
			}
		}
		viewModel.initialize(intent.extras)
		onViewModelReady(viewModel)
	}

	private fun ensureViewModelBound() {
		// A locked app leaves observing false, so a later onStart retries the bind.
		if (!isAppLocked && !observing) {
			bindViewModel(viewModel)
			observing = true
		}
	}

	override fun refresh() {
		viewModel.clearDisposables()
		appStateManager.markIdle(true)
		// Runs every lambda added through addListener, such as a fragment's clearAction.
		listeners.forEach { it.invoke() }
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			viewModel.onResult(requestCode, data?.extras)
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs before the factory is read, so a subclass can prepare state there.
		onPreCreate(savedInstanceState)

		viewModel = createViewModel(ViewModelProviders.of(this, viewModelFactory)).also {
			if(savedInstanceState != null) {
				it.onRestoreState(savedInstanceState)
			}
		}
		ensureViewModelBound()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		setIntent(intent)
		if (!isAppLocked) {
			viewModel.onSaveState(intent.extras)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		viewModel.onArguments(outState)
	}

	override fun onStart() {
		super.onStart()
		ensureViewModelBound()
	}

	override fun onStop() {
		super.onStop()
		viewModel.onStop()
		observing = false
	}

	fun addListener(listener: () -> Unit) {
		listeners.add(listener)
	}

	fun removeListener(listener: () -> Unit) {
		listeners.remove(listener)
	}
}
