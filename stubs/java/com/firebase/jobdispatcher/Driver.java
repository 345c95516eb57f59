// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served), over the platform JobScheduler:
// what runs the scheduled jobs.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);

    int cancel(String tag);

    int cancelAll();
}
