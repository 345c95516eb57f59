/*
 * Defines the quick-quote screen contract. The presenter receives clicks and results from other
 * screens and answers only through the view's show methods. These methods take nullable text, so a
 * null, as passed while a quote is recalculated, blanks the field.
 */
package ru.tinkoff.tisdk.qq.ui

import ru.tinkoff.tisdk.common.ui.mvp.MvpPresenter
import ru.tinkoff.tisdk.common.ui.mvp.MvpView

class QuickQuoteContract {

    interface View : MvpView {
        fun showVehicleEditor()
        fun showCityEditor()
        fun showDataLockedError()
        fun showVehicleDescription(text: String?)
        fun showCityDescription(text: String?)
        fun showQuote(text: String?)
        fun showPrepareDocsScreen()
        fun showFullQuoteScreen()
    }

    interface Presenter : MvpPresenter<View> {
        fun onDataChanged()
        fun onCityClick()
        fun onVehicleClick()
        fun onNextClick()
        fun onInsuranceNotNeededClick()
        fun onPrepareDocsNextClick()
    }

}
