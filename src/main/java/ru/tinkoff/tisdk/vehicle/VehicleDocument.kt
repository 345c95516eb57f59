package ru.tinkoff.tisdk.vehicle

import ru.tinkoff.tisdk.utils.DateUtils
import ru.tinkoff.tisdk.utils.isEmpty
import java.io.Serializable
import java.util.Date
import java.util.regex.Pattern

/**
 * Контейнер для данных о документе на ТС.
 *
 * @property licensePlate [String] Государственный регистрационный номер ТС
 * @property vin [String] Идентификационный номер ТС.
 * @property typeDocument [TypeDocument] Тип документа ТС.
 * @property seriesNumber [String] Серия и номер документа.
 *
 * Пример: `"78ВХ580773"` (серия - `"78ВХ"` номер - `"580773"`)
 *
 * @property issueDate [Date] Дата выдачи документа на ТС (`"дд.мм.гггг"`).
 */
data class VehicleDocument(
    val licensePlate: String? = null,
    val vin: String? = null,
    val typeDocument: TypeDocument? = null,
    val seriesNumber: String? = null,
    val issueDate: Date? = null
) : Serializable {

    /**
     * Номер документа, вычленяется из входящего параметра [seriesNumber].
     *
     * Пример: `580773` ("78ВХ580773").
     */
    val number: String?
        get() = seriesNumber?.let {
            // Takes the last NUMBER_LEN characters: for "78ВХ580773" the start index is 10 - 6 =
            // 4. A value shorter than 6 characters throws.
            it.substring((it.length - NUMBER_LEN))
        }

    /**
     * Серия документа.
     *
     * Пример: `78ВХ` ("78ВХ580773").
     */
    val series: String?
        get() {
            // Requires at least SERIES_LEN characters; on a valid 10-character value, series and
            // number split it exactly.
            return seriesNumber?.substring(0, SERIES_LEN)
        }

    /**
     * Метод валидирует текущий объект.
     *
     * @return [Boolean] true - если все входные параметры валидны.
     */
    fun isValid(): Boolean =
        validateVin(vin)
            && validateLicensePlate(licensePlate, typeDocument)
            && validateSeriesNumber(seriesNumber)
            && validateIssue(issueDate, 0)

    /**
     * Тип документа ("Паспоорт Транспортного средства" или "Свидетельство о регистрации ТС")
     */
    enum class TypeDocument {

        /**
         * СТС
         */
        STS,

        /**
         * ПТС
         */
        PTS;

        /**
         * Метод строковоего представления типа документа.
         *
         * @return [String] "30" - для [PTS]; "31" - для [STS].
         */
        override fun toString(): String = when (this) {
            // String templates and concatenation yield these codes, not the constant names.
            PTS -> TYPE_PTS
            STS -> TYPE_STS
        }
    }

    internal companion object {

        private const val NUMBER_LEN = 6
        private const val SERIES_LEN = 4
        private const val TYPE_STS = "31"
        private const val TYPE_PTS = "30"

        /**
         * Exactly 17 uppercase characters; I, O and Q are excluded.
         */
        private const val REG_EXP_VIN =
            "^[0123456789ABCDEFGHJKLMNPRSTUVWXYZ]{17}\$"
        /**
         * Ten characters: two digits, two Cyrillic capitals or digits, six digits, matching
         * SERIES_LEN + NUMBER_LEN.
         */
        private const val REG_EXP_SERIES_AND_NUMBER =
            "^\\d{2}[А-Я0-9]{2}\\d{6}$"
        /**
         * Only the listed Cyrillic letters, with a 2- or 3-digit region, e.g. "А123ВС77".
         */
        private const val REG_EXP_LICENSE_PLATE =
            "^[АВЕКМНОРСТУХ]\\d{3}[АВЕКМНОРСТУХ]{2}\\d{2,3}\$"

        /**
         * The emptiness check comes first because Pattern.matcher throws on null.
         */
        fun validateVin(vin: String?): Boolean =
            !isEmpty(vin) && Pattern.compile(REG_EXP_VIN).matcher(vin).matches()

        fun validateTypeDocument(typeDocument: TypeDocument?): Boolean =
            typeDocument != null

        fun validateSeriesNumber(seriesNumber: String?): Boolean =
            !isEmpty(seriesNumber) && Pattern.compile(REG_EXP_SERIES_AND_NUMBER).matcher(seriesNumber).matches()

        fun validateLicensePlate(licensePlate: String?, type: TypeDocument?): Boolean =
            if (type == TypeDocument.PTS && isEmpty(licensePlate)) {
                true
            } else if (isEmpty(licensePlate)) {
                false
            } else {
                Pattern.compile(REG_EXP_LICENSE_PLATE).matcher(licensePlate!!).matches()
            }

        fun validateIssue(issue: Date?, minYear: Int): Boolean {
            // Dates after the current moment fail.
            return issue != null && issue <= Date() && (DateUtils.getYear(issue) >= minYear)
        }
    }
}
