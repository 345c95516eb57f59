/*
 * Maps lifecycle events onto FingerprintEntryLifecycleObserver: ON_RESUME calls
 * showFingerprintScanner with the owner, and ON_STOP calls hideFingerprintScanner. All other
 * events do nothing, so the scanner is shown on each resume and hidden on each stop.
 */
package me.gardavia.screens.common.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FingerprintEntryLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final FingerprintEntryLifecycleObserver observer;

  FingerprintEntryLifecycleObserver_LifecycleAdapter(FingerprintEntryLifecycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogged,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // A true flag skips dispatch entirely, so neither observer method runs on that call.
    if (hasLogged) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("showFingerprintScanner", 2)) {
        this.observer.showFingerprintScanner(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // Unlike the show branch, hideFingerprintScanner is called without the owner; with no logger
      // it runs on every ON_STOP.
      if (!hasLogger || logger.approveCall("hideFingerprintScanner", 1)) {
        this.observer.hideFingerprintScanner();
      }
      return;
    }
  }
}
