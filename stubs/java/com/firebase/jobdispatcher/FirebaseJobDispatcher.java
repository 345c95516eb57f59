// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served), over the platform JobScheduler:
// schedules, cancels and builds jobs through its driver.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        return driver.schedule(job);
    }

    /**
     * A failed schedule throws IllegalStateException here, where the real dispatcher throws its
     * own ScheduleFailedException.
     */
    public void mustSchedule(Job job) {
        if (schedule(job) != SCHEDULE_RESULT_SUCCESS) {
            throw new IllegalStateException("The job " + job.getTag() + " could not be scheduled");
        }
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }

    public int cancelAll() {
        return driver.cancelAll();
    }
}
