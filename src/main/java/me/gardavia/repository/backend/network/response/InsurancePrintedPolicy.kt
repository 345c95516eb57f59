/*
 * Gson data class that describes a printed policy file by its type, path and extension.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

data class InsurancePrintedPolicy(
        @SerializedName("Type")
        val type: String?,

        @SerializedName("Path")
        val path: String?,

        @SerializedName("Extension")
        val extension: String?
) {
    /**
     * Lists all three fields under their Kotlin property names.
     */
    override fun toString(): String {
        return "InsurancePrintedPolicy(type=$type, path=$path, extension=$extension)"
    }
}
