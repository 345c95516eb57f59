/*
 * Lets an event through only to listeners that are instances of AppsFlyerAnalytics, so other
 * listeners never see it.
 */
package analytics.impl;

import analytics.AnalyticsListener;
import analytics.FilteredEvent;
import analytics2.AppsFlyerAnalytics;

class AppsFlyerEventFilter implements FilteredEvent.EventFilter {

    @Override
    public boolean accept(AnalyticsListener listener) {
        return listener instanceof AppsFlyerAnalytics;
    }

    final AppAnalytics appAnalytics;
    AppsFlyerEventFilter(AppAnalytics appAnalytics) {
        this.appAnalytics = appAnalytics;
    }
}
