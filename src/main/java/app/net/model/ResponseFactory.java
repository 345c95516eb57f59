package app.net.model;

import dagger.internal.Factory;

public final class ResponseFactory implements Factory<AppRouter> {
    /**
     * The factory is shared, yet each get() returns a new AppRouter.
     */
    private static final ResponseFactory instance = new ResponseFactory();

    public static ResponseFactory getInstance() {
        return instance;
    }

    @Override
    public AppRouter get() {
        return new AppRouter();
    }
}
