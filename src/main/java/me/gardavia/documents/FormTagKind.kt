/*
 * Enumerates two kinds, Tags and Copies, with no other data.
 */
package me.gardavia.documents

enum class FormTagKind {
    Tags,
    Copies
}
