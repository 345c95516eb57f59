/*
 * Encodes booleans, nullable longs and string sets as ints, longs and strings; each reader must
 * consume values in the order its writer wrote them.
 */
package me.gardavia.helpers

import android.os.Parcel

fun Parcel.writeBoolean(value: Boolean) = writeInt(if (value) 1 else 0)

/**
 * Any nonzero int reads as true, not just the 1 written by writeBoolean.
 */
fun Parcel.readBoolean(): Boolean = readInt() != 0

/**
 * The presence flag comes before the value. writeNullableLong and this reader must keep that order.
 */
fun Parcel.readNullableLong(): Long? = if (readBoolean())
    readLong()
else
    null

fun Parcel.writeNullableLong(value: Long?) {
    if (value == null) {
        writeBoolean(false)
        return;
    }

    writeBoolean(true)
    writeLong(value)
}

fun Parcel.writeTypedStringSet(set: Set<String>) {
    writeInt(set.size)
    set.forEach { writeString(it) }
}

fun Parcel.createTypedStringSet(): Set<String> {
    val itemsNumber = readInt()
    // A negative count yields an empty set.
    if (itemsNumber < 0)
        return emptySet()

    return androidx.collection.ArraySet<String>(itemsNumber).apply {
        (0 until itemsNumber).forEach { add(readString()) }
    }
}
