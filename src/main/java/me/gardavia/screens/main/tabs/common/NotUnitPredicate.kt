/*
 * Lets any value through except Unit, which SyncEventMapper returns when no blob matches.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Predicate

internal object NotUnitPredicate : Predicate<Any> {
    override fun test(it: Any): Boolean = it != Unit
}
