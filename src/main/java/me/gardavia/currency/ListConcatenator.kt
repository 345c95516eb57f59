/*
 * Joins two lists of branded papers into a new list, with the first list's items first and
 * duplicates kept.
 */
package me.gardavia.currency

import io.reactivex.functions.BiFunction

internal object ListConcatenator : BiFunction<List<PaperWithBrand>, List<PaperWithBrand>, List<PaperWithBrand>> {
    override fun apply(t1: List<PaperWithBrand>, t2: List<PaperWithBrand>): List<PaperWithBrand> {
        return t1 + t2
    }
}
