/*
 * Models a tag with a name, type, uid, version and optional country, plus a display label derived
 * from name and version. TagCreator rebuilds tags through the Parcel constructor, which must read
 * fields in the order writeToParcel writes them. equals and hashCode ignore uid, and isSameTag is
 * looser still. compareTo orders category tags first, then person tags, then all others.
 */
package me.gardavia.prefill

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.helpers.ParcelableItem
import me.gardavia.helpers.UidGenerator

class Tag : Comparable<Tag>, ParcelableItem {
    val name: String
    val tagType: String
    val uid: String
    val version: Int
    val label: String
    val country: String?

    constructor(parcel: Parcel) {
        name = parcel.readString()
        tagType = parcel.readString()
        uid = parcel.readString()
        version = parcel.readInt()
        country = parcel.readString()
        // Version 1 shows the bare name; name "Passport" with version 2 gives "Passport 2".
        label = if (version == 1) name else "$name $version"
    }

    constructor(
        name: String,
        tagType: String,
        uid: String = UidGenerator.generate(),
        version: Int = 1,
        country: String? = null
    ) {
        this.name = name
        label = if (version == 1) name else "$name $version"
        this.country = country
        this.tagType = tagType
        this.uid = uid
        this.version = version
    }

    constructor(name: String) : this(name, "user")

    /**
     * True for every type other than user and category, for example person; customCheck exposes
     * this as a filter.
     */
    val isCustom: Boolean
        get() = tagType != "user" && tagType != "category"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tagType)
        parcel.writeString(uid)
        parcel.writeInt(version)
        parcel.writeString(country)
    }

    override fun compareTo(other: Tag): Int {
        if (this === other) return 0

        val t = compareValues(sortRank(tagType), sortRank(other.tagType))
        // Rank decides first. Within a rank, names sort alphabetically, except that category tags
        // all compare equal, so a stable sort keeps their given order. For example, a person tag
        // "B" sorts before another type's "A" because rank 1 precedes rank 2.
        return if (t == 0 && tagType != "category") compareValues(name, other.name) else t
    }

    private fun sortRank(tagType: String): Int =
        if (tagType == "category") 0 else if (tagType == "person") 1 else 2

    override fun describeContents(): Int {
        return super.describeContents()
    }

    /**
     * Ignores uid and name case, and a null country on either side matches any country, so it can
     * match tags that equals rejects.
     */
    fun isSameTag(other: Tag): Boolean {
        return tagType == other.tagType && version == other.version
                && (other.country == null || country == null || country == other.country)
                && name.equals(other.name, ignoreCase = true)
    }

    fun copy(
        name: String = this.name,
        tagType: String = this.tagType,
        uid: String = this.uid,
        version: Int = this.version,
        country: String? = this.country
    ) = Tag(name, tagType, uid, version, country)

    /**
     * uid is not compared, so tags with different uids but the same type, name, version and
     * country are equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherTag = other as? Tag
        return otherTag != null && tagType == otherTag.tagType
                && name == otherTag.name && version == otherTag.version && country == otherTag.country
    }

    override fun hashCode(): Int {
        var result = tagType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Tag(name=$name, tagType=$tagType, uid=$uid, version=$version, country=$country)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagCreator()

        @JvmField
        val customCheck: (Tag) -> Boolean = { tag -> tag.isCustom }
    }
}
