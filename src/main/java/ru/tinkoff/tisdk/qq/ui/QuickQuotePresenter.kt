/*
 * Drives the quick-quote screen from the buying process held by the base presenter. Attaching a
 * view installs a pre-pricing listener that shows progress, the formatted premium or a handled
 * error. Restoring the process, or any editor returning OK, redraws the vehicle, city and stored
 * quote and then starts a new quick quote. On next, a completed rate and deal lead to the full
 * quote, a completed rate alone leads to document preparation, and no rate leads to another
 * calculation. Form shown, cancelled and declined events go to the event handler with the process
 * id.
 */
package ru.tinkoff.tisdk.qq.ui

import java.math.BigDecimal
import ru.tinkoff.acquiring.sdk.Money
import ru.tinkoff.tisdk.InsuranceRate
import ru.tinkoff.tisdk.PrePricingListener
import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter
import ru.tinkoff.tisdk.common.util.UiUtils

class QuickQuotePresenter : BasePresenter<QuickQuoteContract.View>(QuickQuoteContract.View::class.java), QuickQuoteContract.Presenter {

    /**
     * A retry repeats the calculation only when the failed action is the one tagged in onStart.
     */
    override fun dispatchRetryAction(action: String) {
        if (action == ACTION_QQ) {
            calculateQuote()
        }
    }

    override fun onBackClick() {
        super.onBackClick()
        eventHandler.onBuyOsagoQuickQuoteFormCancel(buyingProcess.processId)
    }

    override fun onBuyingProcessRestoreSuccess() {
        onDataChanged()
        eventHandler.onBuyOsagoQuickQuoteFormShown(buyingProcess.processId)
    }

    override fun onDataChanged() {
        showData()
        calculateQuote()
    }

    /**
     * The old quote is cleared first so a stale premium is not shown during the calculation, and
     * the listener fills in the new one on success.
     */
    private fun calculateQuote() {
        view.showQuote(null)
        buyingProcess.calculateQuickQuote()
    }

    override fun onCityClick() {
        if (buyingProcess.isDealCompleted) {
            view.showDataLockedError()
        } else {
            view.showCityEditor()
        }
    }

    override fun onVehicleClick() {
        if (buyingProcess.isDealCompleted) {
            view.showDataLockedError()
        } else {
            view.showVehicleEditor()
        }
    }

    override fun onNextClick() {
        if (buyingProcess.isRateCompleted) {
            if (buyingProcess.isDealCompleted) {
                view.showFullQuoteScreen()
            } else {
                view.showPrepareDocsScreen()
            }
        } else {
            buyingProcess.calculateQuickQuote()
        }
    }

    override fun onInsuranceNotNeededClick() {
        view.close()
        eventHandler.onInsuranceNotNeeded(buyingProcess.processId)
    }

    override fun onPrepareDocsNextClick() {
        view.showFullQuoteScreen()
    }

    override fun onAttachView(view: QuickQuoteContract.View) {
        super.onAttachView(view)

        // The listener is set on every attach, so the callbacks reach the view captured by this
        // call.
        buyingProcess.prePricingListener = object : PrePricingListener {
            override fun onError(error: Throwable) {
                view.hideProgress()
                handleError(error)
            }

            override fun onStart() {
                // Tagging the action lets dispatchRetryAction run the calculation again after an
                // error.
                currentAction = ACTION_QQ
                view.showProgress()
            }

            override fun onSuccess(rate: InsuranceRate) {
                view.hideProgress()
                view.showQuote("~ " + Money.format(BigDecimal.valueOf(rate.osagoPremium)) + " ₽")
            }

            // A detected region updates only the city text and does not start a new calculation.
            override fun onUserRegionDetected(region: Address) {
                view.showCityDescription(region.address)
            }
        }
    }

    private fun showData() {
        val view = this@QuickQuotePresenter.view
        // A missing link anywhere in either chain gives null, and buildShortCarInfo receives that
        // null as it is.
        val properties: VehicleProperties? = buyingProcess.quickQuoteData?.vehicle?.properties
        val licensePlate: String? = buyingProcess.fullQuoteData?.vehicleDocument?.licensePlate
        view.showVehicleDescription(UiUtils.buildShortCarInfo(properties, licensePlate))
        view.showCityDescription(buyingProcess.quickQuoteData?.city?.address)

        // A stored rate is shown at once. For example, a premium of 5200.0 becomes "~ ", its
        // formatted amount, then " ₽". With no rate, the quote text is left unchanged.
        val rate = buyingProcess.getRate()
        rate?.let { r ->
            val premium = r.osagoPremium
            view.showQuote("~ " + Money.format(BigDecimal.valueOf(premium)) + " ₽")
        }
    }

    companion object {

        private const val ACTION_QQ = "action_qq"
    }


}
