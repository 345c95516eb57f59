/*
 * Drives the full-quote form screen by sending form updates and diagnostic-card checks to
 * buyingProcess and showing the outcome on the view. A listener object turns check start, success
 * and failure into progress and card-need state on the view. It is registered when the view
 * attaches and again before each non-null form update, and onDetachView clears it from
 * buyingProcess. A NeedDiagnosticCardException marks the form as needing a card instead of
 * reaching the base error handling. Restoring the form requires quick-quote data, and full-quote
 * data is applied only when present.
 */
package ru.tinkoff.tisdk.fq

import java.util.Date

import app.log.Logger

import ru.tinkoff.tisdk.FullQuoteData
import ru.tinkoff.tisdk.NeedDiagnosticCardException
import ru.tinkoff.tisdk.NeedDiagnosticCardListener
import ru.tinkoff.tisdk.common.ui.mvp.BaseFormPresenter
import ru.tinkoff.tisdk.vehicle.VehicleDocument

internal class FQPresenter : BaseFormPresenter<FQContract.View>(FQContract.View::class.java), FQContract.Presenter {

    override fun checkDiagnosticCardNeed(effectiveDate: Date, vehicleDocument: VehicleDocument) {
        // The outcome arrives through the needDiagnosticCardListener set by registerListener, not
        // as a return value.
        buyingProcess.checkNeedDiagnosticCard(vehicleDocument, effectiveDate)
    }

    override fun formValueUpdated(data: FullQuoteData?) {
        if (data != null) {
            // The listener is set again before each update, so the check results for this update
            // reach this presenter's view.
            registerListener()
            buyingProcess.updateFullQuoteData(data)
        }
    }

    override fun handleError(exception: Throwable) {
        // This exception means the card is required, so the form is flagged and invalidated
        // instead of shown as a generic error.
        if (exception is NeedDiagnosticCardException) {
            view.setDiagnosticCardNeed(true)
            view.invalidateForm(false)
        } else {
            super.handleError(exception)
        }
    }

    override fun isFormRestorationAvailable(): Boolean {
        return buyingProcess.fullQuoteData != null
    }

    override fun onAllDataIsFilled() {
        view.goToResultScreen()
    }

    override fun onAttachView(view: FQContract.View) {
        super.onAttachView(view)
        registerListener()
    }

    override fun onBackClick() {
        eventHandler.onBuyOsagoFullQuoteFormCancel(buyingProcess.processId)
    }

    override fun onBuyingProcessRestoreSuccess() {
        super.onBuyingProcessRestoreSuccess()
        eventHandler.onBuyOsagoFullQuoteFormShown(buyingProcess.processId)
    }

    override fun onDetachView() {
        super.onDetachView()
        // Both listeners are cleared so buyingProcess stops calling back into this presenter after
        // detach; pricingListener is not set in this class.
        buyingProcess.pricingListener = null
        buyingProcess.needDiagnosticCardListener = null
    }

    override fun onDiagnosticCardCheckCancelled() {
        view.hideProgress()
    }

    override fun restoreForm() {
        // Missing quick-quote data throws IllegalStateException because the form cannot be
        // restored without it; full-quote data below is optional.
        view.setQuickQuoteData(buyingProcess.quickQuoteData
                ?: throw IllegalStateException("QQ data not initialized on FQ"))
        buyingProcess.fullQuoteData?.let {
            view.updateFormData(it)
        }
    }

    private fun registerListener() {
        // Each call replaces any earlier listener with a new object that drives this presenter's
        // view.
        buyingProcess.needDiagnosticCardListener = object : NeedDiagnosticCardListener {

            override fun onError(error: Throwable) {
                view.hideProgress()
                // Errors only hide progress and log; the card-need flag on the view stays as it
                // was.
                Logger.error(FQPresenter::class.java.simpleName, error.message, error)
            }

            override fun onStart() {
                view.showProgress()
            }

            override fun onSuccess(needDiagnosticCard: Boolean) {
                view.hideProgress()
                view.setDiagnosticCardNeed(needDiagnosticCard)
            }
        }
    }
}
