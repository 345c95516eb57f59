/*
 * Couples a BankBrand with an optional design hash, exposes brand fields through getters, and
 * parcels both: the brand as a nested Parcelable, then the hash.
 */
package me.gardavia.currency

import android.os.Parcelable

data class BrandWithDesignHash(
        val brand: BankBrand,
        val designHash: String?
) : Parcelable {

    fun getBankName() = brand.bank
    fun getCurrentLogoFile() = brand.currentLogoFile
    fun getName() = brand.name
    fun getDisplayName() = brand.displayName

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeParcelable(brand, flags)
        parcel.writeString(designHash)
    }

    companion object {
        @JvmField val CREATOR = BrandWithDesignHashCreator()
    }

    class BrandWithDesignHashCreator : Parcelable.Creator<BrandWithDesignHash> {
        /**
         * Reads in writeToParcel's order, brand first, passing this class's loader so the nested
         * BankBrand class can be found.
         */
        override fun createFromParcel(parcel: android.os.Parcel) =
                BrandWithDesignHash(parcel.readParcelable(BrandWithDesignHash::class.java.classLoader), parcel.readString())

        override fun newArray(size: Int): Array<BrandWithDesignHash?> = arrayOfNulls(size)
    }
}
