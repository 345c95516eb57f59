/*
 * Wraps a stored Paper whose JSON holds a bank card's fields. The init block parses that JSON once
 * into the name, number, "MM/YY" expiry, holder name, payment system and currency list, and the
 * optional JSON supplies the pin, cvc and use count. The companion goes the other way: buildPaper
 * writes edited strings back into Paper JSON, and its other helpers take the BIN or digits out of
 * a Paper, mask a number and build share text. Parcelling keeps only uid, paper, colorScheme,
 * bankBrand and formWeight, so the other constructor values go back to their defaults after a
 * round trip.
 */
package me.gardavia.bankcard

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.currency.BankBrand
import me.gardavia.currency.BrandWithDesignHash
import me.gardavia.currency.ColorScheme
import me.gardavia.currency.PaperView
import me.gardavia.sharing.PaperShareData
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.ParcelableItem
import me.gardavia.helpers.UidGenerator
import me.gardavia.helpers.isEmpty
import me.gardavia.helpers.putStringOrNull
import org.json.JSONArray
import org.json.JSONObject

class BankCard(override val uid: String = UidGenerator.IdGenerator.generate(),
               override val paper: Paper,
               override val colorScheme: ColorScheme,
               override val bankBrand: BrandWithDesignHash?,
               val isOldDataAvailable: Boolean = false,
               override val formWeight: Long = 0L,
               override var isSelected: Boolean = false,
               val isExpired: Boolean = false,
               val loyaltyProgramBackgroundUrl: String? = null,
               val loyaltyProgramName: String? = null) : PaperView, ParcelableItem {

    /**
     * Reads the fields in the order writeToParcel writes them. isOldDataAvailable, isSelected,
     * isExpired and both loyalty fields are not in the parcel and get their defaults, and each !!
     * throws if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(uid = parcel.readString()!!,
            paper = parcel.readParcelable(Paper::class.java.classLoader)!!,
            colorScheme = parcel.readParcelable(ColorScheme::class.java.classLoader)!!,
            bankBrand = parcel.readParcelable<BrandWithDesignHash>(BankBrand::class.java.classLoader),
            formWeight = parcel.readLong())

    /**
     * Parsed once at construction, and pin, cvc and useCount are read from this object, so a Paper
     * whose optionalJson is not valid JSON fails here with a JSONException.
     */
    val optional = JSONObject(paper.optionalJson)
    val name: String?
    val number: String?
    val validThru: String?
    val holderName: String?
    val paymentSystem: PaymentSystem
    /**
     * The live list, so changes made by callers show up in getCurrencyLabel.
     */
    val currencies: MutableList<String>

    init {
        val json = JSONObject(paper.json)
        name = json.optString("name")
        number = json.optString("number")
        // Pads the month to two digits and keeps the last two digits of the year. For example
        // month 3 and year 2027 give "03/27", month 3 alone gives "03", and year 2027 alone gives
        // "/27". A validThru object with neither key gives "", and a missing object gives null.
        validThru = json.optJSONObject("validThru")?.run {
            buildString {
                // "MM/YY"; month and year may each be missing
                opt("month")?.let {
                    repeat(2 - it.toString().length) {
                        append(0)
                    }
                    append(it)
                }
                opt("year")?.let {
                    append('/')
                    append(it.toString().takeLast(2))
                }
            }
        }
        // Joins the first and last name with a space that is added only when the first part is
        // non-empty, so {"firstNameEn":"X","lastNameEn":"Y"} gives "X Y". With no person object
        // the result is null.
        holderName = json.optJSONObject("person")?.run {
            StringBuilder().apply {
                optString("firstNameEn")?.let { append(it) }
                if (isNotEmpty()) append(' ')
                optString("lastNameEn")?.let { append(it) }
            }.toString()
        }
        // optString returns "" for a missing key rather than null, so the !! does not throw on a
        // card with no number, and detect receives "" in that case.
        paymentSystem = PaymentSystem.detect(number!!)
        // With no currencies array the list stays empty. Otherwise each entry is read as a string
        // in array order.
        currencies = mutableListOf<String>().apply {
            json.optJSONArray("currencies")?.let { curs ->
                if (curs.length() > 0) {
                    for (i in 0 until curs.length()) {
                        add(curs.getString(i))
                    }
                }
            }
        }
    }

    val title: String?
        get() = name

    /**
     * The brand of the card's bank (the offers, widget and search read it under this name).
     */
    val defaultBrand: BrandWithDesignHash?
        get() = bankBrand

    /**
     * A paper that has never been used has no key here, so the count is 0.
     */
    override val useCount: Int
        get() = optional.optInt("useCount", 0)

    /**
     * Null entries are dropped. The number contributes only its last four characters, which are
     * digits once buildPaper has stripped the spaces.
     */
    fun getSearchTokens(): List<String> {
        return listOfNotNull(name, number?.takeLast(4), holderName,
                bankBrand?.getBankName(), bankBrand?.getName())
    }

    val pin: String?
        get() = optional.optString("pin")

    val cvc: String?
        get() = optional.optString("cvc")

    /**
     * This is false only when the number, holder name, brand name, bank name and card name are all
     * null or empty. A missing brand makes both brand checks count as empty.
     */
    fun hasData(): Boolean {
        return !((number.isNullOrEmpty() && holderName.isNullOrEmpty()) &&
                (bankBrand?.getName().isNullOrEmpty() && bankBrand?.getBankName().isNullOrEmpty() && name.isNullOrEmpty()))
    }

    /**
     * A blank card name falls back to the brand's display name, and then to the generic editor
     * title.
     */
    override fun getCardName(resourceManager: ResourceManager) =
            if (name.isNullOrBlank()) getDefaultBrandName(resourceManager) else name

    override fun getDefaultBrandName(resourceManager: ResourceManager) =
            if (!bankBrand?.getDisplayName().isNullOrBlank())
                bankBrand!!.getDisplayName()!!
            else
                resourceManager.getString(R.string.card_editor_title)

    /**
     * One currency gives its code, several give the card_mv string, and none gives "".
     */
    fun getCurrencyLabel(resourceManager: ResourceManager): String {
        return when {
            currencies.size == 1 -> currencies[0]
            currencies.size > 1 -> resourceManager.getString(R.string.card_mv)
            else -> ""
        }
    }

    /**
     * Uses the same order as getCardName (card name, then brand display name), but the last
     * fallback comes from the caller instead of a resource.
     */
    override fun findBrandNameByUid(fallback: String) =
            if (name.isNullOrBlank())
                if (bankBrand?.getDisplayName().isNullOrBlank())
                    fallback
                else
                    bankBrand!!.getDisplayName()!!
            else
                name

    companion object FACTORY : PaperView.Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCard> = BankCardCreator()

        /**
         * Drops every Unicode space separator, not only the ASCII space, and passes null through.
         */
        fun removeSpaces(number: String?) = number?.filterNot { Character.isSpaceChar(it) }

        /**
         * Keeps only the digits and takes the first six. For example "4276 1234 5678 9012" gives
         * "427612", and fewer than six digits give null.
         */
        override fun getBin(paper: Paper): String? {
            return paper.run {
                JSONObject(json)
                        .optString("number")
                        .filter { it.isDigit() }
                        .run {
                            if (length >= 6) {
                                substring(0, 6)
                            } else {
                                null
                            }
                        }
            }
        }

        fun getDigits(paper: Paper): String {
            return paper.run {
                JSONObject(json).optString("number")
                        .filter { it.isDigit() }
            }
        }

        /**
         * Builds a card from a new Paper with no name, number, expiry, person, secrets or
         * currencies and no brand.
         */
        fun createEmpty(colorScheme: ColorScheme) = BankCard(
                paper = buildPaper(UidGenerator.IdGenerator.generate(), null, null, null, null, null,
                        null, null, listOf(), false),
                colorScheme = colorScheme,
                bankBrand = null
        )

        /**
         * Starts from the existing paper's JSON, so keys it does not touch survive. It overwrites
         * name, validThru, person, currencies, labels (always empty) and number, and sets kind
         * only when it is blank. The uid argument is used only when paper is null, because a copy
         * keeps the old paper's uid.
         */
        fun buildPaper(uid: String, paper: Paper?, name: String?, number: String?,
                       cvc: String?, pin: String?, expire: String?, person: String?,
                       currencies: List<String>, withSecrets: Boolean): Paper {
            val json = paper?.run { JSONObject(json) } ?: JSONObject()
            json.put("name", name)
            // Splits at the first "/" and treats the year as two digits after 2000, so "03/27"
            // stores month 3 and year 2027. A non-numeric part gives a null from toIntOrNull,
            // which org.json's put treats as removing the key. A null or empty expire leaves this
            // object empty, and the init block then reads it back as "".
            val validThru = JSONObject().apply {
                if (!expire.isNullOrEmpty()) {
                    val split = expire.split("/".toRegex(), 2)
                    split.getOrNull(0)?.let {
                        put("month", it.toIntOrNull())
                    }
                    split.getOrNull(1)?.takeUnless { it.isBlank() }?.let {
                        put("year", ("20" + it).toIntOrNull())
                    }
                    if (!isEmpty()) {
                        put("version", "5.0.0")
                    }
                }
            }
            json.put("validThru", validThru)
            // Splits at the first space, so "A B C" stores "A" as the first name and "B C" as the
            // last name, while a single word leaves the last name null.
            val person = JSONObject().apply {
                if (!person.isNullOrEmpty()) {
                    val split = person.split(" ".toRegex(), 2)
                    putStringOrNull("firstNameEn", split.getOrNull(0))
                    putStringOrNull("lastNameEn", split.getOrNull(1))
                }
            }
            json.put("person", person)
            // Removes the array first and then always puts a fresh one, so the list passed in
            // fully replaces the old currencies.
            json.remove("currencies")
            val currenciesJson = JSONArray()
            currencies.forEach {
                currenciesJson.put(it)
            }
            json.put("currencies", currenciesJson)
            if (json.optString("kind").isBlank()) {
                json.putStringOrNull("kind", "BankCard")
            }
            json.put("labels", JSONArray())
            json.putStringOrNull("number", removeSpaces(number))

            // optionalJson is rebuilt from the cvc and pin arguments. Only the use count is carried
            // over from the old optionalJson.
            val optional = JSONObject().apply {
                putStringOrNull("cvc", cvc)
                putStringOrNull("pin", pin)
                paper?.run { JSONObject(optionalJson).opt("useCount") }?.let { put("useCount", it) }
            }
            // The optional JSON always carries the cvc and pin. withSecrets only decides whether
            // they are also copied into the main JSON or removed from it.
            if (withSecrets) {
                json.putStringOrNull("pin", pin)
                json.putStringOrNull("cvc", cvc)
            } else {
                json.remove("pin")
                json.remove("cvc")
            }
            // An existing paper is copied with the new JSON strings. A new paper gets the fixed
            // kindId "BankCard" and the tab "finance".
            return paper?.copy(json = json.toString(), optionalJson = optional.toString()) ?:
                    Paper(uid = uid, json = json.toString(), kindId = "BankCard", tab = "finance",
                            optionalJson = optional.toString())
        }

        /**
         * Shows only the last four digits, after removing plain spaces. A null or empty number gives "".
         */
        fun formatNumber(number: String?, resourceManager: ResourceManager): String {
            // Removes ASCII spaces only, then shows the last four characters, so "4276 1234 5678
            // 9012" passes "9012" to the card_number format.
            if (number.isNullOrEmpty()) return ""
            val clearedNumber = number.replace(" ", "")
            return resourceManager.getFormattedString(R.string.card_number, clearedNumber.takeLast(4))
        }

        fun createShareInfo(paper: Paper,
                            resourceManager: ResourceManager): PaperShareData {
            // The short text shows only the masked number, or a no-number message when the number
            // is empty, while intentText carries the number exactly as stored.
            val card = JSONObject(paper.json)
            val number = card.optString("number")
            val formattedNumber = formatNumber(number, resourceManager)
            val text = if (formattedNumber.isBlank())
                resourceManager.getString(R.string.share_card_no_number)
            else
                resourceManager.getFormattedString(R.string.share_card_number, formattedNumber)
            val intentText = resourceManager.getFormattedString(R.string.share_card_number_body, number ?: "")
            return PaperShareData(paper, intentText, text)
        }
    }

    /**
     * The write order must match the Parcel constructor's read order. Changing one without the
     * other shifts every field that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeParcelable(paper, flags)
        dest.writeParcelable(colorScheme, flags)
        dest.writeParcelable(bankBrand, flags)
        dest.writeLong(formWeight)
    }

    override fun getTypeName() = "BankCard"

    /**
     * Compares all ten constructor properties. The parsed fields come from paper, so they agree
     * whenever the papers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BankCard) {
            return false
        }
        return uid == other.uid &&
                paper == other.paper &&
                colorScheme == other.colorScheme &&
                bankBrand == other.bankBrand &&
                isOldDataAvailable == other.isOldDataAvailable &&
                formWeight == other.formWeight &&
                isSelected == other.isSelected &&
                isExpired == other.isExpired &&
                loyaltyProgramBackgroundUrl == other.loyaltyProgramBackgroundUrl &&
                loyaltyProgramName == other.loyaltyProgramName
    }

    /**
     * Mixes the same ten fields that equals compares, with a 31 multiplier, so equal cards always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + paper.hashCode()
        result = 31 * result + colorScheme.hashCode()
        result = 31 * result + (bankBrand?.hashCode() ?: 0)
        result = 31 * result + (if (isOldDataAvailable) 1 else 0)
        result = 31 * result + formWeight.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isExpired) 1 else 0)
        result = 31 * result + (loyaltyProgramBackgroundUrl?.hashCode() ?: 0)
        result = 31 * result + (loyaltyProgramName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BankCard(uid=$uid, paper=$paper, colorScheme=$colorScheme, bankBrand=$bankBrand, " +
                "isOldDataAvailable=$isOldDataAvailable, formWeight=$formWeight, isSelected=$isSelected, " +
                "isExpired=$isExpired, loyaltyProgramBackgroundUrl=$loyaltyProgramBackgroundUrl, " +
                "loyaltyProgramName=$loyaltyProgramName)"
    }
}
