/*
 * Static setters that write five dependencies into BaseActivity fields: the SSL verifier
 * installer, analytics tracker, preferences holder, app state and lock lifecycle observer. Each is
 * a plain field assignment with no checks, so a null argument is stored as given, and the fields
 * must be visible from this package.
 */
package me.gardavia.screens.common;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.core.AppState;
import me.gardavia.data.paper.RxPreferencesHolder;

public final class ScreenMembersInjector {
  public static void injectSslVerifier(BaseActivity instance, app.net.core.SslVerifierInstaller sslVerifier) {
    instance.sslVerifier = sslVerifier;
  }

  public static void injectAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectRxPreferencesFactory(BaseActivity instance, RxPreferencesHolder rxPreferencesFactory) {
    instance.rxPreferencesFactory = rxPreferencesFactory;
  }

  public static void injectAppStateManager(BaseActivity instance, AppState appStateManager) {
    instance.appStateManager = appStateManager;
  }

  public static void injectLockAppLifecycleObserver(BaseActivity instance,
      LockAppLifecycleObserver lockAppLifecycleObserver) {
    instance.lockAppLifecycleObserver = lockAppLifecycleObserver;
  }
}
