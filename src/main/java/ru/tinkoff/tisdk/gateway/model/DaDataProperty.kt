/*
 * Holds a single string value used as a query bound.
 */
package ru.tinkoff.tisdk.gateway.model

internal class DaDataProperty(
    var value: String
)
