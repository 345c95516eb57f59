/*
 * Pairs a paper id and two hashes with its invalid field names.
 */
package me.gardavia.documents

data class ValidationResult(
    val paperId: String,
    val jsonHash: String,
    val formHash: String,
    val invalidFields: List<String>
) {
    companion object
}
