package me.gardavia.f.a.a.policy

import com.google.gson.y
import me.gardavia.repository.backend.network.ExecutingCall
import me.gardavia.repository.backend.network.response.InsurancePolicy2
import me.gardavia.repository.backend.network.response.InsurancePrintedPolicy
import retrofit2.a.f_2
import retrofit2.a.t
import retrofit2.http.Path

interface PolicyApi {
    @f_2("policy/all_active")
    fun getActivePolicies(): ExecutingCall<List<InsurancePolicy2>>

    /**
     * Takes the same term and policy number pair as getPolicyDetails, passed through termNumber
     * and policyNumber rather than path segments.
     */
    @f_2("document/printed_policy")
    fun getPrintedPolicy(
        @t("termNumber") term: String,
        @t("policyNumber") policyNumber: String
    ):  ExecutingCall<List<InsurancePrintedPolicy>>

    @f_2("policy/{term}/{policyNumber}")
    fun getPolicyDetails(
        @Path("term") term: String,
        @Path("policyNumber") policyNumber: String
    ): ExecutingCall<y>
}
