// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served), over the platform JobScheduler:
// how a job that asks to be rescheduled backs off.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final int RETRY_POLICY_EXPONENTIAL = 1;
    public static final int RETRY_POLICY_LINEAR = 2;
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(RETRY_POLICY_EXPONENTIAL, 30);
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(RETRY_POLICY_LINEAR, 30);

    private final int policy;
    private final int initialBackoff;

    private RetryStrategy(int policy, int initialBackoff) {
        this.policy = policy;
        this.initialBackoff = initialBackoff;
    }

    public int getPolicy() {
        return policy;
    }

    public int getInitialBackoff() {
        return initialBackoff;
    }
}
