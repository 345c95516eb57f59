/*
 * Keeps string keys with nullable string values in insertion order and lets the map pass through a
 * Parcel, for example in saved state. writeToParcel writes the size and then each key and value in
 * iteration order. The Parcel constructor reads them back in that same order, and CREATOR exposes
 * that constructor to Android. allValuesEmpty and isValueEmpty give the same answer for every map.
 */
package me.gardavia.smartfields.view

import android.os.Parcel
import android.os.Parcelable

/**
 * Класс для сохранения данных Map с использованием [Parcelable]
 */
class ParcelableStringMap: LinkedHashMap<String, String?>, Parcelable {

    constructor(): super()

    /**
     * Reads exactly what writeToParcel produces: a count, then that many key/value pairs; put
     * restores the original order.
     */
    constructor(parcel: Parcel): this() {
        val size = parcel.readInt()
        for (i in 0 until size) {
            put(parcel.readString(), parcel.readString())
        }
    }

    /* LinkedHashMap */

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: String?): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): String? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: String?): String? {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }

    override fun remove(key: String, value: String?): Boolean {
        return super.remove(key, value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, String?>>
        get() = super.entries

    override val keys: MutableSet<String>
        get() = super.keys

    override val size: Int
        get() = super.size

    override val values: MutableCollection<String?>
        get() = super.values

    /* Методы ParcelableStringMap */

    fun allValuesEmpty(): Boolean {
        // An empty map counts as empty. Otherwise the result is true only if every value is null
        // or "". Example: {a="", b=null} gives true, and {a="x"} gives false.
        return if (isEmpty()) {
            true

        } else {
            !entries
                    .any {
                        !it.value.isNullOrEmpty()
                    }
        }
    }

    /* Parcelable */

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reader knows how many pairs follow.
        parcel.writeInt(size)
        entries.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    /**
     * True when no entry holds text.
     */
    fun isValueEmpty(): Boolean = values.all { it.isNullOrEmpty() }

    class ParcelableStringMapCreator : Parcelable.Creator<ParcelableStringMap> {

        override fun createFromParcel(parcel: Parcel): ParcelableStringMap {
            return ParcelableStringMap(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableStringMap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableStringMapCreator()
    }
}
