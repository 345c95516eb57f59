/*
 * Response model whose payload is a nullable list of items, each holding one nullable string
 * value, on top of ErrorResponse's fields.
 */
package me.gardavia.model.payload

import com.google.gson.annotations.SerializedName
import me.gardavia.api.auth.ErrorResponse

class PayloadResponse(
        @SerializedName("payload")
        val payload: List<PayloadItem>? = null
) : ErrorResponse() {

    class PayloadItem(
            @SerializedName("value")
            val value: String? = null
    )
}
