/*
 * Drops Unit values, such as SyncEventHandler's no-match result.
 */
package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Predicate

internal object NonUnitFilter : Predicate<Any> {
    override fun test(t: Any) = t != Unit
}
