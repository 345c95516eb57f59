/*
 * Lets Retrofit service methods return ExecutingCall<X>. The adapter declares the response type as
 * ApiResponse<X>, so the converter factory can unwrap X. Each adapted call is wrapped with the
 * single executor given to this factory.
 */
package me.gardavia.repository.backend.network

import com.google.gson.reflect.TypeToken
import me.gardavia.api.ApiResponse
import me.gardavia.repository.backend.network.executors.ResponseExecutor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ExecutorCallAdapterFactory(private val callExecutor: ResponseExecutor) : CallAdapter.Factory() {

    override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null for any other return type lets Retrofit try the next adapter factory.
        return if (getRawType(returnType) == ExecutingCall::class.java) {
            val upper = getParameterUpperBound(0, returnType as ParameterizedType)
            // For example, ExecutingCall<User> yields ApiResponse<User> as the type the converter
            // must produce.
            val valueType = TypeToken.getParameterized(ApiResponse::class.java, upper).type
            ExecutorCallAdapter<Any?>(callExecutor, valueType)
        } else null
    }

    private class ExecutorCallAdapter<T>(
            private val callExecutor: ResponseExecutor,
            private val responseType: Type
    ) : CallAdapter<ApiResponse<T>, ExecutingCall<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<ApiResponse<T>>): ExecutingCall<T> {
            return ExecutingCall(call, callExecutor)
        }
    }
}
