/*
 * Exception that carries an optional URI, details, field names and code.
 */
package me.gardavia.domain.provider

import android.net.Uri

class VkDataProviderException(
    val uri: Uri? = null,
    val details: String? = null,
    val fields: List<String>? = null,
    val code: Int? = null
) : Exception()
