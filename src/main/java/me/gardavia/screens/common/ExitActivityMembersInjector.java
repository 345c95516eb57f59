/*
 * Assigns a SessionManager to ExitActivity's localAuthManager field, which must be accessible from
 * this package.
 */
package me.gardavia.screens.common;

import me.gardavia.domain.auth.local.SessionManager;

public final class ExitActivityMembersInjector {
  public static void injectAuthManager(ExitActivity instance, SessionManager authManager) {
    instance.localAuthManager = authManager;
  }
}
