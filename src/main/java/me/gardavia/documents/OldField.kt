/*
 * Immutable record of a field's title, value and JSON path string.
 */
package me.gardavia.documents

data class OldField(
        val title: String,
        val value: String,
        val path: String)
