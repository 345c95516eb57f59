/*
 * Pairs the view and presenter interfaces of the SMS confirmation screen. The presenter pulls the
 * entered code from View.code and drives the resend button, countdown text, errors and closing
 * through the other view members.
 */
package ru.tinkoff.tisdk.auth

import ru.tinkoff.tisdk.common.ui.mvp.MvpPresenter
import ru.tinkoff.tisdk.common.ui.mvp.MvpView

class Contract {

    interface View : MvpView {
        val code: String

        fun close(success: Boolean)

        fun disableResend()

        fun enableResend()

        fun setPhoneNumber(phoneNumber: String)

        fun showAttemptsExceededError()

        fun showCountdownText(seconds: Long)

        fun showResendText()

        fun showWrongCodeError()
    }

    interface Presenter : MvpPresenter<View> {
        fun sendCode()

        fun setCode()
    }
}
