/*
 * Counts failed password entries and locks entry for longer periods after each lockout. Every
 * counter and the lock start are kept in preferences, so the state survives restarts. When
 * consumeAttempt brings the attempts to zero, it raises the lock count and records the start time.
 * isLocked then compares the elapsed time with the duration for the current count.
 */
package me.gardavia.domain.auth

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import kotlin.math.max
import me.gardavia.orders.Preferences

class PassEntryLockout(private val userPreferences: Preferences) {

    private var lockCount: Int
        get() = userPreferences.getInt("key_lock_count", 0)
        set(value) = userPreferences.putInt("key_lock_count", value)

    /**
     * A missing stored value reads as the current time.
     */
    private var lockTime: Long
        get() = userPreferences.getLong("key_lock_time", SystemClock.elapsedRealtime())
        set(value) = userPreferences.putLong("key_lock_time", value)

    private var passEntryAttempts: Int
        get() = userPreferences.getInt("key_pass_entry_attempts", 3)
        set(value) = userPreferences.putInt("key_pass_entry_attempts", value)

    // A stored lock time that is not earlier than now is replaced by now
    private fun clampLockTime(): Long {
        val now = SystemClock.elapsedRealtime()
        val lastRegistered = lockTime
        // elapsedRealtime restarts at boot, so a stored time ahead of now cannot be measured
        // against and is moved to now.
        if (now <= lastRegistered) {
            lockTime = now
            return now
        }
        return lastRegistered
    }

    private fun registerLockout() {
        lockCount += 1
        passEntryAttempts = 3
    }

    fun getLockDurationMillis(): Long {
        return when (lockCount) {
            0 -> 0L
            1 -> TimeUnit.MINUTES.toMillis(15)
            2 -> TimeUnit.MINUTES.toMillis(30)
            else -> TimeUnit.HOURS.toMillis(24)
        }
    }

    fun getRemainingLockMillis(): Long {
        val duration = getLockDurationMillis()
        val start = clampLockTime()
        // For example, with lock count 1 (900000 ms) started 60000 ms ago, 840000 ms remain; the
        // result never goes below zero.
        return max(0L, duration - (SystemClock.elapsedRealtime() - start))
    }

    fun isLocked(): Boolean = getRemainingLockMillis() > 0

    /**
     * For example, starting from 3, calls return 2, 1, then 0; the third call also raises the lock
     * count and restarts the attempts at 3.
     */
    fun consumeAttempt(): Int {
        val newAttempts = passEntryAttempts - 1
        passEntryAttempts = newAttempts
        if (newAttempts <= 0) {
            registerLockout()
            lockTime = SystemClock.elapsedRealtime()
        }
        return newAttempts
    }

    fun reset() {
        lockCount = 0
        passEntryAttempts = 3
    }
}
