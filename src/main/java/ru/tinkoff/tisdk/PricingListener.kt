/*
 * Callbacks for the start, result or failure of a price calculation.
 */
package ru.tinkoff.tisdk

interface PricingListener {

    fun onStart()

    fun onSuccess(rate: InsuranceRate)

    fun onError(error: Throwable)
}
