/*
 * Declares an interface with no members, giving classes only a shared type to implement.
 */
package me.gardavia.repository.local.documents

interface DocumentFieldContract
