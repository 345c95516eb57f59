package ru.tinkoff.tisdk.subject

import java.io.Serializable
import java.util.regex.Pattern

/**
 * Телефон страхователя.
 * @param value телефон
 */
data class Phone(
    val value: String?
) : Serializable {

    /** тип телефона, пока только значение "Мобильный основной" */
    val type: String = "Мобильный основной"

    companion object {
        const val COUNTRY_CODE_RUS_INTERNATIONAL = "7"
        const val COUNTRY_CODE_RUS_INTERNAL = "8"

        /**
         * Eleven digits with a leading 7 and no plus sign, and a second digit of 3, 4, 5, 6, 8 or
         * 9, e.g. 79161234567. An 8-prefixed number does not match.
         */
        private const val PHONE_NUMBER_REGEX = "^7[345689]\\d{9}\$"
        private val PHONE_NUMBER_PATTERN = Pattern.compile(PHONE_NUMBER_REGEX)

        fun validatePhone(s: String?): Boolean {
            return s != null && PHONE_NUMBER_PATTERN.matcher(s).matches()
        }
    }

    /** Проверяет атрибуты телефона (кроме type) на корректность */
    fun isValid() = validatePhone(value)
}
