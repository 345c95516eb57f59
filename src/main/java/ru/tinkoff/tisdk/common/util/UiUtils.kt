/*
 * Stateless helpers that turn vehicle properties and raw phone digits into display strings, and
 * pick an input type for text fields that should not offer suggestions.
 */
package ru.tinkoff.tisdk.common.util

import android.os.Build
import android.text.InputType

import ru.tinkoff.tisdk.carreference.model.VehicleProperties

object UiUtils {
    @Suppress("SpellCheckingInspection")
    private val PHONE_NUMBER_COUNTRY_CODE_INDEX = 0
    private var PHONE_NUMBER_CITY_CODE_INDEX = 1
    private var PHONE_NUMBER_PART_1_INDEX = 4
    private var PHONE_NUMBER_PART_2_INDEX = 7
    private var PHONE_NUMBER_PART_3_INDEX = 9

    /**
     * Joins six names with single spaces. A missing value becomes an empty string but its
     * separator stays, so gaps show as doubled spaces.
     */
    fun buildCarInfo(vehicle: VehicleProperties): String {
        return StringBuilder()
            .append(vehicle.maker?.name ?: "")
            .append(" ")
            .append(vehicle.model?.name ?: "")
            .append(" ")
            .append(vehicle.year?.name ?: "")
            .append(" ")
            .append(vehicle.autobox?.name ?: "")
            .append(" ")
            .append(vehicle.engine?.name ?: "")
            .append(" ")
            .append(vehicle.gearbox?.name ?: "")
            .toString()
    }

    /**
     * Puts maker and model on one line. Details go on a second line only when details is not null.
     */
    fun buildShortCarInfo(properties: VehicleProperties?, details: String?): String {
        return (properties?.maker?.name ?: "") + " " + (properties?.model?.name ?: "") +
                (if (details == null) "" else "\n$details")
    }

    /**
     * Strings longer than nine characters are split at the index constants. For example,
     * 79161234567 becomes +7 (916) 123 45 67. Shorter strings come back unchanged.
     */
    fun formatRawPhoneNumber(phoneNumber: String): String =
        if (phoneNumber.length > PHONE_NUMBER_PART_3_INDEX)
            String.format(
                "+%s (%s) %s %s %s",
                phoneNumber.substring(PHONE_NUMBER_COUNTRY_CODE_INDEX, PHONE_NUMBER_CITY_CODE_INDEX),
                phoneNumber.substring(PHONE_NUMBER_CITY_CODE_INDEX, PHONE_NUMBER_PART_1_INDEX),
                phoneNumber.substring(PHONE_NUMBER_PART_1_INDEX, PHONE_NUMBER_PART_2_INDEX),
                phoneNumber.substring(PHONE_NUMBER_PART_2_INDEX, PHONE_NUMBER_PART_3_INDEX),
                phoneNumber.substring(PHONE_NUMBER_PART_3_INDEX, phoneNumber.length)
            )
        else
            phoneNumber

    /**
     * HTC devices get only the no-suggestions flag; all others also get capital characters and the
     * visible-password variation.
     */
    fun getInputTypeForNoSuggestsInput(): Int {
        return if (Build.MANUFACTURER.equals("HTC", true))
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        else
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }
}
