// Stand-in for Crashlytics (com.crashlytics.sdk.android, not served): no reporting service here; logs go to logcat.
package com.crashlytics.android;

import android.util.Log;
import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
  private static final Crashlytics INSTANCE = new Crashlytics();
  public final CrashlyticsCore core = new CrashlyticsCore();

  public static Crashlytics getInstance() {
    return INSTANCE;
  }

  public static void log(int priority, String tag, String message) {
    Log.println(priority, tag == null ? "Crashlytics" : tag, message);
  }

  public static void logException(Throwable throwable) {
    Log.w("Crashlytics", throwable);
  }
}
