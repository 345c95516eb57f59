// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served), over the platform JobScheduler:
// the driver. It hands each job to android.app.job.JobScheduler, which starts the job's JobService when the window
// opens (the service is declared with the BIND_JOB_SERVICE permission).
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import java.util.concurrent.TimeUnit;

public class GooglePlayDriver implements Driver {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.tag";
    static final String EXTRA_JOB = "com.firebase.jobdispatcher.extras.";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Override
    public int schedule(Job job) {
        JobScheduler scheduler = scheduler();
        // JobScheduler keys jobs by int, so the id is the tag's hashCode, where the real driver
        // keys jobs by the tag string.
        int id = job.getTag().hashCode();
        if (!job.shouldReplaceCurrent() && scheduler.getPendingJob(id) != null) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_TAG, job.getTag());
        Bundle jobExtras = job.getExtras();
        if (jobExtras != null) {
            // Only String, Integer, Long, Boolean and Double extras are carried; values of other
            // types, which the real driver sends on, are dropped here.
            for (String key : jobExtras.keySet()) {
                Object value = jobExtras.get(key);
                if (value instanceof String) {
                    extras.putString(EXTRA_JOB + key, (String) value);
                } else if (value instanceof Integer) {
                    extras.putInt(EXTRA_JOB + key, (Integer) value);
                } else if (value instanceof Long) {
                    extras.putLong(EXTRA_JOB + key, (Long) value);
                } else if (value instanceof Boolean) {
                    extras.putBoolean(EXTRA_JOB + key, (Boolean) value);
                } else if (value instanceof Double) {
                    extras.putDouble(EXTRA_JOB + key, (Double) value);
                }
            }
        }
        JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(context, job.getService()))
                .setExtras(extras)
                .setPersisted(job.getLifetime() == Lifetime.FOREVER);
        JobTrigger trigger = job.getTrigger();
        // A recurring job's period is windowEnd and windowStart is ignored, where the real driver
        // uses end minus start as flex; window 60..120 gives a 120000 ms period.
        if (job.isRecurring() && trigger instanceof JobTrigger.ExecutionWindowTrigger) {
            builder.setPeriodic(TimeUnit.SECONDS.toMillis(((JobTrigger.ExecutionWindowTrigger) trigger).getWindowEnd()));
        } else if (trigger instanceof JobTrigger.ExecutionWindowTrigger) {
            JobTrigger.ExecutionWindowTrigger window = (JobTrigger.ExecutionWindowTrigger) trigger;
            builder.setMinimumLatency(TimeUnit.SECONDS.toMillis(window.getWindowStart()));
            builder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(window.getWindowEnd()));
        } else {
            builder.setOverrideDeadline(0);
        }
        RetryStrategy retry = job.getRetryStrategy();
        if (retry != null) {
            builder.setBackoffCriteria(TimeUnit.SECONDS.toMillis(retry.getInitialBackoff()),
                    retry.getPolicy() == RetryStrategy.RETRY_POLICY_LINEAR
                            ? JobInfo.BACKOFF_POLICY_LINEAR : JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        }
        return scheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS
                ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS : FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
    }

    @Override
    public int cancel(String tag) {
        scheduler().cancel(tag.hashCode());
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    @Override
    public int cancelAll() {
        JobScheduler scheduler = scheduler();
        for (JobInfo info : scheduler.getAllPendingJobs()) {
            if (info.getExtras().containsKey(EXTRA_TAG)) {
                scheduler.cancel(info.getId());
            }
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
