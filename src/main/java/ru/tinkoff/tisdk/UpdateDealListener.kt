/*
 * Callbacks for a deal update: start, failure, success with the deal, and payment completion.
 */
package ru.tinkoff.tisdk

interface UpdateDealListener {

    fun onStart()

    fun onError(error: Throwable)

    fun onSuccess(deal: Deal)

    fun onPaymentOrderCompleted()

}
