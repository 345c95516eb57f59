/*
 * Base view model holding two LiveData streams that screens observe: message carries UiState for
 * rendering and internalIntent carries navigation commands. Rx subscriptions are collected in one
 * CompositeDisposable. initialize runs onInitialize once per start. resetState, called from onStop
 * and onCleared, disposes the subscriptions and lets the next initialize run onInitialize again,
 * with isFirstInit then false.
 */
package me.gardavia.screens.common.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.RxTransformers
import me.gardavia.screens.common.UiState

open class BaseViewModel : ViewModel() {

    private val _message = MutableLiveData<UiState>()
    private val _internalIntent = MutableLiveData<NavigationCommand>()

    val message: LiveData<UiState>
        get() = _message
    val internalIntent: LiveData<NavigationCommand>
        get() = _internalIntent
    /**
     * schedulers and schedulers() return this same instance.
     */
    val success: RxTransformers = RxTransformers()

    /**
     * The schedulers under the names the view models call them by.
     */
    val schedulers: RxTransformers get() = success

    fun schedulers(): RxTransformers = success

    private val disposables = CompositeDisposable()

    private var firstInit: Boolean = true
    private val started = AtomicBoolean(false)
    private var justRestored: Boolean = false

    open fun finish() {
        dispatch(NavigationCommand(finishCurrent = true))
    }

    // Runs the action only when none of the given data holds a value yet.
    protected fun runIfPresent(vararg data: MutableLiveData<*>, action: () -> Unit) {
        // With no arguments none() is true and the action runs; with two data where one already
        // holds a value, the action is skipped.
        if (data.none { it.value != null }) {
            action()
        }
    }

    // Subscribes only when none of the given data holds a value yet.
    protected fun reactIfPresent(vararg data: MutableLiveData<*>, reactAction: () -> Disposable) {
        if (data.none { it.value != null }) {
            addDisposable(reactAction())
        }
    }

    fun dispatch(internalIntent: NavigationCommand) {
        // setValue delivers synchronously and must run on the main thread.
        _internalIntent.value = internalIntent
        // reset is posted after the command has been delivered
        _internalIntent.postValue(null)
    }

    fun navigate(internalIntent: NavigationCommand) = dispatch(internalIntent)

    override fun onCleared() {
        resetState()
        super.onCleared()
    }

    fun initialize(savedInstanceState: Bundle?) {
        // compareAndSet lets only one of several calls run onInitialize until resetState sets the
        // flag back.
        if (started.compareAndSet(false, true)) {
            onInitialize(savedInstanceState)
            firstInit = false
        }
    }

    protected fun isFirstInit(): Boolean {
        return firstInit
    }

    protected fun justRestored(): Boolean {
        return justRestored
    }

    open fun onInitialize(savedInstanceState: Bundle?) {
    }

    // Marks the model as restored from a saved state.
    open fun onRestoreState(savedInstanceState: Bundle) {
        // resetState leaves this flag as it is.
        justRestored = true
    }

    open fun onSaveState(savedInstanceState: Bundle?) {
    }

    open fun onStop() {
        resetState()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    protected fun resetState() {
        // clear disposes every subscription but keeps the container usable for the next start.
        disposables.clear()
        _internalIntent.postValue(null)
        started.set(false)
    }

    fun setState(state: UiState) {
        // postValue may be called from any thread; if two states are posted before the main thread
        // runs, only the later one reaches observers.
        _message.postValue(state)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun onResult(requestCode: Int, result: Bundle?) {}

    open fun onArguments(bundle: Bundle) {}
}
