/*
 * Holds a bank's brand data, with a display name that falls back from name to bank, and writes
 * itself to an Android Parcel that BankBrandCreator reads back through the Parcel constructor;
 * currentLogoFile starts equal to logoFile but is kept, parcelled and compared on its own.
 */
package me.gardavia.currency

import me.gardavia.di.modules.ResourceManager
import me.gardavia.helpers.ParcelableItem

data class BankBrand(
        val uid: String,
        val timestamp: Long,
        val name: String,
        val logoFile: String,
        val baseColor: String?,
        var bank: String?
) : ParcelableItem {

    /**
     * A blank name falls back to bank: name " " with bank "B" gives "B", and with bank null or
     * blank gives null.
     */
    val displayName: String? get() = when {
        name.isNotBlank() -> name
        bank != null && !bank!!.isBlank() -> bank
        else -> null
    }

    /**
     * Reads fields in the order writeToParcel writes them; the init block first sets
     * currentLogoFile from logoFile, then this body overwrites it with the parcelled value.
     */
    constructor(parcel: android.os.Parcel) : this(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()) {
        currentLogoFile = parcel.readString()
    }

    val isSpecialUid: Boolean get() = uid == "11256"

    /**
     * Unlike the data-class equals, which covers only primary-constructor properties, this ignores
     * timestamp and also compares currentLogoFile.
     */
    fun isSameBrand(other: BankBrand?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (logoFile != other.logoFile) return false
        if (baseColor != other.baseColor) return false
        if (bank != other.bank) return false
        return currentLogoFile == other.currentLogoFile
    }

    var currentLogoFile: String

    init {
        this.currentLogoFile = logoFile
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeLong(timestamp)
        parcel.writeString(name)
        parcel.writeString(logoFile)
        parcel.writeString(baseColor)
        parcel.writeString(bank)
        parcel.writeString(currentLogoFile)
    }

    companion object {
        @JvmField val CREATOR = BankBrandCreator()

        fun createDefault(resourceManager: ResourceManager) = BankBrand(
                "undefined",
                System.currentTimeMillis(),
                "",
                "NOT_DEFINED_LOGO",
                resourceManager.defaultBgColor,
                null
        )
    }
}
