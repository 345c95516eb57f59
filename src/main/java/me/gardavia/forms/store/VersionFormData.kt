/*
 * Projection of a forms row carrying only its kindId and hash.
 */
package me.gardavia.forms.store

data class VersionFormData(
    val kindId: String,
    val hash: String
)
