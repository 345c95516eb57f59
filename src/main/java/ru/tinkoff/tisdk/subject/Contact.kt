/*
 * Models a person with a passport, registered and home addresses and an optional email, built on
 * Subject with a partial driver license. The constructor rejects an address whose type does not
 * match its slot, and the email setter rejects malformed values; both throw
 * IllegalArgumentException instead of storing bad data. isValid combines the parent check, the
 * validity of all three nested objects and two passport-age checks from the companion, which can
 * also be called on their own.
 */
package ru.tinkoff.tisdk.subject

import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.utils.isEmpty

/**
 * Contact model
 */
open class Contact(
    id: Int,
    name: String? = null,
    birthDate: Date? = null,
    gender: Subject.Gender? = null,
    val passport: Passport? = null,
    val registeredAddress: Address? = null,
    val homeAddress: Address? = null
) : Subject<PartialDriverLicense, Contact>(id, name, birthDate, gender) {

    /**
     * Null clears the email; any non-null value must match EMAIL_REGEXP, or require throws
     * IllegalArgumentException and the old value stays.
     */
    var email: String? = null
        set(value) {
            require(value == null || validateEmail(value))
            field = value
        }

    init {
        require(registeredAddress == null || registeredAddress.type == Address.Type.REGISTER)
        require(homeAddress == null || homeAddress.type == Address.Type.HOME)
    }

    /**
     * Email is neither compared here nor hashed below, so two contacts that differ only by email
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Contact

        if (passport != other.passport) return false
        if (registeredAddress != other.registeredAddress) return false
        if (homeAddress != other.homeAddress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (passport?.hashCode() ?: 0)
        result = 31 * result + (registeredAddress?.hashCode() ?: 0)
        result = 31 * result + (homeAddress?.hashCode() ?: 0)
        return result
    }

    /**
     * A missing passport or a missing address makes this false; once the passport check has
     * passed, passport is smart-cast to non-null for the dateIssue reads.
     */
    override fun isValid(): Boolean {
        return super.isValid()
                && passport?.isValid() == true
                && registeredAddress?.isValid() == true
                && homeAddress?.isValid() == true
                && (validateTwentyAge(this.birthDate, this.passport.dateIssue))
                && (validateFortyFiveAge(this.birthDate, this.passport.dateIssue))
    }

    /**
     * Ids are copied only onto nested objects this contact already has; the driver license is
     * replaced only when the source has one, otherwise the current one is kept.
     */
    override fun copyIds(subject: Contact) {
        super.copyIds(subject)
        this.homeAddress?.id = subject.homeAddress?.id
        this.registeredAddress?.id = subject.registeredAddress?.id
        this.passport?.id = subject.passport?.id
        if (subject.driverLicense != null)
            this.driverLicense = subject.driverLicense
    }

    companion object {
        private const val FOURTEEN_AGE = 14
        private const val TWENTY_AGE = 20
        private const val FORTY_FIVE_AGE = 45
        private const val EMAIL_REGEXP = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$"

        fun validateEmail(value: String?): Boolean {
            if (isEmpty(value))
                return false
            val pattern = Pattern.compile(EMAIL_REGEXP)
            return pattern.matcher(value!!).matches()
        }

        /**
         * Fails only when the person is already past the given age today and the passport was
         * issued before they reached it; a missing date passes. Example with age 20: someone born
         * 25 years ago with a passport issued at 19 has olderThanAge and issuedBeforeAge both
         * true, so the result is false.
         */
        private fun checkAgePassport(age: Int, birthDate: Date?, passportDate: Date?): Boolean {
            if (birthDate == null || passportDate == null) {
                return true
            }
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -age)
            val olderThanAge = birthDate < calendar.time
            calendar.time = birthDate
            calendar.add(Calendar.YEAR, age)
            val issuedBeforeAge = passportDate < calendar.time

            return !(olderThanAge && issuedBeforeAge)
        }

        fun validateTwentyAge(birthDate: Date?, passportDate: Date?): Boolean {
            return checkAgePassport(TWENTY_AGE, birthDate, passportDate)
        }

        fun validateFortyFiveAge(birthDate: Date?, passportDate: Date?): Boolean {
            return checkAgePassport(FORTY_FIVE_AGE, birthDate, passportDate)
        }

        fun validateFourteenAge(birthDate: Date?, passportDate: Date?): Boolean {
            return checkAgePassport(FOURTEEN_AGE, birthDate, passportDate)
        }

    }
}
