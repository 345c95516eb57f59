package me.gardavia.provider.singleton

/**
 * Object that returns the current time.
 */
open class Clock {

    /**
     * @return now time in millis
     */
    open fun now() = System.currentTimeMillis()

}
