/*
 * Generic response shape with a status string and a payload of type S.
 */
package ru.tinkoff.tisdk.gateway.converter.converters

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse
import ru.tinkoff.tisdk.carreference.gateway.common.model.GServerError

class TCSStatusResponse<S> : ServerResponse<S>() {
    private var payload: S? = null
    /**
     * Gson sets this private field by name. If the reply has no "status", getResultCode throws
     * because a lateinit property is read before it is set.
     */
    private lateinit var status: String
    override fun getResultCode(): String {
        return status
    }

    override fun getPayload(): S? {
        return payload
    }

    /**
     * This type never carries error details.
     */
    override fun getError(): GServerError? = null

    override fun getErrorId(): String? = null

}
