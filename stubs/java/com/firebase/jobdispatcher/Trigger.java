// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served), over the platform JobScheduler:
// the triggers: now, or within a window of seconds from scheduling.
package com.firebase.jobdispatcher;

public final class Trigger {
    public static final JobTrigger NOW = new JobTrigger();

    private Trigger() {
    }

    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Bad execution window " + windowStart + ".." + windowEnd);
        }
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
