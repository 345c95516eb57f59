// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served), over the platform JobScheduler:
// a job: its JobService, tag, trigger, lifetime and extras.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {
    private final Builder builder;

    private Job(Builder builder) {
        this.builder = builder;
    }

    public Class<? extends JobService> getService() {
        return builder.service;
    }

    public String getTag() {
        return builder.tag;
    }

    public boolean isRecurring() {
        return builder.recurring;
    }

    public int getLifetime() {
        return builder.lifetime;
    }

    public JobTrigger getTrigger() {
        return builder.trigger;
    }

    public boolean shouldReplaceCurrent() {
        return builder.replaceCurrent;
    }

    public RetryStrategy getRetryStrategy() {
        return builder.retryStrategy;
    }

    public Bundle getExtras() {
        return builder.extras;
    }

    /**
     * Unlike the real builder, this one offers no network or charging constraints.
     */
    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private JobTrigger trigger = Trigger.NOW;
        private boolean replaceCurrent;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private Bundle extras;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Job build() {
            // Only a null service or tag is rejected, with IllegalArgumentException; the real
            // builder runs its validator, which checks further rules such as tag length and throws
            // ValidationException.
            if (service == null || tag == null) {
                throw new IllegalArgumentException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
