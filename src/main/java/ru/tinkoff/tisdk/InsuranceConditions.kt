/*
 * Holds a policy's start and end dates, contact email and optional diagnostic card details, and
 * checks them together through isValid, which calls the companion validators. The card number and
 * card expiry must either both be absent or both pass validation.
 */
package ru.tinkoff.tisdk

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import ru.tinkoff.tisdk.subject.Contact
import ru.tinkoff.tisdk.utils.isEmpty

data class InsuranceConditions @JvmOverloads constructor(
        val effectiveDate: Date? = null,
        val expirationDate: Date? = null,
        val email: String? = null,
        val numberDC: String? = null,
        val expirationDC: Date? = null
): Serializable {

    /**
     * The expiration date only has to be non-null. A card number without a card expiry fails. So
     * does a card expiry without a card number, because validateDC rejects an empty number.
     */
    val isValid: Boolean
        get() = validateEffectiveDate(effectiveDate)
                && expirationDate != null
                && Contact.validateEmail(email)
                && ((numberDC == null && expirationDC == null)
                || (validateDC(numberDC)
                && validateExpirationDC(expirationDC, effectiveDate)))

    companion object {
        // Matches exactly 15 or exactly 21 digits, with no separators.
        private val REGEXP_DC = "^([0-9]{15}|[0-9]{21})\$"
        private val EFFECTIVE_DATE_DAY_LIMITER = 60
        private val EXPIRATION_DC_DATE_YEAR_LIMITER = 3
        private val ONE_DAY = 1

        const val INSURANCE_DURATION_DAYS = 365

        fun validateDC(dc: String?): Boolean = if (isEmpty(dc)) false else dc!!.matches(REGEXP_DC.toRegex())

        // Accepts only dates strictly after the current moment and no more than 60 days past it.
        // The limit is counted from Date(), so a date 61 days ahead fails and one 59 days ahead
        // passes. Null fails.
        fun validateEffectiveDate(date: Date?): Boolean {
            if (date == null) return false
            val today = Calendar.getInstance()
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            when {
                date > Date() -> {
                    today.time = Date()
                    today.add(Calendar.DATE, EFFECTIVE_DATE_DAY_LIMITER)
                    return date <= today.time
                }
                else -> return false
            }
        }

        // A null card expiry fails. Otherwise the expiry must fall more than one day after the
        // effective date and no later than three years from now. When effectiveDate is null,
        // neither range check runs and any non-null expiry passes.
        fun validateExpirationDC(expirationDC: Date?, effectiveDate: Date?): Boolean {
            if (expirationDC == null) return false
            if (effectiveDate != null) {
                val limiter = Calendar.getInstance()
                limiter.time = effectiveDate!!
                limiter.add(Calendar.DATE, ONE_DAY)
                if (expirationDC <= limiter.time) return false
                limiter.time = Date()
                limiter.add(Calendar.YEAR, EXPIRATION_DC_DATE_YEAR_LIMITER)
                if (expirationDC > limiter.time) return false
            }
            return true
        }
    }
}
