/*
 * Holds the state behind the SMS confirmation screen. It submits the entered code, requests a
 * resend, and runs a once-per-second countdown that controls when resend is offered. Results reach
 * the activity through three LiveData values (timer text, resend availability and input hint) and
 * through the base class's setState and dispatch calls. A flag marks a confirmation request in
 * flight. The flag is written into the arguments bundle and read back on restore, and onInitialize
 * calls finish when it comes back true.
 */
package me.gardavia.screens.auth.signup.smsconfirm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.domain.auth.login.LoginInteractor
import me.gardavia.repository.backend.exceptions.TinkoffApiException
import me.gardavia.screens.auth.signup.makepass.MakePassActivity
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class SmsConfirmViewModel(
        private val confirmInteractor: LoginInteractor,
        private val configInteractor: ConfigFacade,
        private val preferences: Preferences,
        private val analytics: AnalyticsTracker
) : BaseViewModel() {

    private val timerText = MutableLiveData<String>()
    private val resendEnabled = MutableLiveData<Boolean>()
    private val inputHint = MutableLiveData<String>()
    /**
     * This is kept apart from addDisposable so that a new countdown can dispose the previous one,
     * and onCleared disposes it explicitly.
     */
    private var timerDisposable: Disposable? = null

    val resendEnabledLiveData: LiveData<Boolean>
        get() = resendEnabled

    val inputHintLiveData: LiveData<String>
        get() = inputHint

    private var isConfirmRequestStarted: Boolean = false

    val timerTextLiveData: LiveData<String>
        get() = timerText

    override fun onCleared() {
        timerDisposable?.dispose()
        super.onCleared()
    }

    override fun onRestoreState(restoredState: Bundle) {
        super.onRestoreState(restoredState)
        isConfirmRequestStarted = restoredState.getBoolean(IS_CONFIRM_REQUEST_STARTED)
    }

    override fun onArguments(arguments: Bundle) {
        super.onArguments(arguments)
        arguments.putBoolean(IS_CONFIRM_REQUEST_STARTED, isConfirmRequestStarted)
    }

    override fun onInitialize(savedState: Bundle?) {
        super.onInitialize(savedState)

        if (isConfirmRequestStarted) {
            // When the restored flag says a confirmation request was under way, finish is called
            // instead of starting the countdown.
            finish()
        } else {
            runIfPresent(timerText) {
                startDefaultCountdown()
            }
        }
    }

    fun confirmCode(confirmCode: String, extras: SmsConfirmExtras) {
        isConfirmRequestStarted = true
        setState(UiState.ofLoading(true))

        // Any exception thrown in the callable, including a null extras field hitting !!, reaches
        // the error branch below and is shown as a message.
        addDisposable(Single.fromCallable {
            confirmInteractor.submitSecretCode(confirmCode, extras.confirmationType!!,
                    extras.initialOperationTicket!!, extras.initialOperation!!)

        }
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe({
                    isConfirmRequestStarted = false
                    // Stores the confirmed phone number under key_phone before dispatching to the
                    // password screen.
                    preferences.putString("key_phone", extras.phoneNumber)

                    dispatch(MakePassActivity.createIntent())
                }) {
                    Timber.e(it)
                    isConfirmRequestStarted = false

                    // Only the backend API exception with error code CONFIRMATION_FAILED is
                    // tracked as an SMS error, though every failure still shows its message.
                    if (it is TinkoffApiException && "CONFIRMATION_FAILED" == it.errorCode) {
                        analytics.tracker.trackSmsError()
                    }

                    setState(UiState.ofMessage(it.message))
                })
    }

    fun resendCode(extras: SmsConfirmExtras) {
        analytics.tracker.trackSmsResend()
        setState(UiState.ofLoading(true))

        addDisposable(Single.fromCallable {
            confirmInteractor.startConfirmation(extras.initialOperationTicket!!,
                    extras.confirmationType!!, extras.initialOperation!!)

            // This versionCode value from configInteractor becomes the callable's result, which
            // the success branch receives as it.
            configInteractor.versionCode
        }
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe({
                    startCountdown(it.toLong())
                    startDefaultCountdown()
                }, {
                    Timber.e(it)
                    setState(UiState.ofMessage(it.message))
                }))
    }

    private fun startDefaultCountdown() {
        startCountdown(configInteractor.versionCode)
    }

    // Shows the remaining seconds as mm:ss; resend becomes available once the countdown completes.
    private fun startCountdown(end: Long) {
        // Any running countdown is stopped first, so two timers never write timerText at once.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .map {
                    // With end 60, ticks 0, 1 and 2 give 60, 59 and 58 seconds, shown as 01:00,
                    // 00:59 and 00:58. take(end + 1) stops after tick 60 shows 00:00. The first
                    // value appears one second after subscribing, because interval waits one
                    // period before its first tick.
                    val secondsLeftValue = end - it
                    val mins = (secondsLeftValue / 60)
                    val secs = (secondsLeftValue % 60)
                    String.format(Locale.getDefault(), "%02d:%02d", mins, secs)
                }
                .take(end + 1)
                .observeOn(success.mainScheduler)
                .doOnSubscribe {
                    resendEnabled.value = false
                }
                .doOnComplete {
                    resendEnabled.value = true
                }
                .subscribe {
                    timerText.value = it
                }
    }

    companion object {
        private const val IS_CONFIRM_REQUEST_STARTED = "IS_CONFIRM_REQUEST_STARTED"
    }
}
