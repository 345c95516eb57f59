/*
 * Models the insurer as a contact with the fixed id 1 plus a phone. On top of the contact rules,
 * validity requires an age above 18 and a non-null email that matches the contact pattern, since
 * validateEmail rejects null. isValid also requires a present, valid phone, while
 * isValidExceptPhone leaves the phone out.
 */
package ru.tinkoff.tisdk.subject

import java.util.Calendar
import java.util.Date

import ru.tinkoff.tisdk.address.Address

/**
 * Insurer model
 */

class Insurer(
    var phone: Phone? = null,
    name: String? = null,
    birthDate: Date? = null,
    gender: Subject.Gender? = null,
    passport: Passport? = null,
    registeredAddress: Address? = null,
    homeAddress: Address? = null
) : Contact(1,
    name, birthDate, gender, passport, registeredAddress, homeAddress
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Insurer

        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    /**
     * Is insurer data valid
     */
    override fun isValid() = isValidExceptPhone() && phone?.isValid() == true

    /**
     * Is insurer data valid except phone
     */
    fun isValidExceptPhone() = (super.isValid()
            && validateAgeMoreThenEighteen(birthDate) && Contact.validateEmail(email))


    companion object {
        private const val EIGHTEEN = 18

        // A missing birth date passes. Otherwise the date must be strictly earlier than the same
        // instant 18 years before now.
        fun validateAgeMoreThenEighteen(date: Date?): Boolean {
            if (date == null)
                return true
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -EIGHTEEN)
            return date < calendar.time
        }
    }
}
