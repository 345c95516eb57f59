/*
 * Builds Retrofit converters that unwrap one of three JSON response envelopes into ApiResponse and
 * serialize request bodies through Gson. The int passed at construction fixes the envelope for
 * every response converter: 0 is portal, 1 is prefill and 3 is insurance. Any other value throws
 * IllegalStateException when Retrofit asks for a response converter. Request bodies use the same
 * converter whatever the factory type.
 */
package me.gardavia.repository.backend.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.gardavia.repository.backend.converter.TinkoffRequestBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ConverterFactory(
    private val gson: Gson,
    private val factoryType: Int
) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Retrofit passes ApiResponse<X> here, as set by the executor call adapter, so argument 0
        // is X. A type with no parameters fails the cast.
        val parameter = getParameterUpperBound(0, (type as ParameterizedType))
        return when (factoryType) {
            TYPE_PORTAL -> PortalResponseBodyConverter(gson, parameter)
            TYPE_PREFILL -> PrefillResponseBodyConverter(gson, parameter)
            TYPE_INSURANCE -> InsuranceResponseBodyConverter(gson, parameter)
            else -> throw IllegalStateException("Unknown factory type")
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Gets a Gson adapter for the declared parameter type and builds the request body from it.
        return TinkoffRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    companion object {
        private const val TYPE_PORTAL = 0
        private const val TYPE_PREFILL = 1
        private const val TYPE_INSURANCE = 3
    }
}
