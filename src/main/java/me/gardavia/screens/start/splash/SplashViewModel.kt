/*
 * Drives the splash flow: handleDeeplink runs the start use case, then either resolves navigation
 * or posts a WhatsNewState for the activity's dialog. The dialog buttons call checkForUpdates or
 * installUpdate, which record the update as shown and end in resolveNavigation. resolveNavigation
 * asks the router for a screen and dispatches it. Each chain goes through the shared success
 * transformer and is kept with addDisposable.
 */
package me.gardavia.screens.start.splash

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.c.startup.StartScreenInteractor
import me.gardavia.whatsnew.WhatsNewRepository
import me.gardavia.whatsnew.WhatsNewState
import me.gardavia.g.auth.StartScreenRouter
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier

class SplashViewModel(
    internal val appUpdatesInteractor: WhatsNewRepository,
    private val intentFactory: StoreIntentFactory,
    internal val startNavigationUseCase: StartScreenRouter,
    internal val startAppUseCase: StartScreenInteractor
) : BaseViewModel() {

    /**
     * Holds the state posted by handleDeeplink; checkForUpdates and ApplyPendingUpdateCallable
     * read its current value to pick a branch.
     */
    internal val updateState = MutableLiveData<WhatsNewState>()

    val updateLiveData: LiveData<WhatsNewState>
        get() = updateState

    /**
     * Tries the market intent first and falls back to playStoreIntent when dispatching it throws
     * ActivityNotFoundException.
     */
    private fun openAppStore() {
        try {
            dispatch(intentFactory.marketIntent())
        } catch (e: ActivityNotFoundException) {
            dispatch(intentFactory.playStoreIntent())
        }
    }

    /**
     * Unlike the other chains, sets no loading state and passes false to both notifiers; errors
     * are only logged, so a failed lookup dispatches nothing.
     */
    internal fun resolveNavigation(forced: Boolean) {
        addDisposable(
            Single.fromCallable(NavigationCallable(this, forced))
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, false))
                .doOnDispose(CompletionNotifier(this, false))
                .subscribe(ScreenConsumer(this), ErrorLogger())
        )
    }

    internal fun openAppStoreAndResolve(forced: Boolean) {
        openAppStore()
        resolveNavigation(forced)
    }

    /**
     * Notes only opens the store and leaves navigation alone; Update records the version, then
     * opens the store and navigates whether recording succeeds or fails; any other state,
     * including null, navigates directly.
     */
    fun checkForUpdates(forced: Boolean) {
        val state = updateState.value
        when (state) {
            is WhatsNewState.Notes -> {
                openAppStore()
            }

            is WhatsNewState.Update -> {
                setState(UiState.ofLoading(true))
                addDisposable(
                    Single.fromCallable(InstallUpdateCallable(this, state))
                        .compose(success.getSingleTransformer())
                        .doOnEvent(ErrorNotifier(this, true))
                        .doOnDispose(CompletionNotifier(this, true))
                        .subscribe(
                            InstallSuccessConsumer(this, forced),
                            InstallErrorConsumer(this, forced)
                        )
                )
            }

            else -> resolveNavigation(forced)
        }
    }

    /**
     * Reached from the postpone button; navigates after the recording step whether it succeeds or
     * fails.
     */
    fun installUpdate(forced: Boolean) {
        setState(UiState.ofLoading(true))

        addDisposable(
            Single.fromCallable(ApplyPendingUpdateCallable(this))
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(
                    ApplyPendingUpdateSuccessConsumer(this, forced),
                    ApplyPendingUpdateErrorConsumer(this, forced)
                )
        )
    }

    /**
     * Entry point from the activity; uri may be null, and forced is carried to every later
     * navigation step.
     */
    fun handleDeeplink(uri: Uri?, forced: Boolean) {
        setState(UiState.ofLoading(true))

        addDisposable(
            Single.fromCallable(DeeplinkCallable(this, uri))
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(
                    DeeplinkSuccessConsumer(this, forced),
                    DeeplinkErrorConsumer(this, forced)
                )
        )
    }
}
