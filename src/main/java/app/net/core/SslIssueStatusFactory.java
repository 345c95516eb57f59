/*
 * Supplies a new SslIssueStatus on each get() call, through one shared stateless factory instance
 * returned by getInstance().
 */
package app.net.core;

import dagger.internal.Factory;

public final class SslIssueStatusFactory implements Factory<SslIssueStatus> {
    private static final SslIssueStatusFactory instance = new SslIssueStatusFactory();

    public static SslIssueStatusFactory getInstance() {
        return instance;
    }

    @Override
    public SslIssueStatus get() {
        return new SslIssueStatus();
    }
}
