/*
 * Decides whether to show a review prompt from remote limits and stored flags, and records each
 * yes by raising the skip count and storing the current time.
 */
package me.gardavia.core.review

import java.util.concurrent.TimeUnit
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences

class ReviewPromptPolicy(
        private val configInteractor: ConfigFacade,
        private val preferences: Preferences
) {

    fun shouldAskForReview(since: Long): Boolean {
        val feedbackConfig = configInteractor.feedbackConfig
        val reviewReminderDays = preferences.getLong("review_reminder_days", 0L)
        val reviewSkipCount = preferences.getInt("review_skip_count", 0)
        val cardAdded = preferences.getBoolean("key_card_added", false)
        val userLikedApp = preferences.getBoolean("key_user_liked_app", false)
        val userDislikedApp = preferences.getBoolean("key_user_disliked_app", false)
        // The key holds a millisecond timestamp; its default 0 yields days since the epoch, so
        // this gate passes until a first prompt is stored.
        val daysFromLastReview = TimeUnit.DAYS.convert(System.currentTimeMillis() - reviewReminderDays, TimeUnit.MILLISECONDS)
        // TimeUnit truncates: 47 hours since install gives 1 day, which fails the > 1 test, so
        // prompts need two full days.
        val daysFromInstall = TimeUnit.DAYS.convert(System.currentTimeMillis() - since, TimeUnit.MILLISECONDS)
        val shouldAsk = reviewSkipCount < feedbackConfig.reviewSkipCount
                && daysFromLastReview >= feedbackConfig.reviewReminderDays
                && !cardAdded
                && !userLikedApp
                && !userDislikedApp
                && daysFromInstall > 1

        // Every true result counts as a shown prompt, so calling this only to peek still uses up
        // one prompt and restarts the interval.
        if(shouldAsk) {
            preferences.putInt("review_skip_count", reviewSkipCount + 1)
            preferences.putLong("review_reminder_days", System.currentTimeMillis())
        }

        return shouldAsk
    }
}
