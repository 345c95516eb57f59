/*
 * Returns a random UUID string from the companion, with calls synchronized on the companion
 * object.
 */
package me.gardavia.helpers

import java.util.UUID

class UidGenerator {
    companion object IdGenerator {
        @Synchronized
        fun generate(): String = UUID.randomUUID().toString()
    }
}
