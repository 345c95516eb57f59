// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): what a file or folder is.
package com.google.android.gms.drive;

import java.util.Date;

public abstract class Metadata {
    public abstract String getTitle();

    public abstract boolean isFolder();

    public abstract DriveId getDriveId();

    public abstract Date getCreatedDate();

    public abstract long getFileSize();
}
