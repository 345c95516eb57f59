package me.gardavia.helpers

import timber.log.Timber

class Checks {
    companion object {
        /**
         * Logs a failure when the expression is false.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkArgument(value: Boolean) {
            // Never throws, so execution continues after a failed check.
            if (!value) Timber.e("checkArgument failed.")
        }
    }
}
