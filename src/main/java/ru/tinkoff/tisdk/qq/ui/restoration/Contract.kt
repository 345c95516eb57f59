/*
 * Pairs the restoration view, which shows a restore prompt or routes to vehicle entry or the last
 * saved screens, with a presenter that handles the prompt's two answers.
 */
package ru.tinkoff.tisdk.qq.ui.restoration

import ru.tinkoff.tisdk.common.ui.mvp.MvpPresenter
import ru.tinkoff.tisdk.common.ui.mvp.MvpView

class Contract {

    interface RestorationView : MvpView {
        fun showRestorationDialog()
        fun showEnterVehicleScreen()
        fun showLastSavedScreen(isRateCompleted: Boolean, isCorrectUserType: Boolean)
    }

    interface RestorationPresenter : MvpPresenter<RestorationView> {
        fun onCancelRestoreClick()
        fun onRestoreClick()
    }
}
