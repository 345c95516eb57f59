// Stand-in for the AppsFlyer SDK (com.appsflyer, an analytics service, not here): told of install attribution data.
// The stand-in never calls it, as no attribution service answers here.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onInstallConversionFailure(String errorMessage);

    void onAttributionFailure(String errorMessage);
}
