/*
 * Sets the analytics tracker field on an already existing PasswordDialog by direct assignment.
 */
package me.gardavia.screens.main.tabs.accounts.add;

import me.gardavia.analytics.AnalyticsTracker;

public final class AddAccountMembersInjector {
  public static void injectAnalytics(PasswordDialog instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
