/*
 * Gson model of the imported_documents attribute: an "insurance" list of strings.
 */
package me.gardavia.services.factory

import com.google.gson.annotations.SerializedName

data class ImportedDocsHolder(@SerializedName("insurance") val insurance: List<String>)
