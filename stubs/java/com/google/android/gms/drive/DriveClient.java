// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): the Drive client.
package com.google.android.gms.drive;

import com.google.android.gms.tasks.Task;

public class DriveClient {
    public Task<Void> requestSync() {
        return Drive.unavailable();
    }
}
