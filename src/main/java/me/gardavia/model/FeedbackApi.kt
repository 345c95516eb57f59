/*
 * Gson-mapped pair of review counters with private setters, so values come from Gson mapping or
 * stay 0. Equality compares both fields, and hashCode is 31 times reviewSkipCount plus
 * reviewReminderDays, so 2 and 7 give 69.
 */
package me.gardavia.model

import com.google.gson.annotations.SerializedName

class FeedbackApi {
    @SerializedName("reviewSkipCount")
    var reviewSkipCount: Int = 0
        private set
    @SerializedName("reviewReminderDays")
    var reviewReminderDays: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeedbackApi) return false

        return reviewSkipCount == other.reviewSkipCount
                && reviewReminderDays == other.reviewReminderDays
    }

    override fun hashCode(): Int {
        var result = reviewSkipCount
        result = 31 * result + reviewReminderDays
        return result
    }

    override fun toString(): String {
        return "FeedbackApi(reviewSkipCount=$reviewSkipCount, reviewReminderDays=$reviewReminderDays)"
    }
}
