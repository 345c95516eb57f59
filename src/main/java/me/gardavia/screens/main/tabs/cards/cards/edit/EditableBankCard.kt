/*
 * Holds a bank card's fields in editable form during editing and carries them between Android
 * components as a Parcelable. Display getters derive strings from the current values, isEmpty and
 * isSameContent detect blank or unchanged input, and toBankCard rebuilds a Paper through
 * BankCard.buildPaper and wraps it with the color scheme and brand. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.R
import me.gardavia.bankcard.BankCard
import me.gardavia.bankcard.PaymentSystem
import me.gardavia.currency.BrandWithDesignHash
import me.gardavia.currency.ColorScheme
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.Paper

/**
 * объект, для редактирования нашей BankCard
 */
data class EditableBankCard(
    val uid: String,
    var name: String?,
    var number: String,
    var validThru: String,
    var holderName: String,
    var pin: String,
    var cvv: String,
    var colorScheme: ColorScheme,
    var paymentSystem: PaymentSystem?,
    var bankBrand: BrandWithDesignHash?,
    var currencies: List<String>,
    val paper: Paper,
    var loyaltyProgramBackgroundUrl: String?,
    var loyaltyProgramName: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; the Int read before
     * paymentSystem and bankBrand is a presence flag, nonzero meaning a value follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ColorScheme.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) PaymentSystem.valueOf(parcel.readString()) else null,
        if (parcel.readInt() != 0) BrandWithDesignHash.CREATOR.createFromParcel(parcel) else null,
        parcel.createStringArrayList(),
        parcel.readParcelable(Paper::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    )

    fun getCompactNumber(): String {
        // Only spaces are stripped, so "4111 1111" becomes "41111111"; other separators stay.
        return number.replace(" ", "")
    }

    fun getCurrencyLabel(resourceManager: ResourceManager): String {
        // One currency gives its code as stored, two or more give the card_mv string, none gives
        // an empty string.
        return when {
            currencies.size == 1 -> currencies[0]
            currencies.size > 1 -> resourceManager.getString(R.string.card_mv)
            else -> ""
        }
    }

    fun getTitle(resourceManager: ResourceManager): String {
        // No brand means an empty title; a brand whose brand or display name is null falls back to
        // the card_editor_title string.
        return if (bankBrand == null) {
            ""
        } else {
            bankBrand?.brand?.displayName ?: resourceManager.getString(R.string.card_editor_title)
        }
    }

    /**
     * True only when every user-typed field is blank; color scheme, payment system, brand, paper
     * and loyalty fields are not checked.
     */
    fun isEmpty(): Boolean =
        name.isNullOrEmpty() &&
                number.isEmpty() &&
                holderName.isEmpty() &&
                validThru.isEmpty() &&
                cvv.isEmpty() &&
                currencies.isEmpty() &&
                pin.isEmpty()

    private fun buildPaper(isNew: Boolean, useCvv: Boolean): Paper {
        val built = BankCard.buildPaper(uid, paper, name, number, cvv, pin, validThru, holderName, currencies, useCvv)
        // New cards are never marked modified. An existing card stays modified once flagged, and
        // otherwise becomes modified only if the rebuilt Paper differs from the stored one, so
        // re-saving unchanged input keeps isModified false.
        return built.copy(
            isModified = !isNew && (paper.isModified || paper != built)
        )
    }

    fun toBankCard(isNew: Boolean, useCvv: Boolean): BankCard {
        val paper = buildPaper(isNew, useCvv)
        return BankCard(paper.uid, paper, colorScheme, bankBrand)
    }

    /**
     * Unlike equals, numbers are compared without spaces, brands through isSameBrand, and pin is
     * not compared.
     */
    fun isSameContent(other: EditableBankCard?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (uid != other.uid) return false
        if (getCompactNumber() != other.getCompactNumber()) return false
        if (name != other.name) return false
        if (validThru != other.validThru) return false
        if (holderName != other.holderName) return false
        if (cvv != other.cvv) return false
        if (colorScheme != other.colorScheme) return false
        if (paymentSystem != other.paymentSystem) return false
        if (currencies != other.currencies) return false
        // Brands are compared with isSameBrand, not equals
        val ours = bankBrand?.brand
        val theirs = other.bankBrand?.brand
        // Equal when both brands are null; if only ours is null the result is false, and if ours
        // exists isSameBrand decides, even for a null theirs.
        if (!(ours == null && theirs == null || ours != null && ours.isSameBrand(theirs))) {
            return false
        }
        if (bankBrand?.designHash != other.bankBrand?.designHash) return false
        if (paper != other.paper) return false
        if (loyaltyProgramBackgroundUrl != other.loyaltyProgramBackgroundUrl) return false
        if (loyaltyProgramName != other.loyaltyProgramName) return false
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditableBankCard> {
            override fun createFromParcel(parcel: Parcel): EditableBankCard {
                return EditableBankCard(parcel)
            }

            override fun newArray(size: Int): Array<EditableBankCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(validThru)
        parcel.writeString(holderName)
        parcel.writeString(pin)
        parcel.writeString(cvv)
        colorScheme.writeToParcel(parcel, 0)
        // Writes 1 then the enum name, or just 0, matching the flag and valueOf read in the Parcel
        // constructor.
        if (paymentSystem != null) {
            parcel.writeInt(1)
            parcel.writeString(paymentSystem?.name)
        } else {
            parcel.writeInt(0)
        }
        if (bankBrand != null) {
            parcel.writeInt(1)
            bankBrand?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(currencies)
        parcel.writeParcelable(paper, flags)
        parcel.writeString(loyaltyProgramBackgroundUrl)
        parcel.writeString(loyaltyProgramName)
    }

}
