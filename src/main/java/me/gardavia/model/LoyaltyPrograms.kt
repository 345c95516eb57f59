/*
 * Describes loyalty program data from JSON: a list of card designs plus a base URL and a bank icon
 * URL, parceled by hand. writeToParcel writes the list size, then each CardDesign inline, then the
 * two strings. LoyaltyProgramsCreator reads them back in that same order, rebuilding the list
 * through CardDesign.CREATOR.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoyaltyPrograms(
    @SerializedName("cardDesign")
    val cardsDesign: List<CardDesign>,

    @SerializedName("baseUrl")
    val baseUrl: String,

    @SerializedName("bankIconUrl")
    val bankIconUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "LoyaltyPrograms(cardsDesign=$cardsDesign, baseUrl=$baseUrl, bankIconUrl=$bankIconUrl)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The count prefix tells the reader how many CardDesign entries follow before the
            // strings.
            writeInt(cardsDesign.size)
            cardsDesign.forEach { it.writeToParcel(this, 0) }
            writeString(baseUrl)
            writeString(bankIconUrl)
        }
    }


    class LoyaltyProgramsCreator : Parcelable.Creator<LoyaltyPrograms> {
        override fun createFromParcel(source: Parcel): LoyaltyPrograms {
            // The loop counts down from the stored size. For example, a size of 2 reads two
            // designs, then stops at 0 and moves on to the strings.
            var size = source.readInt()
            val cardsDesign = mutableListOf<CardDesign>()
            while (size != 0) {
                cardsDesign.add(CardDesign.CREATOR.createFromParcel(source) as CardDesign)
                size--
            }

            return LoyaltyPrograms(
                cardsDesign,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoyaltyPrograms?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyPrograms> = LoyaltyProgramsCreator()
    }
}
