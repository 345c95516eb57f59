// Stand-in for the AppsFlyer SDK (com.appsflyer, an analytics service, not here): takes the calls and sends nothing.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
    }

    public void setCurrencyCode(String currencyCode) {
    }

    public void setAppsFlyerKey(String key) {
    }

    public void startTracking(Application application, String key) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    }

    /** An id for this installation (here: for this run of the app). */
    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void setCustomerUserId(String id) {
    }
}
