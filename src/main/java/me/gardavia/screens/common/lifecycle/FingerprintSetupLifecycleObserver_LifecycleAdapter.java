/*
 * Maps lifecycle events onto FingerprintSetupLifecycleObserver: ON_RESUME calls
 * showFingerprintSetup with the owner, and ON_STOP calls hideFingerprintScanner with no arguments.
 * All other events are ignored, and a true flag or a logger refusal suppresses the call.
 */
package me.gardavia.screens.common.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FingerprintSetupLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final FingerprintSetupLifecycleObserver observer;

  FingerprintSetupLifecycleObserver_LifecycleAdapter(FingerprintSetupLifecycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogged,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (hasLogged) {
      return;
    }
    // ON_STOP is tested before ON_RESUME here; an event matches at most one branch and each branch
    // returns, so this order does not change behaviour.
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("hideFingerprintScanner", 1)) {
        this.observer.hideFingerprintScanner();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("showFingerprintSetup", 2)) {
        this.observer.showFingerprintSetup(owner);
      }
      return;
    }
  }
}
