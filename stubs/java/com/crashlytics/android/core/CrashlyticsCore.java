// Stand-in for Crashlytics (com.crashlytics.sdk.android, not served): keeps the keys and user id a report would carry.
package com.crashlytics.android.core;

import java.util.HashMap;
import java.util.Map;

public class CrashlyticsCore {
  private final Map<String, String> keys = new HashMap<>();
  private String userIdentifier;

  public void setString(String key, String value) {
    keys.put(key, value);
  }

  public void setUserIdentifier(String identifier) {
    userIdentifier = identifier;
  }
}
