// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): the id of a file or folder.
package com.google.android.gms.drive;

public final class DriveId {
    private DriveId() {
    }

    public DriveFolder asDriveFolder() {
        return new DriveFolder() {
        };
    }

    public DriveFile asDriveFile() {
        return new DriveFile() {
        };
    }

    public DriveResource asDriveResource() {
        return new DriveResource() {
        };
    }
}
