/*
 * Suggestion query with search text and optional lower and upper bounds.
 */
package ru.tinkoff.tisdk.gateway.model

internal class DaDataQuery(
    var query: String? = null,
    var from_bound: DaDataProperty? = null,
    var to_bound: DaDataProperty? = null
)
