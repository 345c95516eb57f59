package ru.tinkoff.tisdk.common.analytics

import ru.tinkoff.tisdk.InsurancePolicy

/**
 * Steps of the insurance buying flow reported to the host app's analytics. Every step does nothing
 * unless the host sets a handler that overrides it (ServiceLocator.setEventHandler).
 */
interface EventHandler {
    fun onBuyShown(processId: String?) {}

    fun onBuySignUpShown(processId: String?) {}

    fun onInsuranceNotNeeded(processId: String?) {}

    fun onBuyOsagoQuickQuoteFormShown(processId: String?) {}

    fun onBuyOsagoQuickQuoteFormCancel(processId: String?) {}

    fun onBuyOsagoQuickQuoteFormComplete(processId: String?) {}

    fun onBuyOsagoFullQuoteFormShown(processId: String?) {}

    fun onBuyOsagoFullQuoteFormCancel(processId: String?) {}

    fun onBuyOsagoFullQuoteFormComplete(processId: String?) {}

    fun onBuyOsagoFullQuoteResultShown(processId: String?) {}

    fun onBuyOsagoFullQuoteResultCancel(processId: String?) {}

    fun onBuyOsagoFullQuoteResultComplete(processId: String?) {}

    fun onBuyOsagoPaymentShown(processId: String?) {}

    fun onBuyOsagoPaymentCancel(processId: String?) {}

    fun onBuyOsagoPaymentComplete(processId: String?, orderId: String?, policy: InsurancePolicy) {}

    fun handleError(processId: String, error: Throwable) {}
}
