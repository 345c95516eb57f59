/*
 * Indexing switch whose getter returns false on every read.
 */
package me.gardavia.indexing

class IndexingFlags {
	val isEnabled: Boolean
		get() = false
}
