/*
 * Replaces any stream error with an empty list of paper-brand pairs.
 */
package me.gardavia.currency

import io.reactivex.functions.Function

object EmptyOnErrorFunction : Function<Throwable, List<PaperWithBrand>> {

    override fun apply(throwable: Throwable) = listOf<PaperWithBrand>()

}
