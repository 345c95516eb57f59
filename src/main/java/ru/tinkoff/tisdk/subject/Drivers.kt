/*
 * Describes who may drive. The no-argument constructor means unrestricted multi-driver cover with
 * no list, and the array constructor means a fixed list of drivers. isValid must hold before
 * license is read, because license calls check and throws IllegalStateException otherwise.
 */
package ru.tinkoff.tisdk.subject

import java.io.Serializable
import java.util.Arrays
import java.util.Date

import ru.tinkoff.tisdk.utils.DateUtils

/**
 * Drivers model
 */
class Drivers : Serializable {
    val isMultiple: Boolean
    val drivers: Array<Driver>?

    constructor() {
        isMultiple = true
        drivers = null
    }

    constructor(drivers: Array<Driver>) {
        this.drivers = drivers
        isMultiple = false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Drivers

        if (isMultiple != other.isMultiple) return false
        if (!Arrays.equals(drivers, other.drivers)) return false

        return true
    }

    /**
     * Linear search by subjectNumber that returns the first match; it returns null when there is
     * no list, as in multi mode.
     */
    fun getDriver(carId: Int): Driver? {

        if (drivers == null)
            return null

        for (driver in drivers) {
            if (driver.subjectNumber == carId) {
                return driver
            }
        }
        return null
    }

    val license: String
        get() {
            check(isValid)
            if (isMultiple)
                return MULTI_DRIVE

            // A passing isValid means every driver's license and its first-year date are non-null,
            // so these non-null assertions hold here.
            var days = drivers!!.map { it.driverLicense!!.firstYearIssueDate!! }

            // The result is the smallest DateUtils.yearsBetween value from any driver's first-year
            // date to now, returned as a string.
            var min = DateUtils.yearsBetween(days[0], Date())

            for (i in 1 until days.size) {
                min = Math.min(DateUtils.yearsBetween(days[i], Date()), min)
            }
            return min.toString()
        }

    override fun hashCode(): Int {
        var result = isMultiple.hashCode()
        result = 31 * result + (drivers?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    val isValid: Boolean
        get() {
            if (!isMultiple) {
                if (drivers == null || drivers.isEmpty()) {
                    return false
                }
                return drivers.fold(true, { sum, driver -> sum && driver.isValid() })
            }
            return true
        }

    companion object {
        private const val MULTI_DRIVE = "мультидрайв"
    }
}
