/*
 * Builds a mutable policy whose setters refuse malformed non-null values by throwing
 * IllegalArgumentException through require. Null is always accepted, so a policy can be filled in
 * step by step, and isValid reports whether every field has been set. equals, hashCode and
 * toString cover all eleven fields.
 */
package ru.tinkoff.tisdk

import java.io.Serializable
import java.math.BigDecimal

import ru.tinkoff.tisdk.subject.Contact
import ru.tinkoff.tisdk.subject.Drivers
import ru.tinkoff.tisdk.subject.Insurer
import ru.tinkoff.tisdk.vehicle.VehicleDocument

class InsurancePolicy : Serializable {

    /**
     * Must be exactly three uppercase Latin or Cyrillic letters.
     */
    var serial: String? = null
        set(value) {
            value?.let { require(it.matches(SERIAL_REGEX.toRegex())) }
            field = value
        }

    /**
     * Must be exactly ten digits.
     */
    var number: String? = null
        set(value) {
            value?.let { require(it.matches(NUMBER_REGEX.toRegex())) }
            field = value
        }

    var vehicle: Vehicle? = null
        set(value) {
            value?.let { require(it.isValid()) }
            field = value
        }

    var vehicleDocument: VehicleDocument? = null
        set(value) {
            value?.let { require(it.isValid()) }
            field = value
        }

    var company: InsuranceCompany? = null

    /**
     * Each date setter checks only against the other date if it is already set. The two can
     * therefore be assigned in either order, but equal start and end values are rejected. For
     * example, with endDate 100, setting startDate to 100 throws and 99 succeeds.
     */
    var startDate: Long? = null
        set(value) {
            value?.let { require(endDate?.let { it > value } ?: true) }
            field = value
        }

    var endDate: Long? = null
        set(value) {
            value?.let { require(startDate?.let { it < value } ?: true) }
            field = value
        }
    var insurer: Insurer? = null
        set(value) {
            value?.let { require(it.isValid()) }
            field = value
        }
    var owner: Contact? = null
        set(value) {
            value?.let { require(it.isValid()) }
            field = value
        }

    /**
     * Price is never checked here, so a zero or negative amount is accepted.
     */
    var price: BigDecimal? = null

    var drivers: Drivers? = null
        set(value) {
            value?.let { require(it.isValid) }
            field = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InsurancePolicy

        if (serial != other.serial) return false
        if (number != other.number) return false
        if (vehicle != other.vehicle) return false
        if (vehicleDocument != other.vehicleDocument) return false
        if (company != other.company) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (insurer != other.insurer) return false
        if (owner != other.owner) return false
        if (price != other.price) return false
        if (drivers != other.drivers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serial?.hashCode() ?: 0
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        result = 31 * result + (vehicleDocument?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (insurer?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (drivers?.hashCode() ?: 0)
        return result
    }

    /**
     * Checks presence only. Format and range rules are enforced earlier, by the setters.
     */
    val isValid: Boolean
        get() = serial != null && number != null && vehicle != null && vehicleDocument != null && company != null && startDate != null
                && endDate != null && insurer != null && owner != null && price != null && drivers != null



    override fun toString(): String {
        return "InsurancePolicy(serial=$serial, number=$number, vehicle=$vehicle, vehicleDocument=$vehicleDocument, company=$company, " +
                "startDate=$startDate, endDate=$endDate, insurer=$insurer, owner=$owner, price=$price, drivers=$drivers)"
    }

    companion object {
        private val SERIAL_REGEX = "^[A-ZА-Я]{3}$"
        private val NUMBER_REGEX = "^[0-9]{10}$"
        /**
         * Matches SERIAL_REGEX, so the setter accepts it.
         */
        private val SERIAL_E_OSAGO = "XXX"

        /**
         * Each read builds a new policy with only the serial set, so its isValid is false until
         * the other fields are filled.
         */
        val eOSAGO: InsurancePolicy
            get() {
                val policy = InsurancePolicy()
                policy.serial = SERIAL_E_OSAGO
                return policy
            }
    }
}
