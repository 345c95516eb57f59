package app.net.model;

import d.a.d_2;

public final class ModelFactory implements d_2<SslIssueNotifier> {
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
