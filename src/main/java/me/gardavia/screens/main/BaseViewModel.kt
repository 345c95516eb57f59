package me.gardavia.screens.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.disposables.Disposable
import me.gardavia.data.paper.AuthorizedZonePreference
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.screens.auth.signup.SignUpActivity

abstract class BaseViewModel(rxPreferencesFactory: RxPreferencesHolder) : me.gardavia.screens.common.base.BaseViewModel() {
    private val authorizedPreference: AuthorizedZonePreference =
        rxPreferencesFactory.authorizedZonePreference
    internal val authorizedState = MediatorLiveData<Boolean>()
    internal var subscription: Disposable? = null

    /**
     * Called on each preference delivery. A null result is not added to the disposables.
     */
    internal abstract fun createSyncSubscription(): Disposable?

    val authorizedLiveData: LiveData<Boolean>
        get() = authorizedState

    fun startSignUp() {
        dispatch(SignUpActivity.createIntent(false))
    }

    override fun onInitialize(savedState: Bundle?) {
        super.onInitialize(savedState)
        val initValue = authorizedPreference.get()
        // startWith followed by take(1) delivers only initValue. Later preference changes never
        // reach PreferenceUpdateConsumer, so the authorizedState and sync setup run once per
        // initialization.
        authorizedPreference.asObservable()
            .startWith(initValue)
            .distinctUntilChanged()
            .take(1)
            .observeOn(schedulers.mainScheduler)
            .subscribe(PreferenceUpdateConsumer(this))
            .also { addDisposable(it) }
        // Set synchronously so authorizedState has a value before the main-scheduler delivery runs.
        authorizedState.value = authorizedPreference.get()
    }
}
