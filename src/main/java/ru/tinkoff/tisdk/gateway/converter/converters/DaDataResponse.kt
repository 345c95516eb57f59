/*
 * Response model for address suggestions. It wraps the parsed suggestions as the payload and
 * reports a fixed "OK" result code with no error.
 */
package ru.tinkoff.tisdk.gateway.converter.converters

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse
import ru.tinkoff.tisdk.carreference.gateway.common.model.GServerError

internal class DaDataResponse : ServerResponse<List<DaDataSuggest>>() {
    /**
     * The empty default stays when the reply has no "suggestions" key, because the no-argument
     * constructor runs before Gson fills fields.
     */
    val suggestions: List<DaDataSuggest> = listOf()

    override fun getPayload(): List<DaDataSuggest>? = suggestions

    override fun getResultCode(): String = "OK"

    override fun getError(): GServerError? = null

    override fun getErrorId(): String? = null

}
