/*
 * Rx predicate that passes every value except Unit, for example UpdatePaperMapper's no-match
 * result.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Predicate

internal object NonUnitFilter : Predicate<Any> {
    override fun test(value: Any): Boolean {
        return value != Unit
    }
}
