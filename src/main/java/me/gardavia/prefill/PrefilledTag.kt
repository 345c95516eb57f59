/*
 * Parcelable pairing of a Tag with the set of PrefilledField entries for it; TagLabelSupplier
 * computes displayName once, on first access. The parcel holds the tag, then a field count, then
 * each field, and readFields reads them back in that order.
 */
package me.gardavia.prefill

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArraySet
import me.gardavia.helpers.ParcelableItem

data class PrefilledTag(val tag: Tag, var fields: Set<PrefilledField>) : ParcelableItem {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrefilledTag> = PrefilledTagCreator()

    }

    constructor(tag: Tag) : this(tag, ArraySet<PrefilledField>())

    /**
     * readFields must run after the tag is read, because it consumes the count written after the
     * tag.
     */
    constructor(p: Parcel) : this(
            tag = p.readParcelable<Tag>(Tag::class.java.classLoader)!!,
            fields = readFields(p)
    )

    val displayName: String by lazy(TagLabelSupplier(this))

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(tag, flags)
        writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(dest, 0)
        }
    }

}

// a negative count is read as an empty set
private fun readFields(p: Parcel): Set<PrefilledField> {
    val size = p.readInt()
    return when {
        size < 0 -> emptySet()
        else -> ArraySet<PrefilledField>(size).apply {
            repeat(size) {
                add(PrefilledField.CREATOR.createFromParcel(p))
            }
        }
    }
}
