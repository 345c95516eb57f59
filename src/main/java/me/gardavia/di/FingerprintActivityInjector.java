package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryActivity;

/**
 * Injects FingerprintEntryActivity members; Builder is seeded with the activity before build().
 */
public interface FingerprintActivityInjector extends AndroidInjector<FingerprintEntryActivity> {
  abstract class Builder extends AndroidInjector.Builder<FingerprintEntryActivity> {
  }
}
