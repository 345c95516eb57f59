package app.net.core;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<SslIssueStatus> {
    /**
     * The factory is shared, yet each get() returns a new SslIssueStatus.
     */
    private static final DefaultFactory instance = new DefaultFactory();

    public static DefaultFactory getInstance() {
        return instance;
    }

    @Override
    public SslIssueStatus get() {
        return new SslIssueStatus();
    }
}
