package app.net.core;

import d.a.d_2;

public final class DefaultFactory implements d_2<SslIssueStatus> {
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
