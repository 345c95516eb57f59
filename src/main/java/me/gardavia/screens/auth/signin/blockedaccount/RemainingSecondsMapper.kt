/*
 * Maps the interval's elapsed count to seconds left, e.g. target 90 and elapsed 5 give 85.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import io.reactivex.functions.Function

internal class RemainingSecondsMapper(private val targetSeconds: Long) : Function<Long, Long> {

    // target minus elapsed
    override fun apply(elapsed: Long): Long? = targetSeconds - elapsed
}
