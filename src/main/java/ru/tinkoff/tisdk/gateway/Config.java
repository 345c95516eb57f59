/*
 * Holds SDK settings in static fields. Callers set overrides through the setters, and gateway code
 * reads them through getters that fall back to built-in constants when nothing usable was set. The
 * debug flag chooses between test and production constants for the bank and insurance base URLs
 * and for the insurance port. The comparison-service base URL has a single default. The fields are
 * neither volatile nor synchronized, so settings should be applied before requests are built.
 */
package ru.tinkoff.tisdk.gateway;

import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class Config {
    private static final String BASE_URL_SRAVNI_RU               = "https://api.sravni.ru/";
    private static final String BASE_URL_INSURANCE               = "https://api.insurer.example/";
    private static final String BASE_URL_INSURANCE_TEST          = "https://api-test.insurer.example/";
    private static final String BASE_URL_TCS                     = "https://api.bank.example/";
    private static final String BASE_URL_TCS_TEST                = "https://qa.bank.example/api/";

    private static final int PORT         = 0;
    private static final int PORT_TEST    = 38002;

    public static final String SRAVNI_RU_URL_FORMAT            = "https://www.sravni.ru/osago/?searchId=%s&hash=%s&marker=%s";
    public static final String SRAVNI_RU_URL_FORMAT_DEFAULT    = "https://www.sravni.ru/osago/?marker=%s";

    private static boolean debug;
    /**
     * Unlike the other string settings, this starts with a default, so getSource returns it until
     * setSource replaces it; setSource also accepts null.
     */
    private static String source = "tisdk_fines";
    private static String marketingChannel;
    /**
     * Boxed so that null means not set; once setInsurancePort stores a value, nothing here returns
     * to the debug-based choice.
     */
    private static Integer insurancePort;
    private static String sravniUrl;
    private static String sravniUrlDefault;

    private static String headerSecureKey;

    private static String insuranceHost;
    private static String baseUrlSravni;
    private static String baseUrlTcs;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setSource(String val) {
        source = val;
    }

    public static void setMarketingChannel(String mMarketingChannel) {
        marketingChannel = mMarketingChannel;
    }

    public static void setInsurancePort(int insurancePort) {
        Config.insurancePort = insurancePort;
    }

    public static void setSravniUrl(String mSravniUrl) {
        sravniUrl = mSravniUrl;
    }

    public static void setSravniUrlDefault(String mSravniUrlDefault) {
        sravniUrlDefault = mSravniUrlDefault;
    }

    public static void setHeaderSecureKey(String key) {
        headerSecureKey = key;
    }

    /**
     * Null is rejected here and in the two setters below, but an empty or blank URL is stored and
     * then ignored by the matching getter, which falls back to its defaults.
     */
    public static void setBaseUrlTcs(String url) {
        Preconditions.checkNotNull(url);
        baseUrlTcs = url;
    }

    public static void setBaseUrlInsurance(String url) {
        Preconditions.checkNotNull(url);
        insuranceHost = url;
    }

    public static void setBaseUrlSravni(String url) {
        Preconditions.checkNotNull(url);
        baseUrlSravni = url;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getSource() {
        return source;
    }

    public static String getMarketingChannel() {
        return marketingChannel;
    }

    public static int getInsurancePort() {
        // An explicit port wins, otherwise debug picks the constant; for example, with nothing set
        // and debug on this returns 38002.
        return insurancePort != null ? insurancePort : isDebug() ? PORT_TEST : PORT;
    }

    public static String getSravniUrl() {
        return sravniUrl != null ? sravniUrl : SRAVNI_RU_URL_FORMAT;
    }

    public static String getSravniUrlDefault() {
        return sravniUrlDefault != null ? sravniUrlDefault : SRAVNI_RU_URL_FORMAT_DEFAULT;
    }

    public static String getHeaderSecureKey() {
        return headerSecureKey;
    }

    public static String getBaseUrlTcs() {
        // A blank override counts as unset, so the result follows the debug flag at call time, not
        // at the time settings were made.
        if (StringUtilsKt.isNotBlank(baseUrlTcs)) {
            return baseUrlTcs;
        }
        return isDebug() ? BASE_URL_TCS_TEST : BASE_URL_TCS;
    }

    public static String getBaseUrlInsurance() {
        if (StringUtilsKt.isNotBlank(insuranceHost)) {
            return insuranceHost;
        }
        return isDebug() ? BASE_URL_INSURANCE_TEST : BASE_URL_INSURANCE;
    }

    public static String getBaseUrlSravni() {
        if (StringUtilsKt.isNotBlank(baseUrlSravni)) {
            return baseUrlSravni;
        }
        // There is no test variant for this host, so debug has no effect here.
        return BASE_URL_SRAVNI_RU;
    }
}
