/*
 * Pairs a cache lifetime amount with its time unit.
 */
package me.gardavia.di.modules

import java.util.concurrent.TimeUnit

data class CacheLifetime(val timeout: Long, val timeUnit: TimeUnit)
