/*
 * Builds the Retrofit converters for one API group, chosen by the mode value given at
 * construction. For a response, it takes the first type argument of the declared body type and
 * returns one of three converters: the auth-error converter, the config converter, or a plain
 * string converter. Combinations it does not support throw when Retrofit asks for a converter.
 * Request bodies in every mode use the Gson adapter of their declared type.
 */
package me.gardavia.repository.backend.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import me.gardavia.api.auth.ErrorResponse
import me.gardavia.api.config.ConfigResponse
import me.gardavia.repository.backend.services.auth.AuthResponseBodyConverter
import me.gardavia.repository.backend.services.config.AppConfig
import me.gardavia.repository.backend.services.config.ConfigResponseBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Converter factory whose response converters are chosen by [type];
 * request bodies are always written as JSON.
 */
class AppConverterFactory(
    private val gson: Gson,
    private val type: Int
) : Converter.Factory() {

    companion object {
        // Responses read by AuthResponseBodyConverter
        const val OrderResponse = 0

        // Config responses, other types are read as plain strings
        const val ServerConfigResponse = 1
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *>? {
        // The body type must be generic with a plain class as its first argument, so
        // ApiResponse<Foo> gives Foo. Any other type fails these casts with a ClassCastException.
        val actualType = (type as ParameterizedType).actualTypeArguments[0] as Class<*>

        return when (this.type) {
            OrderResponse -> {
                // Only ErrorResponse itself or a direct subclass is accepted. For a grandchild,
                // the superclass is the class in between, so it is rejected.
                if (actualType == ErrorResponse::class.java || actualType.superclass == ErrorResponse::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    val adapter: TypeAdapter<ErrorResponse> = gson.getAdapter(actualType as Class<ErrorResponse>)
                    AuthResponseBodyConverter(gson, adapter)
                } else {
                    // error throws IllegalStateException, so using the wrong mode fails when the
                    // converter is looked up, not later during a call.
                    error("You should use this factory only for AuthStatus responses Current class is ${actualType.superclass}")
                }
            }
            ServerConfigResponse -> {
                if (actualType == AppConfig::class.java) {
                    // Parsing uses the ConfigResponse adapter even though the requested type is
                    // AppConfig.
                    ConfigResponseBodyConverter(gson, gson.getAdapter(ConfigResponse::class.java))
                } else {
                    // In config mode, any type other than AppConfig is returned as raw text.
                    StringResponseBodyConverter(gson)
                }
            }
            else -> error("Unknown factory type")
        }
    }

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody> {
        // A null type fails here with a NullPointerException from the non-null assertion.
        val adapter = gson.getAdapter(TypeToken.get(type!!))
        return TinkoffRequestBodyConverter(gson, adapter)
    }
}
