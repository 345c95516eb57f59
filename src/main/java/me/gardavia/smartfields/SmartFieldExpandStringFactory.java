/*
 * Provides the country string that ExpandActivityHelper reads from the activity.
 * Preconditions.checkNotNull throws NullPointerException when that lookup returns null.
 */
package me.gardavia.smartfields;

import dagger.internal.Preconditions;

public final class SmartFieldExpandStringFactory {

  public static String provideString(SmartFieldExpandActivity activity) {
    return Preconditions.checkNotNull(
        ExpandActivityHelper.getCountry(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
