/*
 * Serializable postal address with a text form, separate parts and the Kladr code fields, an
 * optional REGISTER/HOME type, and validation. equals compares every constructor field, including
 * type, and hashCode mixes the same fields, so the two stay consistent. equalsIgnoreType lets
 * callers match the same place across types. isValid builds on isCityValid by adding the
 * street-level fields and a non-null type.
 */
package ru.tinkoff.tisdk.address

import java.io.Serializable

import ru.tinkoff.tisdk.utils.isEmpty

class Address(
    val type: Type? = null,
    val address: String? = null,
    val regionKladr: String? = null,
    val cityKladr: String? = null,
    val streetKladr: String? = null,
    val buildingKladr: String? = null,
    val city: String? = null,
    val postCode: String? = null,
    val street: String? = null,
    val building: String? = null,
    val flat: String? = null,
    val block: String? = null,
    val populatedCenter: String? = null,
    val populatedCenterKladr: String? = null
) : Serializable {

    /**
     * Declared outside the constructor, so equals and hashCode never consider it.
     */
    var id: String? = null

    /**
     * When block is non-null it is appended after a space, for example building "5" with block "2"
     * gives "5 2". Otherwise building is returned unchanged.
     */
    fun getFormattedBuilding(): String? {
        block?.let {
            return "$building $block"
        }
        return building
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checks the exact class, so subclass instances never compare equal. A null other yields
        // null here and also returns false.
        if (other?.javaClass != Address::class.java) return false
        other as Address
        return this.equalsIgnoreType(other) && this.type == other.type
    }

    fun equalsIgnoreType(other: Address): Boolean {
        return address == other.address &&
                regionKladr == other.regionKladr &&
                cityKladr == other.cityKladr &&
                streetKladr == other.streetKladr &&
                buildingKladr == other.buildingKladr &&
                city == other.city &&
                postCode == other.postCode &&
                street == other.street &&
                building == other.building &&
                flat == other.flat &&
                block == other.block &&
                populatedCenter == other.populatedCenter &&
                populatedCenterKladr == other.populatedCenterKladr
    }

    /**
     * Uses the same fields as equals, with each null field adding 0, so equal addresses always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (regionKladr?.hashCode() ?: 0)
        result = 31 * result + (cityKladr?.hashCode() ?: 0)
        result = 31 * result + (streetKladr?.hashCode() ?: 0)
        result = 31 * result + (buildingKladr?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (postCode?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (flat?.hashCode() ?: 0)
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (populatedCenter?.hashCode() ?: 0)
        result = 31 * result + (populatedCenterKladr?.hashCode() ?: 0)
        return result
    }

    /**
     * Needs an address and a region code, plus a city or populated-center name and a city or
     * populated-center code. The name and the code may come from different sources, so a city name
     * with only a populated-center code passes.
     */
    fun isCityValid(): Boolean {
        return validateAddress(address) && validateAddress(regionKladr) && (validateAddress(city) || validateAddress(populatedCenter))
                &&
                (validateAddress(cityKladr) || validateAddress(populatedCenterKladr))
    }

    fun isValid(): Boolean {
        // The type requirement is checked only here, so an address without a type can still pass
        // isCityValid.
        return isCityValid()
                && type != null
                && validateAddress(streetKladr)
                && validateAddress(postCode)
                && validateAddress(street)
                && validateAddress(building)
    }

    enum class Type {
        REGISTER,
        HOME
    }

    companion object {

        /**
         * Used for every field check in both validation methods, so a field counts as present
         * exactly when the utils isEmpty helper says it is not empty.
         */
        fun validateAddress(address: String?): Boolean {
            return !isEmpty(address)
        }
    }
}
