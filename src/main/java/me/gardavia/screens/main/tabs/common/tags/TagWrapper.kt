/*
 * Pairs a Tag with an attached flag. Both values are written to a parcel in order and read back
 * the same way. Wrappers sort attached first, then by the tag's own ordering.
 */
package me.gardavia.screens.main.tabs.common.tags

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.prefill.Tag
import me.gardavia.helpers.ParcelableItem
import me.gardavia.helpers.readBoolean
import me.gardavia.helpers.writeBoolean

class TagWrapper(
        val tag: Tag,
        isAttached: Boolean
) : ParcelableItem,
    Comparable<TagWrapper> {

    val title = tag.label

    /**
     * Only a tagType exactly equal to "user" counts as a user tag.
     */
    val isUserTag = tag.tagType == "user"

    var isAttached = isAttached
        private set

    /**
     * Reads values in the order writeToParcel writes them, and throws if the parcelled tag is
     * null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Tag>(Tag::class.java.classLoader)!!,
            parcel.readBoolean()
    )

    /**
     * For non-user tags this does nothing, so their flag stays as it was at construction.
     */
    fun toggleAttached() {
        if (isUserTag) {
            isAttached = !isAttached
        }
    }

    override fun toString(): String {
        return "TagWrapper(tag=$tag, title='$title', isUserTag=$isUserTag, isAttached=$isAttached)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tag, flags)
        parcel.writeBoolean(isAttached)
    }

    override fun compareTo(other: TagWrapper): Int {
        if (this === other) return 0
        // Negating the flags puts attached tags first: an attached tag gives false, and false
        // sorts before true.
        val keyOrder = compareValues(!isAttached, !other.isAttached)
        if (keyOrder == 0) {
            return tag.compareTo(other.tag)
        }
        return keyOrder
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagWrapper> = TagChipCreator()
    }
}
