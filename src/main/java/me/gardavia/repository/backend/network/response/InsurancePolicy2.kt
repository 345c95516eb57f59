package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

data class InsurancePolicy2(
        @SerializedName("TermNumber")
        val termNumber: String?,

        @SerializedName("PolicyNumber")
        val policyNumber: String?,

        @SerializedName("Type")
        val type: String?
) {
    /**
     * Replaces the generated toString, so the printed name is InsurancePolicy without the 2.
     */
    override fun toString(): String {
        return "InsurancePolicy(term=$termNumber, number=$policyNumber, type=$type)"
    }
}
