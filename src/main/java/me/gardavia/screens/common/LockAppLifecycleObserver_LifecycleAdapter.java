/*
 * Routes lifecycle events to LockAppLifecycleObserver, calling onResume on ON_RESUME and onStart
 * on ON_START and ignoring all other events.
 */
package me.gardavia.screens.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LockAppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final LockAppLifecycleObserver observer;

  LockAppLifecycleObserver_LifecycleAdapter(LockAppLifecycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogged,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // A true flag returns at once, so the observer is invoked only on calls made with the flag
    // false.
    if (hasLogged) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger, approveCall returns false for a name and code already approved, so onResume
      // runs at most once per dispatch; with no logger the call is unconditional.
      if (!hasLogger || logger.approveCall("onResume", 2)) {
        this.observer.onResume(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 2)) {
        this.observer.onStart(owner);
      }
      return;
    }
  }
}
