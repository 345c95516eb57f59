/*
 * Supplies a new AppRouter on each get() call through one shared stateless factory instance.
 */
package app.net.model;

import dagger.internal.Factory;

public final class AppRouterFactory implements Factory<AppRouter> {
    private static final AppRouterFactory instance = new AppRouterFactory();

    public static AppRouterFactory getInstance() {
        return instance;
    }

    @Override
    public AppRouter get() {
        return new AppRouter();
    }
}
