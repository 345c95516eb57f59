/*
 * Accepts a response only when its code is exactly "Ok", matched case-sensitively; any other code,
 * including null, throws IllegalStateException with the message built from the resource manager.
 */
package me.gardavia.repository.backend.network.executors

import me.gardavia.api.ApiResponse
import me.gardavia.di.modules.ResourceManager

class OkStatusExecutor(private val resourceManager: ResourceManager) : ResponseExecutor(resourceManager) {

    override fun handleResponse(apiResponse: ApiResponse<*>, request: okhttp3.Request) {
        if (apiResponse.code != "Ok") {
            throw IllegalStateException(apiResponse.buildMessage(resourceManager))
        }
    }
}
