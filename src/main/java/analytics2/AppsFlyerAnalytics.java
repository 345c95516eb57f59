/*
 * Sends analytics callbacks to the AppsFlyer singleton, which is started with the dev key when
 * this object is built. Events and screens both become tracked events under their name with null
 * values, so the event map is dropped. Property and reset callbacks do nothing.
 */
package analytics2;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import analytics.AnalyticsListener;

public class AppsFlyerAnalytics implements AnalyticsListener {
    private final AppsFlyerLib appsFlyer;
    private final Context context;

    public AppsFlyerAnalytics(Application context, String devKey) {
        // Keeps the Application so that each trackEvent call has a context.
        this.context = context;
        appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.startTracking(context, devKey);
    }

    @Override
    public void onEvent(String key, Map<String, ?> values) {
        appsFlyer.trackEvent(this.context, key, null);
    }

    @Override
    public void onUserId(String userId) {
        appsFlyer.setCustomerUserId(userId);
    }

    @Override
    public void onProperty(String key, Object value) {

    }

    @Override
    public void onScreen(String screenName) {
        appsFlyer.trackEvent(this.context, screenName, null);
    }

    @Override
    public void onReset() {

    }
}
