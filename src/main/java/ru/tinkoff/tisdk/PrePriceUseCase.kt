/*
 * Computes a preliminary rate from a vehicle or from full quote data.
 */
package ru.tinkoff.tisdk

interface PrePriceUseCase {

    fun calculatePrice(vehicle: Vehicle): InsuranceRate

    fun calculatePrice(data: QuickQuoteData): InsuranceRate

}
