/*
 * Builds a SmartSuggestUseCase from the settings processor and the country through
 * ExpandActivityHelper. A null result makes Preconditions.checkNotNull throw NullPointerException
 * instead of returning it.
 */
package me.gardavia.smartfields;

import dagger.internal.Preconditions;
import me.gardavia.c.garvavio.GarvaVioProcessor;
import me.gardavia.c.garvavio.SmartSuggestUseCase;

public final class SmartSuggestUseCaseFactory {
  public static SmartSuggestUseCase provideSmartSuggestUseCase(GarvaVioProcessor settingsProvider, String country) {

    return Preconditions.checkNotNull(
        ExpandActivityHelper.createSuggest(settingsProvider, country), "Cannot return null from a non-@Nullable @Provides method");
  }
}
