/*
 * Accepts services that are not hidden, plus the AVITO_SERVICE_ID service even when hidden.
 */
package me.gardavia.accounts

object VisibleServiceFilter {

    fun accept(service: Service) = !service.hidden || service.id == ServiceRepository.AVITO_SERVICE_ID
}
