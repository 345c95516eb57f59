/*
 * Drives the lock screen. onInitialize reads the total and remaining lock time, sets a title from
 * the total and starts a per-second countdown of the remaining seconds into timer text. When the
 * countdown completes it dispatches the splash screen, and redirectIfUnlocked does the same later
 * if the timer is finished and no lock time remains. logout runs the auth interactor's logout in a
 * Single and then dispatches the greeting screen.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.domain.auth.PassEntryLockout
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.start.splash.SplashActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

class BlockedAccountViewModel(
    private val resourceManager: ResourceManager,
    private val lockInteractor: PassEntryLockout,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    private val timerText = MutableLiveData<String>()

    private val titleText = MutableLiveData<String>()

    /**
     * Holds the current countdown subscription, which redirectIfUnlocked reads; it stays null
     * until onInitialize runs.
     */
    private var disposable: Disposable? = null

    public override fun onInitialize(savedInstanceState: Bundle?) {
        val lockDuration = lockInteractor.getLockDurationMillis()
        val remainingLockDuration = lockInteractor.getRemainingLockMillis()
        // Integer division drops the partial second, e.g. 90500 ms gives 90.
        val remainingSeconds = remainingLockDuration / 1000

        startCountdown(remainingSeconds)
        updateTitle(lockDuration)
    }

    internal fun authInteractorOf() = authInteractor

    internal fun timerTextOf() = timerText

    internal fun formatTimeFor(seconds: Long) = formatDuration(seconds)

    fun getTimerText(): LiveData<String> = timerText

    fun getTitleText(): LiveData<String> = titleText

    fun redirectIfUnlocked() {
        // A null disposable compares as false, so nothing happens before a countdown has been
        // started.
        if (disposable?.isDisposed == true && lockInteractor.getRemainingLockMillis() == 0L) {
            dispatch(SplashActivity.createScreen())
        }
    }

    fun logout() {
        setState(UiState.ofLoading(true))
        val disposable = Single.fromCallable(LogoutCallable(this))
            .compose(success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe(GreetingNavigator(this), ErrorLogConsumer())
        addDisposable(disposable)
    }

    private fun startCountdown(targetSeconds: Long) {
        // Disposing any earlier countdown first keeps two timers from writing timerText at once.
        disposable?.dispose()
        // interval emits elapsed counts 0, 1, 2 … starting one second in, and take(targetSeconds +
        // 1) stops after the value 0. For example, target 3 shows 3, 2, 1, 0 and then completes.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .map(RemainingSecondsMapper(targetSeconds))
            .take(targetSeconds + 1)
            .observeOn(success.mainScheduler)
            .doOnComplete(SplashNavigator(this))
            .subscribe(TimerTickConsumer(this), ErrorMessageConsumer(this))
            .also { addDisposable(it) }
    }

    private fun updateTitle(lockDuration: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(lockDuration)

        // toHours truncates, so 90 minutes shows as 1 hour; under an hour the minute title is
        // used, and under a minute it shows 0.
        titleText.value = if (hours > 0) {
            String.format(
                Locale.getDefault(),
                resourceManager.getString(R.string.blocked_title_hour),
                hours
            )
        } else {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(lockDuration)
            String.format(
                Locale.getDefault(),
                resourceManager.getString(R.string.blocked_title_minute),
                minutes
            )
        }
    }

    private fun formatDuration(seconds: Long): String {
        // Hours wrap at 24, e.g. 3725 s gives 01:02:05.
        val h = TimeUnit.SECONDS.toHours(seconds).toInt() % 24
        val m = TimeUnit.SECONDS.toMinutes(seconds).toInt() % 60
        val s = seconds % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }
}
