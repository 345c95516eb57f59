/*
 * Receives install attribution data from the AppsFlyer SDK and forwards it to analytics. Each
 * callback is first moved to the main thread. The keys are then prefixed and the organic status is
 * rewritten. Every entry becomes a tracker property, and the same map is sent a single time as an
 * "AFConversionData" event straight to the sink. A SharedPreferences flag records that this
 * one-time event went out; the other attribution callbacks are ignored.
 */
package analytics.impl;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import analytics.AnalyticsTracker;
import analytics.NamedEvent;
import analytics2.AmplitudeAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker implements AppsFlyerConversionListener {

    private final Context context;
    private final AmplitudeAnalytics dataSink;
    private final SharedPreferences preferences;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Builds the instance and registers it with the shared AppsFlyerLib, so attribution data then
     * arrives through the listener methods below.
     */
    public static void init(Application application, AnalyticsTracker tracker,
                            AmplitudeAnalytics sink) {
        AppsFlyerTracker afTracker = new AppsFlyerTracker(application, sink, tracker);
        AppsFlyerLib.getInstance().registerConversionListener(application, afTracker);
    }

    protected AppsFlyerTracker(Context context, AmplitudeAnalytics dataSink, AnalyticsTracker tracker) {
        this.context = context;
        this.dataSink = dataSink;
        this.analyticsTracker = tracker;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns a new map and leaves the input unchanged. For {"af_status":"Organic","campaign":"x"}
     * the result is {"[AppsFlyer] media_source":"Organic","[AppsFlyer] campaign":"x","[AppsFlyer]
     * proprietaryId":<uid>}.
     */
    private Map<String, String> addPrefixedParams(Map<String, String> map) {
        Map<String, String> modifiedMap = new HashMap<>();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (isOrganic(key, value)) {
                // The af_status pair is replaced rather than copied. If the data also has a
                // media_source key, whichever of the two entries is visited later decides the
                // stored value.
                modifiedMap.put("[AppsFlyer] media_source", "Organic");
                continue;
            }

            String prefixedKey = "[AppsFlyer] " + key;
            modifiedMap.put(prefixedKey, value);
        }

        // The SDK's device UID is added on every call, even when the input map is empty.
        String proprietaryId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        modifiedMap.put("[AppsFlyer] proprietaryId", proprietaryId);
        return modifiedMap;
    }

    /**
     * Отправляем данные об источнике установки
     * только при первом запуске приложения
     *
     * @param conversionData - данные об установке
     */
    private void sendConversionOnce(Map<String, String> conversionData) {
        // The flag is written only after dispatch returns. If the sink throws, the flag stays
        // unset and the event is tried again on the next load.
        if (!preferences.getBoolean(KEY_CONVERSION_DATA_SENT, false)) {
            NamedEvent.of("AFConversionData", (Map) conversionData).dispatch(dataSink);
            preferences.edit().putBoolean(KEY_CONVERSION_DATA_SENT, true).apply();
        }
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        // Data that arrives on a background thread is posted to the main-looper handler, which
        // calls this method again on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Message.obtain(handler, 0, conversionData).sendToTarget();
            return;
        }
        conversionData = addPrefixedParams(conversionData);
        for (Map.Entry<String, String> property : conversionData.entrySet()) {
            // Properties are set on every load, unlike the event below, which goes out only once.
            analyticsTracker.setProperty(property.getKey(), property.getValue());
        }
        sendConversionOnce(conversionData);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        return;
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
        return;
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        return;
    }

    private static boolean isOrganic(String key, String value) {
        return ORGANIC_STATUS.equals(key) && ORGANIC.equals(value);
    }

    @SuppressLint("HandlerLeak")
    private final class ConversionHandler extends Handler {

        ConversionHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Map<String, String> conversionData = (Map<String, String>) msg.obj;
            onInstallConversionDataLoaded(conversionData);
        }
    }

    private final Handler handler = new ConversionHandler();
    private static final String ORGANIC_STATUS = "af_status";
    private static final String ORGANIC = "Organic";
    private static final String KEY_CONVERSION_DATA_SENT = "analytics.conversion_data_sent";
}
