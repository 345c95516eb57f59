/*
 * Builds FingerprintAuthHelper objects for the injection graph from the Context its provider
 * supplies; each get() makes a new helper.
 */
package me.gardavia.db.auth;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FingerprintAuthHelperFactory implements Factory<FingerprintAuthHelper> {
    private final Provider<Context> contextProvider;

    public FingerprintAuthHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FingerprintAuthHelper get() {
        // AppComponentImpl keeps one helper by wrapping this factory in DoubleCheck.
        return new FingerprintAuthHelper(this.contextProvider.get());
    }

    public static FingerprintAuthHelperFactory create(Provider<Context> contextProvider) {
        return new FingerprintAuthHelperFactory(contextProvider);
    }
}
