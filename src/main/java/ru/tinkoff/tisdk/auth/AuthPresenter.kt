/*
 * Runs the SMS confirmation step: it sends a code through the shared buying process, counts down
 * before a resend is allowed, and submits the entered code. On attach it shows the insurer's phone
 * and installs two listeners on the buying process, one for sending the code and one for checking
 * it. These listeners toggle progress, record the current action for retries and start the
 * countdown. On detach it removes them and stops the timer, and errors from either call go through
 * handleError.
 */
package ru.tinkoff.tisdk.auth

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import ru.tinkoff.tisdk.SMSCodeListener
import ru.tinkoff.tisdk.carreference.gateway.common.exception.GatewayException
import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter
import ru.tinkoff.tisdk.common.util.UiUtils

internal class AuthPresenter : BasePresenter<Contract.View>(Contract.View::class.java), Contract.Presenter {

    /**
     * Holds the single running countdown; null when none is active.
     */
    private var timerDisposable: Disposable? = null

    override fun dispatchCancelRetryAction(action: String) {
        // Declining a retry closes the screen as failed, whatever the action was.
        view.close(false)
    }

    override fun dispatchRetryAction(action: String) {
        // The action strings match those stored in currentAction by the listeners' onStart, so a
        // retry repeats the call that failed; unknown strings are ignored.
        when (action) {
            ACTION_SMS_CODE -> sendCode()
            ACTION_SIGN_UP -> setCode()
        }
    }

    override fun handleError(exception: Throwable) {
        // Attempts-exceeded is checked before wrong-code, so an exception carrying both flags
        // shows only the attempts dialog. Any other gateway error, and any non-gateway error, gets
        // the base handling.
        if (exception is GatewayException) {
            if (exception.isAuthAttemptsExceeded) {
                view.showAttemptsExceededError()
                return
            }

            if (exception.isAuthWrongCode) {
                view.showWrongCodeError()
                return
            }
        }

        super.handleError(exception)
    }

    override fun onAttachView(v: Contract.View) {
        super.onAttachView(v)

        // Requires the quote data, insurer, phone and its value all to be present; if any is
        // missing, this line throws.
        val phoneNumber = buyingProcess.fullQuoteData!!.insurer!!.phone!!.value
        view.setPhoneNumber(UiUtils.formatRawPhoneNumber(phoneNumber!!))

        buyingProcess.sendingSmsCodeListener = object : SMSCodeListener {
            override fun onError(error: Throwable) {
                view.hideProgress()
                handleError(error)
            }

            override fun onStart() {
                // Resend stays disabled until the countdown started below reaches zero.
                view.disableResend()
                currentAction = ACTION_SMS_CODE
                startTimer()
                view.showProgress()
            }


            override fun onSuccess() {
                view.hideProgress()
            }
        }



        buyingProcess.settingSmsCodeListener = object : SMSCodeListener {
            override fun onError(error: Throwable) {
                view.hideProgress()
                handleError(error)
            }


            override fun onStart() {
                // No timer is started here; submitting a code does not touch the resend countdown.
                currentAction = ACTION_SIGN_UP
                view.showProgress()
            }

            override fun onSuccess() {
                view.hideProgress()
                // Closing with success lets the phone screen also finish with RESULT_OK.
                view.close(true)
            }
        }
    }

    private fun startTimer() {
        // Cancelling first keeps a repeated send from running two countdowns at once.
        cancelTimer()
        // Emits 0 at once and then every 1000 ms on a background scheduler. Results are observed
        // on the main thread because each tick updates views.
        timerDisposable = Observable.interval(0, COUNTDOWN_PERIOD.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> { number ->
                val secondsLeft = SEND_CODE_DELAY_SECONDS - number
                // secondsLeft = 60 - tick. Tick 0 shows 60 and tick 59 shows 1; tick 60, about a
                // minute later, stops the timer and re-enables resend.
                if (secondsLeft <= 0) {
                    cancelTimer()
                    view.enableResend()
                    view.showResendText()
                } else {
                    view.showCountdownText(secondsLeft)
                }
            })
        // Also registered with the base presenter's subscriptions, besides the field that
        // cancelTimer releases.
        addSubscriptions(timerDisposable!!)
    }

    private fun cancelTimer() {
        releaseDisposable(timerDisposable)
        timerDisposable = null
    }

    override fun onDetachView() {
        super.onDetachView()

        // Stops the tick callbacks and drops both listeners installed in onAttachView, so neither
        // keeps calling into the detached view.
        cancelTimer()
        buyingProcess.sendingSmsCodeListener = null
        buyingProcess.settingSmsCodeListener = null
    }

    override fun onBuyingProcessRestoreSuccess() {
        // A code is sent as soon as the buying process is restored, so the SMS goes out when the
        // screen opens; the sign-up event is reported afterwards.
        sendCode()

        eventHandler.onBuySignUpShown(buyingProcess.processId)
    }

    override fun sendCode() {
        buyingProcess.sendPhoneAuthorizationCode()
    }

    override fun setCode() {
        // Submits whatever the view's code property holds at call time.
        buyingProcess.setPhoneAuthorizationCode(view.code)
    }

    companion object {

        /**
         * The countdown starts from this many seconds before resend is allowed.
         */
        private const val SEND_CODE_DELAY_SECONDS = 60

        /**
         * Tick period in milliseconds.
         */
        private const val COUNTDOWN_PERIOD = 1000

        private const val ACTION_SMS_CODE = "action_sms_code"
        private const val ACTION_SIGN_UP = "action_sign_up"
    }
}
