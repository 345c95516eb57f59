/*
 * Describes a person by full name, birth date, gender and an optional driver license. The surname,
 * first name and patronymic are parsed from the single fio string on every read: each getter runs
 * validateFio and then splitFio, and yields null when fio does not match. When no gender is
 * passed, it is inferred from the middle name. That initializer can read middleName because fio is
 * assigned before body initializers run. The self-referencing parameter N lets copyIds take the
 * caller's own subclass.
 */
package ru.tinkoff.tisdk.subject

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import ru.tinkoff.tisdk.utils.isEmpty

/**
 * Физическое лицо.
 * @param fio фио
 * @param birthDate дата рождения
 * @param gender пол
 * @param subjectNumber номер сущности
 */
open class Subject<DriverLicenseType: PartialDriverLicense, N : Subject<DriverLicenseType, N>>(
    /** номер сущности, если заполнен - больше нуля */
    var subjectNumber: Int,
    val fio: String? = null,
    val birthDate: Date? = null,
    gender: Gender? = null
) : Serializable {

    /** пол */
    val gender: Gender? = gender ?: middleName?.let { Gender.extractGender(it) }

    /**
     * Not part of equals or hashCode; copyIds fills it from another subject.
     */
    var id: String? = null

    open var driverLicense: DriverLicenseType? = null

    /** фамилия */
    val lastName: String?
        get() = if (validateFio(fio)) splitFio(fio!!)[0] else null

    /** имя */
    val firstName: String?
        get() = if (validateFio(fio)) splitFio(fio!!)[1] else null

    /** отчество */
    val middleName: String?
        get() = if (validateFio(fio)) splitFio(fio!!)[2] else null

    /**
     * Leaves subjectNumber at 0, the unfilled value, since filled numbers are above zero.
     */
    constructor(fio: String,
                birthDate: Date,
                gender: Gender?)
            : this(0, fio, birthDate, gender)

    /** 性別 */
    enum class Gender() {
        MALE, FEMALE;

        companion object {
            private const val MIDDLE_NAME_MALE_ENDING = "вич"
            private const val GENDER_MALE_EN = "Male"
            private const val GENDER_FEMALE_EN = "Female"
            private const val GENDER_MALE_RU = "Мужской"
            private const val GENDER_FEMALE_RU = "Женский"

            /**
             * Only the ending "вич" means male: "Иванович" gives MALE, while "Ивановна" or any
             * other ending gives FEMALE.
             */
            fun extractGender(middleName: String): Gender {
                return if (middleName.endsWith(MIDDLE_NAME_MALE_ENDING)) MALE else FEMALE
            }

            /**
             * Matches Russian or English labels ignoring case, so "male" and "МУЖСКОЙ" both give
             * MALE; any other text gives null.
             */
            fun fromValue(gender: String): Gender? {
                return when {
                    gender.equals(GENDER_MALE_RU, true) || gender.equals(
                        GENDER_MALE_EN,
                        true
                    ) -> MALE
                    gender.equals(GENDER_FEMALE_RU, true) || gender.equals(
                        GENDER_FEMALE_EN,
                        true
                    ) -> FEMALE
                    else -> null
                }
            }
        }

        // Returns the same Russian labels that fromValue accepts, so the two round-trip.
        override fun toString(): String {
            return when (this) {
                MALE -> "Мужской"
                FEMALE -> "Женский"
            }
        }
    }

    companion object {
        const val SUBJECT_NUMBER_INSURER = 1
        const val SUBJECT_NUMBER_OWNER = 2
        const val SUBJECT_NUMBER_DRIVER1 = 3
        const val SUBJECT_NUMBER_DRIVER2 = 4
        const val SUBJECT_NUMBER_DRIVER3 = 5
        const val SUBJECT_NUMBER_DRIVER4 = 6
        const val SUBJECT_NUMBER_DRIVER5 = 7

        private const val MIN_BIRTHDATE_YEAR = 1920
        /**
         * Month 0 is January, so the earliest allowed birth date is January 1, 1920 at midnight.
         */
        private const val MIN_BIRTHDATE_MONTH = 0
        private const val MIN_BIRTHDATE_DAY = 1

        private const val LAST_NAME_SEPARATOR = "-"
        private const val FIO_REGEXP =
            "^([А-ЯЁ][а-яё]+(?:" + LAST_NAME_SEPARATOR + "[А-ЯЁ][а-яё]+)?) ([А-ЯЁ][а-яё]+) ([А-ЯЁ][а-яё]+)$"
        private const val EIGHTEEN_YEARS = 18

        private fun capitalizeName(s: String?): String? {
            return if (isEmpty(s)) s else Character.toTitleCase(s!![0]).toString() + s.substring(1)
                .lowercase(Locale.getDefault())
        }

        fun validateBirthDate(value: Date?): Boolean {
            if (value == null) return false

            // The latest allowed birth date is now minus 18 years, so someone who turns 18 at this
            // moment still passes.
            val currentDate: Date = Calendar.getInstance().run {
                add(Calendar.YEAR, -EIGHTEEN_YEARS)
                time
            }

            val minBirthDate: Date = Calendar.getInstance().run {
                set(
                    MIN_BIRTHDATE_YEAR,
                    MIN_BIRTHDATE_MONTH,
                    MIN_BIRTHDATE_DAY,
                    0,
                    0,
                    0
                )
                set(Calendar.MILLISECOND, 0)
                time
            }

            // Both bounds are inclusive.
            return !(value > currentDate) && !(value < minBirthDate)
        }

        fun splitFio(fio: String): Array<String?> {
            // Requires a string that validateFio accepts, as the getters check first. The result
            // of matches() is not read; the call is needed because group() only works after a
            // successful match.
            val matcher = Pattern.compile(FIO_REGEXP).matcher(fio)
            matcher.matches()

            // A double-barrelled surname is split at the hyphen, and both halves are capitalized
            // and rejoined, e.g. "Петров-Водкин".
            val lastName = matcher.group(1).let {
                if (it.contains(LAST_NAME_SEPARATOR))
                    it.split(LAST_NAME_SEPARATOR.toRegex()).dropLastWhile(String::isEmpty).run {
                        "${capitalizeName(get(0))}-${capitalizeName(get(1))}"
                    } else it
            }

            // The order is surname, first name, patronymic, which the getters read by index 0, 1
            // and 2.
            return arrayOf(
                lastName,
                capitalizeName(matcher.group(2)),
                capitalizeName(matcher.group(3))
            )
        }

        fun validateFio(value: String?): Boolean {
            // Needs exactly three space-separated Cyrillic words, each a capital followed by
            // lowercase letters, with one optional hyphen in the surname only. "Иванов Иван
            // Иванович" passes; "Иван Иванов" fails.
            return if (isEmpty(value)) false else value!!.matches(FIO_REGEXP.toRegex())
        }
    }

    /** Показывает, это ли лицо или нет */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // Subject.
        if (javaClass != other?.javaClass) return false

        other as Subject<*, *>

        // Compares the parsed name parts, not fio, and leaves out subjectNumber and id. Two
        // records for the same person in different roles are therefore equal.
        if (lastName != other.lastName) return false
        if (firstName != other.firstName) return false
        if (middleName != other.middleName) return false
        if (birthDate != other.birthDate) return false
        if (gender != other.gender) return false
        if (driverLicense != other.driverLicense) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same six fields as equals, with 0 for nulls, so equal subjects hash alike.
        var result = lastName?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (driverLicense?.hashCode() ?: 0)
        return result
    }

    /**
     * Copies the person id always, but copies the license id only when both subjects hold a
     * license.
     */
    open fun copyIds(subject: N) {
        id = subject.id
        driverLicense?.let { l -> subject.driverLicense?.let { nL -> l.id = nL.id } }
    }

    /** Проверяет атрибуты физ.лица (кроме subjectNumber) на корректность */
    open fun isValid(): Boolean = validateFio(fio) && validateBirthDate(birthDate)
}
