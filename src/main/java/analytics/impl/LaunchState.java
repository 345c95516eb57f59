/*
 * Answers two launch questions from values stored in the default SharedPreferences. Both methods
 * write their state on each call, so a repeated call can give a different answer. The first-launch
 * flag is set on the first call, and the last-open date is replaced with today.
 */
package analytics.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LaunchState {

    public boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is set even when the result is false, so true is returned at most once. For an
        // app installed 30 hours before the first call, the answer is false and stays false.
        if (preferences.getBoolean(KEY_GREETED, false)) return false;

        preferences.edit().putBoolean(KEY_GREETED, true).apply();
        return (System.currentTimeMillis() - getFirstInstallTime(context)) < DateUtils.DAY_IN_MILLIS;
    }

    public boolean isFirstOpenToday(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lastOpenedDate = preferences.getString(KEY_APP_OPENED_LAST_DATE, null);
        String today = dateFormat.format(System.currentTimeMillis());
        preferences.edit().putString(KEY_APP_OPENED_LAST_DATE, today).apply();
        // Dates are compared as dd.MM.yyyy strings in the default time zone. A second open on the
        // same calendar day returns false, and the first open after midnight returns true.
        return lastOpenedDate == null || (!lastOpenedDate.equals(today));
    }

    private static long getFirstInstallTime(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static final String KEY_GREETED = "ru.tinkoff.core.analytics.commons.analytics_greeted";
    private static final String KEY_APP_OPENED_LAST_DATE =
            "ru.tinkoff.core.analytics.commons.app_opened_last_date";
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
}
