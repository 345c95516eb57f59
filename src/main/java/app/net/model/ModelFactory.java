package app.net.model;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<SslIssueNotifier> {
    /**
     * The factory is shared, yet each get() returns a new SslIssueNotifier.
     */
    private static final ModelFactory instance = new ModelFactory();

    public static ModelFactory getInstance() {
        return instance;
    }

    @Override
    public SslIssueNotifier get() {
        return new SslIssueNotifier();
    }
}
