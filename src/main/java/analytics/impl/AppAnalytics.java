/*
 * Wraps a tracker with fixed event and property names for first launch, app open, touch ID support
 * and advertising ID. The app-open event is filtered so that only AppsFlyerAnalytics listeners
 * receive it.
 */
package analytics.impl;

import analytics.AnalyticsTracker;
import analytics.FilteredEvent;
import analytics.NamedEvent;

public class AppAnalytics {

    public AppAnalytics(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    private final AnalyticsTracker tracker;

    public void trackFirstLaunch() {
        tracker.dispatch(NamedEvent.of("App_Launch_First"));
    }

    public void trackAppOpened() {
        tracker.dispatch(FilteredEvent.of(NamedEvent.of("app_opened"), new AppsFlyerEventFilter(this)));
    }

    public void setTouchIdSupported(boolean supported) {
        tracker.setProperty("device_supports_touchid", supported);
    }

    public void setAdvertisingId(String id) {
        tracker.setProperty("advertising_id", id);
    }
}
