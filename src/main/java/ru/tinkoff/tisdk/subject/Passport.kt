/*
 * Models a passport as an issue date plus one series-and-number string; the series (first four
 * characters) and the number (the rest) are cut from that string on each read. isValid passes only
 * when both companion checks pass: the issue date falls between the cutoff and now, and the string
 * is four digits followed by six.
 */
package ru.tinkoff.tisdk.subject

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import ru.tinkoff.tisdk.utils.isEmpty

/**
 * Паспорт страхователя.
 * @param dateIssue дата выдачи паспорта
 * @param seriesAndNumber серия и номер паспорта
 */
data class Passport(
    val dateIssue: Date?,
    val seriesAndNumber: String?
) : Serializable {

    /**
     * Declared in the body, so the data class equals, hashCode and copy leave it out.
     */
    var id: String? = null

    /** Номер паспорта */
    val number: String?
        get() = seriesAndNumber?.substring(4)

    /** Серия паспорта */
    val series: String?
        get() = seriesAndNumber?.substring(0, 4)

    /** Проверяет атрибуты паспорта на корректность */
    fun isValid() = validateDateIssue(dateIssue) && validateSeriesNumber(seriesAndNumber)

    companion object {
        private const val SERIES_NUMBER_PASSPORT_REGEX = "^(\\d{4})(\\d{6})$"
        private const val YEAR_CHANGE_PASSPORT = 1997
        private const val MONTH_CHANGE_PASSPORT = 9
        private const val DAY_CHANGE_PASSPORT = 1

        fun validateDateIssue(value: Date?): Boolean {
            if (value == null) return false

            val c = Calendar.getInstance()
            // Calendar months count from zero, so month 9 with day 1 is October 1 of 1997, at
            // midnight in the default time zone.
            c.set(
                YEAR_CHANGE_PASSPORT, MONTH_CHANGE_PASSPORT, DAY_CHANGE_PASSPORT,
                0, 0, 0
            )
            c[Calendar.MILLISECOND] = 0
            val minDate = c.time

            // Both ends are inclusive: an issue date exactly at the cutoff or exactly now passes.
            return !(value < minDate)
                    && value <= Date()
        }

        fun validateSeriesNumber(value: String?): Boolean {
            return if (isEmpty(value)) false else Pattern.compile(SERIES_NUMBER_PASSPORT_REGEX).matcher(value!!).matches()
        }
    }
}
