/*
 * Handles the three outcomes of the rate dialog, and each one tracks an app-rated event. Like and
 * dislike also store a preference flag and dispatch a navigation target: the store intent for
 * like, the feedback screen for dislike.
 */
package me.gardavia.g.viewmodel

import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.orders.Preferences
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.feedback.FeedbackActivity

class RateViewModel(private val preferences: Preferences,
                    private val intentFactory: StoreIntentFactory,
                    private val analytics: AnalyticsTracker) : BaseViewModel() {

    /**
     * Close only tracks the event; it neither stores a flag nor navigates.
     */
    fun onClose() {
        analytics.tracker.trackAppRated("close")
    }

    fun onDislike() {
        preferences.putBoolean("key_user_disliked_app", true)
        analytics.tracker.trackAppRated("no")
        FeedbackActivity.createScreenConfig().let { dispatch(it) }
    }

    fun onLike() {
        preferences.putBoolean("key_user_liked_app", true)
        analytics.tracker.trackAppRated("yes")
        intentFactory.marketIntent().let { dispatch(it) }
    }
}
