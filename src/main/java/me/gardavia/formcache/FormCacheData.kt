/*
 * Holds a cached form entry, meaning its raw form bytes, scans and tags with a creation time, and
 * moves it through Android Parcels. create derives prefillHash from the full tag list but stores
 * only part of that list. isExpired measures age against a limit in seconds given by the caller.
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package me.gardavia.formcache

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.domain.sync.LightBlob
import me.gardavia.prefill.Tag
import java.util.concurrent.TimeUnit

data class FormCacheData(
    val kindId: String,
    val prefillHash: Int,
    val formHash: Int,
    val formData: ByteArray,
    val scans: List<LightBlob>,
    val tags: List<Tag>, // create() keeps only tags of type "user"
    val timestamp: Long = System.currentTimeMillis(),
) : Parcelable {
    /**
     * The boundary counts as expired: with timestamp 1000 ms and seconds 60, this returns true
     * from 61000 ms on. With zero seconds, any entry whose timestamp is not in the future is
     * expired.
     */
    fun isExpired(seconds: Long): Boolean {
        val millis = TimeUnit.SECONDS.toMillis(seconds)
        return timestamp + millis <= System.currentTimeMillis()
    }

    companion object CREATOR : Parcelable.Creator<FormCacheData> {
        /**
         * Folds the name, type and version of each custom tag (neither user nor category) with
         * multiplier 31, so tag order changes the result; no custom tags gives 0.
         */
        fun hashTags(tags: List<Tag>): Int {
            var result = 0
            tags.filter(Tag.customCheck).map {
                result = 31 * result + it.name.hashCode()
                result = 31 * result + it.tagType.hashCode()
                result = 31 * result + it.version
            }
            return result
        }

        /**
         * prefillHash covers only custom tags while the tags field keeps only user tags, so the
         * two describe disjoint parts of the input list.
         */
        fun create(kindId: String, formHash: Int, formData: ByteArray, scans: List<LightBlob>, tags: List<Tag>) =
            FormCacheData(
                kindId = kindId,
                formData = formData,
                formHash = formHash,
                scans = scans,
                prefillHash = hashTags(tags),
                tags = tags.filter { it.tagType == "user" }
            )

        /**
         * Reads in exactly the order writeToParcel writes. Scans were written raw, so
         * LightBlob.CREATOR reads them back. Tags went through writeParcelable, so readParcelable
         * reads them with this class's loader.
         */
        override fun createFromParcel(parcel: Parcel): FormCacheData {
            val kindId = parcel.readString()
            val prefillHash = parcel.readInt()
            val formHash = parcel.readInt()
            val formData = parcel.createByteArray()

            val scansSize = parcel.readInt()
            val scans = ArrayList<LightBlob>(scansSize)
            (0 until scansSize).map {
                LightBlob.CREATOR.createFromParcel(parcel)
                    .let(scans::add)
            }

            val tagsSize = parcel.readInt()
            val tags = ArrayList<Tag>(tagsSize)
            (0 until tagsSize).map {
                parcel.readParcelable<Tag>(FormCacheData::class.java.classLoader).let(tags::add)
            }

            val timestamp = parcel.readLong()
            return FormCacheData(kindId, prefillHash, formHash, formData, scans, tags, timestamp)
        }

        override fun newArray(i: Int) = arrayOfNulls<FormCacheData>(i)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kindId)
        parcel.writeInt(prefillHash)
        parcel.writeInt(formHash)
        parcel.writeByteArray(formData)

        parcel.writeInt(scans.size)
        scans.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeInt(tags.size)
        tags.forEach {
            parcel.writeParcelable(it, flags)
        }

        parcel.writeLong(timestamp)
    }

    /**
     * Compares only kindId, both hashes and timestamp, ignoring formData, scans and tags. hashCode
     * uses the same four fields, so equal entries hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FormCacheData

        if (kindId != other.kindId) return false
        if (prefillHash != other.prefillHash) return false
        if (formHash != other.formHash) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kindId.hashCode()
        result = 31 * result + prefillHash.hashCode()
        result = 31 * result + formHash
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
