/*
 * Bundles counts in Allocation, their maximums in Limit and an optional Flag, and passes them
 * through Android Parcels. Each class writes its fields in a fixed order, and its Creator reads
 * them back in that same order. Changing a field's position or type in one place therefore needs
 * the same change in the other. The outer writer nests the two count parts, then writes an int
 * marker saying whether a Flag follows.
 */
package me.gardavia.injection.scan

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class StorageQuota(
        val allocation: StorageQuota.Allocation,
        val limit: StorageQuota.Limit,
        val flag: StorageQuota.Flag?
) : Parcelable {
    /**
     * This field is not written to the parcel, so a copy made from a parcel always starts at 0.
     */
    var lastUpdated = 0L

    class Allocation( val fileCount: Int,  val itemCount: Int,  val byteCount: Long,  val pendingCount: Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The order is int, int, long, int, and AllocationCreator reads back the same
            // sequence.
            parcel.writeInt(fileCount)
            parcel.writeInt(itemCount)
            parcel.writeLong(byteCount)
            parcel.writeInt(pendingCount)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Allocation> = AllocationCreator()
        }

        class AllocationCreator : Parcelable.Creator<Allocation> {
            override fun createFromParcel(parcel: Parcel): Allocation {
                return Allocation(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Allocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Limit( val maxFileCount: Int,  val maxItemCount: Int,  val maxByteCount: Long,  val maxPendingCount: Int) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This uses the same layout as Allocation and is read back by LimitCreator.
            parcel.writeInt(maxFileCount)
            parcel.writeInt(maxItemCount)
            parcel.writeLong(maxByteCount)
            parcel.writeInt(maxPendingCount)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Limit> = LimitCreator()
        }

        class LimitCreator : Parcelable.Creator<Limit> {
            override fun createFromParcel(parcel: Parcel): Limit {
                return Limit(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Limit?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Flag( val enabled: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The Boolean is stored as 1 or 0, and any non-zero int reads back as true.
            parcel.writeInt(if (enabled) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Flag> = FlagCreator()
        }

        class FlagCreator : Parcelable.Creator<Flag> {
            override fun createFromParcel(parcel: Parcel): Flag {
                return Flag(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Flag?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        allocation.writeToParcel(parcel, 0)
        limit.writeToParcel(parcel, 0)
        // The marker tells the reader whether Flag data follows; without it, a null Flag could not
        // be told apart from the next value in the parcel.
        if (flag != null) {
            parcel.writeInt(1)
            flag.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        /**
         * This is a single shared instance that default returns each time, so a change to its
         * lastUpdated is seen by every caller.
         */
        private val DEFAULT = StorageQuota(
                Allocation(0, 0, 0L, 0),
                Limit(200, 1000, 2_000_000_000L, 800),
                null
        )

        val default get() = DEFAULT

        @JvmField
        val CREATOR: Parcelable.Creator<StorageQuota> = StorageQuotaCreator()
    }

    class StorageQuotaCreator : Parcelable.Creator<StorageQuota> {
        override fun createFromParcel(parcel: Parcel): StorageQuota {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order: Allocation, Limit, the marker, then Flag only when the marker is non-zero.
            return StorageQuota(
                    StorageQuota.Allocation.CREATOR.createFromParcel(parcel),
                    StorageQuota.Limit.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0)
                        StorageQuota.Flag.CREATOR.createFromParcel(parcel)
                    else null
            )
        }

        override fun newArray(size: Int): Array<StorageQuota?> {
            return arrayOfNulls(size)
        }

    }

}
