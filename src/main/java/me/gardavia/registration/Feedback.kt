/*
 * Pairs two integer values: reviewSkipCount and reviewReminderDays.
 */
package me.gardavia.registration

data class Feedback(val reviewSkipCount: Int, val reviewReminderDays: Int)
