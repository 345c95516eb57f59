// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): files and folders.
package com.google.android.gms.drive;

import com.google.android.gms.tasks.Task;

/**
 * Every call gives an already failed task with IllegalStateException, where the real client
 * reaches Drive.
 */
public class DriveResourceClient {
    public Task<DriveFolder> getRootFolder() {
        return Drive.unavailable();
    }

    public Task<Metadata> getMetadata(DriveResource resource) {
        return Drive.unavailable();
    }

    public Task<MetadataBuffer> listChildren(DriveFolder folder) {
        return Drive.unavailable();
    }

    public Task<DriveContents> openFile(DriveFile file, int openMode) {
        return Drive.unavailable();
    }

    public Task<Void> commitContents(DriveContents contents, MetadataChangeSet changeSet) {
        return Drive.unavailable();
    }

    public Task<Void> discardContents(DriveContents contents) {
        return Drive.unavailable();
    }

    public Task<DriveContents> createContents() {
        return Drive.unavailable();
    }

    public Task<DriveFile> createFile(DriveFolder folder, MetadataChangeSet changeSet, DriveContents contents) {
        return Drive.unavailable();
    }
}
