/*
 * Bundles the optional parts of a full quote into one serializable value and checks that every
 * part is present and valid.
 */
package ru.tinkoff.tisdk

import java.io.Serializable

import ru.tinkoff.tisdk.subject.Contact
import ru.tinkoff.tisdk.subject.Drivers
import ru.tinkoff.tisdk.subject.Insurer
import ru.tinkoff.tisdk.vehicle.VehicleDocument

data class FullQuoteData(
        val vehicleDocument: VehicleDocument? = null,
        val insurer: Insurer? = null,
        val owner: Contact? = null,
        val drivers: Drivers? = null,
        val conditions: InsuranceConditions? = null
) : Serializable {

    /**
     * Gives the series-number only when the vehicle document is an STS; for any other type, or
     * with no document, it is null.
     */
    val stsNumber
        get() = vehicleDocument?.takeIf { it.typeDocument === VehicleDocument.TypeDocument.STS }?.seriesNumber

    /**
     * A null part makes this false, since each check compares with true; isValidExceptPhone
     * differs only in its insurer check.
     */
    val isValid: Boolean
        get() = (vehicleDocument?.isValid() == true
                && insurer?.isValid() == true
                && owner?.isValid() == true
                && drivers?.isValid == true
                && conditions?.isValid == true)

    fun isValidExceptPhone(): Boolean =
            vehicleDocument?.isValid() == true &&
                    insurer?.isValidExceptPhone() == true &&
                    owner?.isValid() == true &&
                    drivers?.isValid == true &&
                    conditions?.isValid == true
}
