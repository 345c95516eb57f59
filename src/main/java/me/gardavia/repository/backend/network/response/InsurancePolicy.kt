package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

data class InsurancePolicy(
        @SerializedName("TermNumber")
        val termNumber: String?,

        @SerializedName("PolicyNumber")
        val policyNumber: String?,

        @SerializedName("Type")
        val type: String?
) {
    /**
     * Replaces the generated toString, which would print the full property names.
     */
    override fun toString(): String {
        return "InsurancePolicy(term=$termNumber, number=$policyNumber, type=$type)"
    }
}
