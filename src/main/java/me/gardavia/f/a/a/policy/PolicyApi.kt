/*
 * Retrofit declarations for insurance policy endpoints: list active policies, fetch printed policy
 * documents, and fetch one policy's details.
 */
package me.gardavia.f.a.a.policy

import com.google.gson.JsonObject
import me.gardavia.repository.backend.network.ExecutingCall
import me.gardavia.repository.backend.network.response.InsurancePolicy
import me.gardavia.repository.backend.network.response.InsurancePrintedPolicy
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Path

interface PolicyApi {
    @GET("policy/all_active")
    fun getActivePolicies(): ExecutingCall<List<InsurancePolicy>>

    /**
     * The term and policy number are sent as the termNumber and policyNumber query parameters.
     */
    @GET("document/printed_policy")
    fun getPrintedPolicy(
        @Query("termNumber") term: String,
        @Query("policyNumber") policyNumber: String
    ):  ExecutingCall<List<InsurancePrintedPolicy>>

    /**
     * The same two values go into the path here, and the details come back as an untyped
     * JsonObject that callers parse themselves.
     */
    @GET("policy/{term}/{policyNumber}")
    fun getPolicyDetails(
        @Path("term") term: String,
        @Path("policyNumber") policyNumber: String
    ): ExecutingCall<JsonObject>
}
