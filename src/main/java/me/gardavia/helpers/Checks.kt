package me.gardavia.helpers

import o.a.b_2

class Checks {
    companion object {
        /**
         * Logs a failure when the expression is false.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkArgument(value: Boolean) {
            // Never throws, so execution continues after a failed check.
            if (!value) b_2.d("checkArgument failed.")
        }
    }
}
