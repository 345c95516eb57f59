package app.net.model;

import d.a.d_2;

public final class ResponseFactory implements d_2<AppRouter> {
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
