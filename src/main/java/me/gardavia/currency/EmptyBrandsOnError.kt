/*
 * Turns any fetch error into an empty brand map, so nothing gets saved.
 */
package me.gardavia.currency

import io.reactivex.functions.Function

internal object EmptyBrandsOnError : Function<Throwable, Map<String, BrandWithDesignHash>> {
    override fun apply(throwable: Throwable) = emptyMap<String, BrandWithDesignHash>()
}
