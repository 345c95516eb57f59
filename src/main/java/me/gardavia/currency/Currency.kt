/*
 * Describes a currency with a title, a name, an optional icon resource and an optional weight, and
 * parcels it by hand so it can pass between Android components. The companion doubles as the
 * Parcelable creator and holds fixed code and icon tables.
 */
package me.gardavia.currency

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.gardavia.R

data class Currency(
    @SerializedName("title")
    val title: String,
    @SerializedName("name")
    val name: String,

    @Expose(serialize = false, deserialize = false)
    var iconResId: Int?,
    val weight: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(name)
        // Each nullable field is written as a 1 or 0 presence flag, followed by the value only
        // when present; createFromParcel must read the same layout in the same order.
        if (iconResId != null) {
            parcel.writeInt(1)
            parcel.writeInt(iconResId!!)
        } else {
            parcel.writeInt(0)
        }
        if (weight != null) {
            parcel.writeInt(1)
            parcel.writeInt(weight!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Currency> {

        private val currencyCodes = listOf("RUB", "USD", "EUR", "GBP")

        /**
         * Fixed entry that loadCurrencies appends when withMore is true; its weight takes the
         * default of 0.
         */
        val more = Currency("More", "More", R.drawable.ic_currency_more)

        override fun createFromParcel(parcel: Parcel): Currency {
            // Kotlin evaluates arguments left to right, so each flag is read just before its
            // value; for example, ints 1, 5, 0 give iconResId 5 and weight null.
            return Currency(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)

        /**
         * Keyed by currency name, as matched in loadCurrencies; a name with no entry keeps the
         * icon it already had.
         */
        private val iconsByCode: Map<String, Int> = mapOf(
            "EUR" to R.drawable.ic_currency_eur,
            "USD" to R.drawable.ic_currency_usd,
            "RUB" to R.drawable.ic_currency_rub,
            "GBP" to R.drawable.ic_currency_gbp
        )

        fun getIcons(): Map<String, Int> = iconsByCode

        fun getCodes(): List<String> = currencyCodes

    }
}
