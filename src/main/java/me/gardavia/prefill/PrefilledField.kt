/*
 * Parcelable record that links a field value to the tag it feeds, together with the ids of the
 * papers that carry it and a country. The Parcel constructor reads the members in exactly the
 * order writeToParcel writes them, and CREATOR delegates to that constructor.
 */
package me.gardavia.prefill

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.helpers.ParcelableItem
import me.gardavia.helpers.createTypedStringSet
import me.gardavia.helpers.writeTypedStringSet

data class PrefilledField(val field: String,
                          val value: String,
                          val papersIds: MutableSet<String>,
                          val tagId: String,
                          val country: String) : ParcelableItem {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrefilledField> = PrefilledFieldCreator()
    }

    constructor(p: Parcel) : this(
            field = p.readString(),
            value = p.readString(),
            papersIds = p.createTypedStringSet().toMutableSet(),
            tagId = p.readString(),
            country = p.readString()
    )

    /**
     * True only when the set holds exactly this one id; an empty set gives false.
     */
    fun isOnlyPaper(paperUid: String): Boolean {
        return papersIds.size == 1 && papersIds.first() == paperUid
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(field)
        writeString(value)
        writeTypedStringSet(papersIds)
        writeString(tagId)
        writeString(country)
    }
}
