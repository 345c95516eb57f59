/*
 * Looks up addresses matching a free-text query, returning Address results.
 */
package ru.tinkoff.tisdk.gateway

import ru.tinkoff.tisdk.address.Address

interface DaDataGateway {
    fun queryCity(query: String): List<Address>;
}
