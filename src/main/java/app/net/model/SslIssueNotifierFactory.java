/*
 * Supplies a new SslIssueNotifier on each get() call, using a single shared factory instance
 * returned by getInstance().
 */
package app.net.model;

import dagger.internal.Factory;

public final class SslIssueNotifierFactory implements Factory<SslIssueNotifier> {
    private static final SslIssueNotifierFactory instance = new SslIssueNotifierFactory();

    public static SslIssueNotifierFactory getInstance() {
        return instance;
    }

    @Override
    public SslIssueNotifier get() {
        return new SslIssueNotifier();
    }
}
