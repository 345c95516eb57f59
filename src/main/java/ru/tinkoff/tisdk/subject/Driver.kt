/*
 * Models a driver whose full license is always created from the constructor's series, issue date
 * and first-year date, even when these are null. isValid runs the parent check, then the license's
 * own check, then the companion's two date checks against the birth date, and stops at the first
 * failure.
 */
package ru.tinkoff.tisdk.subject

import java.util.Calendar
import java.util.Date

import ru.tinkoff.tisdk.utils.DateUtils

/**
 * Driver model
 */
class Driver(
    id: Int,
    name: String? = null,
    birthDate: Date? = null,
    gender: Subject.Gender? = null,
    series: String? = null,
    dateLicense: Date? = null,
    firstYear: Date? = null
) : Subject<FullDriverLicense, Driver>(id, name, birthDate, gender) {

    init {
        this.driverLicense = FullDriverLicense(series, dateLicense, firstYear)
    }

    override fun isValid(): Boolean {
        if (!super.isValid())
            return false

        val license = driverLicense
        if (license?.isValid() != true)
            return false

        if (!Driver.validateDateIssueLicense(license.issueDate, this.birthDate))
            return false

        return Driver.validateFirstYearIssueLicense(license.firstYearIssueDate, license.issueDate, this.birthDate)
    }

    companion object {
        private const val CORRECT_DRIVER_AGE = 18
        private const val DRIVER_LICENSE_VALID_YEARS = 10

        /**
         * True only if the issue date exists, falls on or after the 18th birthday when the birth
         * date is known, is not in the future, and is less than 10 years old. Example: a license
         * issued exactly 10 years ago gets an expiry no later than now, so it fails.
         */
        fun validateDateIssueLicense(dateIssue: Date?, birth: Date?): Boolean {
            if (dateIssue == null) {
                return false
            }
            var actual = true
            if (birth != null) {
                val adultCalendar = Calendar.getInstance()
                adultCalendar.time = birth
                adultCalendar.add(Calendar.YEAR, CORRECT_DRIVER_AGE)
                actual = dateIssue >= adultCalendar.time
            }
            val expiryCalendar = Calendar.getInstance()
            expiryCalendar.time = dateIssue
            expiryCalendar.add(Calendar.YEAR, DRIVER_LICENSE_VALID_YEARS)
            val expiredDate = expiryCalendar.time
            val today = Date()
            val result = dateIssue <= today && expiredDate > today
            return actual && result
        }

        /**
         * Compares whole calendar years. The first-year date must exist, its year must not exceed
         * the issue year or fall before birth year plus 18, and the date itself must not be in the
         * future. For birth year Y, a first year of Y+17 fails.
         */
        fun validateFirstYearIssueLicense(firstYear: Date?, dateIssue: Date?, birth: Date?): Boolean {
            if (firstYear == null) {
                return false
            }
            val yearFirst = DateUtils.getYear(firstYear)
            if (dateIssue != null && yearFirst > DateUtils.getYear(dateIssue)) {
                return false
            }
            if (birth != null && yearFirst < DateUtils.getYear(birth) + CORRECT_DRIVER_AGE) {
                return false
            }
            val today = Date()
            return firstYear <= today
        }
    }
}
