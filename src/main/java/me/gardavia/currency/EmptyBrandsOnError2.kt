/*
 * Error handler that swallows any throwable and yields an empty brand map, so later steps see no
 * brands.
 */
package me.gardavia.currency

import io.reactivex.functions.Function

object EmptyBrandsOnError2 : Function<Throwable, Map<String, BrandWithDesignHash>> {

    override fun apply(t1: Throwable): Map<String, BrandWithDesignHash> {
        return emptyMap()
    }
}
