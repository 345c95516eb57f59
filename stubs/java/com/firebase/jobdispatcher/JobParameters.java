// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served), over the platform JobScheduler:
// the job a JobService is asked to run.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * The real JobParameters is an interface that also exposes trigger, lifetime and constraints; here
 * only the tag and the extras are read back.
 */
public final class JobParameters {
    private final String tag;
    private final Bundle extras;
    final android.app.job.JobParameters platformParameters;

    JobParameters(android.app.job.JobParameters platformParameters) {
        this.platformParameters = platformParameters;
        this.tag = platformParameters.getExtras().getString(GooglePlayDriver.EXTRA_TAG);
        Bundle bundle = new Bundle();
        for (String key : platformParameters.getExtras().keySet()) {
            if (key.startsWith(GooglePlayDriver.EXTRA_JOB)) {
                Object value = platformParameters.getExtras().get(key);
                String name = key.substring(GooglePlayDriver.EXTRA_JOB.length());
                if (value instanceof String) {
                    bundle.putString(name, (String) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(name, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(name, (Long) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(name, (Boolean) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(name, (Double) value);
                }
            }
        }
        this.extras = bundle;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getExtras() {
        return extras;
    }
}
