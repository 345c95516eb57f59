/*
 * Gson model of a server error; info is read from either an "info" or an "errorInfo" key, and
 * every field defaults to null.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

open class ApiError(@SerializedName("message")
					private val message: String? = null,

					@SerializedName("code")
					var code: String? = null,

					@SerializedName(value = "info", alternate = arrayOf("errorInfo"))
					var info: ErrorDetails? = null)
