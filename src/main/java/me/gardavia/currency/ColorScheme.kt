/*
 * Derives the four card colours from a bank brand or a hex override, choosing light or dark
 * contrast by a luma test, with fixed schemes for a missing brand and a default look; colours are
 * parcelled as four ints in field order.
 */
package me.gardavia.currency

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager

data class ColorScheme(
        val backgroundColor: Int,
        val foregroundColor: Int,
        val cardLogoColor: Int,
        val bgCardLogoColor: Int
) : android.os.Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(backgroundColor)
        parcel.writeInt(foregroundColor)
        parcel.writeInt(cardLogoColor)
        parcel.writeInt(bgCardLogoColor)
    }

    class ColorSchemeCreator : Parcelable.Creator<ColorScheme> {
        override fun createFromParcel(parcel: Parcel) =
                ColorScheme(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<ColorScheme?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = ColorSchemeCreator()

        fun fromBankBrand(bankBrand: BankBrand?, resourceManager: ResourceManager, hexColor: String?): ColorScheme {
            if (bankBrand == null) return ColorScheme.createRougeScheme(resourceManager)

            val baseColor = hexColor ?: bankBrand.baseColor

            val n1Color = resourceManager.getColor(R.color.n1)
            val white = resourceManager.getColor(R.color.white)

            val scheme: ColorScheme

            // Without any base colour the background comes from buildAccountColor on name and
            // bank; foreground stays white, and a dark colour puts a coloured logo on white while
            // a light one puts a white logo on the colour.
            if (baseColor == null) {
                val brandColorScheme = Color.parseColor(resourceManager.buildAccountColor(bankBrand.name, bankBrand.bank))
                val cardLogoColor = if (ColorScheme.isDark(brandColorScheme)) brandColorScheme else white
                val bgCardLogoColor = if (ColorScheme.isDark(brandColorScheme)) white else brandColorScheme
                scheme = ColorScheme(brandColorScheme, white, cardLogoColor, bgCardLogoColor)
            } else {
                // A leading '#' is added when missing, so "1A2B3C" and "#1A2B3C" parse alike; an
                // empty or malformed string makes Color.parseColor throw IllegalArgumentException.
                val backgroundColor = Color.parseColor(if (baseColor.getOrNull(0) == '#') baseColor else "#" + baseColor)
                val foregroundColor = if (ColorScheme.isDark(backgroundColor)) white else n1Color
                val cardLogoColor = if (ColorScheme.isDark(backgroundColor)) backgroundColor else white
                val bgCardLogoColor = if (ColorScheme.isDark(backgroundColor)) white else backgroundColor
                scheme = ColorScheme(backgroundColor, foregroundColor, cardLogoColor, bgCardLogoColor)
            }

            return scheme
        }

        /**
         * Weights red, green and blue by 0.299, 0.587 and 0.114 and ignores alpha: pure red gives
         * 76.2, so dark, yellow gives 225.9, so light, and grey 186 is still dark.
         */
        private fun isDark(color: Int): Boolean {
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)

            return 0.299 * r + 0.587 * g + 0.114 * b <= 186
        }

        fun createRougeScheme(resourceManager: ResourceManager): ColorScheme {
            val red = resourceManager.getColor(R.color.rouge)
            val white = resourceManager.getColor(R.color.white)

            return ColorScheme(red, white, red, white)
        }

        /**
         * White card with n1 text, and a white logo on the translucent black_10 background.
         */
        fun createDefaultScheme(resourceManager: ResourceManager): ColorScheme {
            val black = resourceManager.getColor(R.color.n1)
            val blackTransparent = resourceManager.getColor(R.color.black_10)
            val white = resourceManager.getColor(R.color.white)

            return ColorScheme(white, black, white, blackTransparent)
        }
    }

}
