/*
 * Decides whether a paper's expiry has been reached and turns a stored expiry value into a Date.
 * The paper's kind supplies notification settings with a JSON path and a format name. getJsonValue
 * reads the raw value at that path, extractExpireDate picks one of three parsing rules, and
 * isExpiringSoon compares the result with the injected clock. calcNotificationTime places
 * reminders before that date.
 */
package me.gardavia.injection.cache

import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.optString
import me.gardavia.provider.singleton.CalendarUtils
import me.gardavia.provider.singleton.Clock
import me.gardavia.model.ConfigFacade
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ExtractExpireDateUseCase(private val configInteractor: ConfigFacade, private val dateProvider: Clock) {

    /**
     * Returns false when the kind is unknown or has no notification settings. Otherwise it checks
     * with a zero lead time, so the result is true only once the expiry moment itself has passed.
     */
    fun isPaperExpiring(paper: Paper): Boolean {
        val kind = configInteractor.kindsById[paper.kindId]
        val settings = kind?.notificationSettings
        return (settings != null) && isExpiringWithin(paper, settings.expiryDate.format, settings.expiryDate.path, 0L)
    }

    /**
     * A blank value at the path or a null parsed date yields false.
     */
    fun isExpiringWithin(paper: Paper, format: String, path: String, beforeNowSeconds: Long): Boolean {
        val dateFromJson = getJsonValue(paper.json, path)
        if (dateFromJson != null) {
            val expireDate = extractExpireDate(format, dateFromJson, paper)
            if (expireDate != null) {
                return isExpiringSoon(expireDate, beforeNowSeconds)
            } else {
                return false
            }
        } else {
            return false
        }
    }

    private fun isNationalIdDateFormat(kindId: String, format: String): Boolean {
        return kindId == "RusNationalID" && format == "DateFormat"
    }

    private fun isValidThru(format: String): Boolean {
        return format == "ValidThru"
    }

    /**
     * Shifts the expiry back by the given seconds, applies CalendarUtils.atNoon and returns epoch
     * milliseconds; 86400 seconds lands on the day before expiry.
     */
    fun calcNotificationTime(expireDate: Date, notificationTimeSeconds: Long): Long {
        return CalendarUtils.atNoon(CalendarUtils.addToDate(expireDate, -notificationTimeSeconds.toInt(), Calendar.SECOND)).time
    }

    fun extractExpireDate(format: String, paperExpiryDate: String, paper: Paper): Date? {
        return when {
            // For this kind and format the stored value is ignored, and the date is derived from
            // the birth and delivery dates instead.
            isNationalIdDateFormat(paper.kindId, format) -> {
                calcExpireDateFromBirthDate(paper.json)
            }
            isValidThru(format) -> {
                parseExpireDateFromJson(paperExpiryDate)
            }
            else -> CalendarUtils.parseDate(paperExpiryDate, "yyyy-MM-dd")
        }
    }

    fun getJsonValue(paperModel: String, path: String): String? {
        val optString = optString(JSONObject(paperModel), path)
        if (optString.isBlank()) {
            return null
        } else {
            return optString
        }
    }

    private fun calcExpireDateFromBirthDate(paperJson: String): Date? {
        val optBirthDate = optString(JSONObject(paperJson), "person.birthDate")
        val optDeliveryDate = optString(JSONObject(paperJson), "dates.delivery")

        if (!optBirthDate.isBlank() && !optDeliveryDate.isBlank()) {
            val birthDate = CalendarUtils.parseDate(optBirthDate, "yyyy-MM-dd")
            val deliveryDate = CalendarUtils.parseDate(optDeliveryDate, "yyyy-MM-dd")

            val twentyYears = CalendarUtils.addToDate(birthDate, 20, Calendar.YEAR)
            val fortyFiveYears = CalendarUtils.addToDate(birthDate, 45, Calendar.YEAR)

            val yearsBetween = CalendarUtils.yearsBetween(birthDate, deliveryDate)

            // Age at delivery picks the expiry: delivered at 14, it expires at 20; delivered at
            // 25, it expires at 45; delivered at 45 or older, null means there is no expiry.
            return when {
                yearsBetween >= 45 -> null
                yearsBetween >= 20 -> fortyFiveYears
                else -> twentyYears
            }
        } else {
            return null
        }
    }

    private fun parseExpireDateFromJson(dateJson: String): Date {
        val json = JSONObject(dateJson)
        val month = json.optInt("month")
        val year = normalizeYear(json.optInt("year"))
        // A value such as {"month":7,"year":27} becomes createDate(2027, 6, 1), since two-digit
        // years gain 2000.
        return CalendarUtils.createDate(year, month-1, 1)
    }

    private fun normalizeYear(year: Int): Int {
        return when {
            year < 100 -> year + 2000
            else -> year
        }
    }

    private fun isExpiringSoon(expireNotificationTime: Date, beforeNowSeconds: Long): Boolean {
        // True once the expiry minus the lead time is at or before now; with 3600 seconds it turns
        // true an hour before expiry.
        return expireNotificationTime.time - TimeUnit.SECONDS.toMillis(beforeNowSeconds) <= dateProvider.now()
    }
}
