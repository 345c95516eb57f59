/*
 * Contract of the phone entry screen: the presenter receives typed text and next clicks, and the
 * view shows the stored phone, toggles the error and opens confirmation.
 */
package ru.tinkoff.tisdk.auth

import ru.tinkoff.tisdk.common.ui.mvp.MvpPresenter
import ru.tinkoff.tisdk.common.ui.mvp.MvpView

object EnterPhoneContract {

    interface View : MvpView {

        fun showPhone(phone: String?)

        fun showPhoneError(isError: Boolean)

        fun openConfirmationScreen()
    }

    interface Presenter : MvpPresenter<View> {

        fun enterPhone(phone: String)

        fun onNextClick()
    }

}
