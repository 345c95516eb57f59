/*
 * Contract between the input screen and its presenter. The presenter handles next clicks and the
 * view shows an input error or closes.
 */
package ru.tinkoff.tisdk.input

import ru.tinkoff.tisdk.common.ui.mvp.MvpPresenter
import ru.tinkoff.tisdk.common.ui.mvp.MvpView

class InputContract {

    interface View : MvpView {

        fun setShowInputError(show: Boolean)

        fun closeWithSuccess()

    }

    interface Presenter<V: View> : MvpPresenter<V> {

        fun onNextClick()

    }


}
