package me.gardavia.db.auth;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthDatabaseFactory implements Factory<FingerprintAuthHelper> {
    private final Provider<Context> contextProvider;

    public AuthDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FingerprintAuthHelper get() {
        return new FingerprintAuthHelper(this.contextProvider.get());
    }

    public static AuthDatabaseFactory create(Provider<Context> contextProvider) {
        return new AuthDatabaseFactory(contextProvider);
    }
}
