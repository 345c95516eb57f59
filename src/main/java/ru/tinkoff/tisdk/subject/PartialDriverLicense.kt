/*
 * Holds a driver license as one combined series-and-number string plus an issue date, and splits
 * that string into a 4-character series and the remaining number on request. Validity needs a
 * string matching LICENSE_REGEXP and a non-null issue date.
 */
package ru.tinkoff.tisdk.subject

import java.io.Serializable
import java.util.Date
import java.util.regex.Pattern

import ru.tinkoff.tisdk.utils.isEmpty

/**
 * Partial driver license model
 */
open class PartialDriverLicense(
    val seriesNumber: String?,
    val issueDate: Date?
) : Serializable {

    /**
     * Not part of equals or hashCode.
     */
    var id: String? = null

    open fun isValid(): Boolean {
        return validateSeriesNumber(seriesNumber) && issueDate != null
    }

    /**
     * Concatenates the parts, treating a null part as empty, so the series must be exactly 4
     * characters for getSeries and getNumber to split the value back correctly.
     */
    constructor(series: String?, number: String?, issueDate: Date?) : this((series ?: "") + (number ?: ""), issueDate)

    /**
     * For a value shorter than 4 characters, substring throws StringIndexOutOfBoundsException; a
     * valid 10-character value gives 4 characters here and 6 from getNumber.
     */
    fun getSeries(): String? {
        return seriesNumber?.substring(0, SERIES_LENGTH)
    }

    fun getNumber(): String? {
        return seriesNumber?.substring(SERIES_LENGTH)
    }

    private fun checkSeriesNumber(seriesNumber: String?): String? {
        if (!validateSeriesNumber(seriesNumber))
            throw IllegalArgumentException()
        return seriesNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PartialDriverLicense

        if (seriesNumber != other.seriesNumber) return false
        if (issueDate != other.issueDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seriesNumber?.hashCode() ?: 0
        result = 31 * result + (issueDate?.hashCode() ?: 0)
        return result
    }

    companion object {
        private const val SERIES_LENGTH = 4
        /**
         * Two digits, then two characters that are digits or the listed Cyrillic capitals, then
         * six digits: 10 characters in all.
         */
        private const val LICENSE_REGEXP = "^\\d{2}[АВЕКМНОРСТУХ0-9]{2}\\d{6}$"

        fun validateSeriesNumber(value: String?): Boolean {
            if (isEmpty(value))
                return false
            val pattern = Pattern.compile(LICENSE_REGEXP)
            return pattern.matcher(value!!).matches()
        }
    }

}
