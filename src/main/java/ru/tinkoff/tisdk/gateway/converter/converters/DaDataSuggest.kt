/*
 * One suggestion from the reply, holding its text and its details.
 */
package ru.tinkoff.tisdk.gateway.converter.converters

internal class DaDataSuggest {
    var value: String? = null
    var data: DaDataSuggestData? = null
}
