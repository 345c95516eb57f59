/*
 * Signals a missing or expired form cache; it is unchecked because it extends
 * IllegalStateException.
 */
package me.gardavia.domain.papers

class CacheNotFoundException(msg: String) : IllegalStateException(msg)
