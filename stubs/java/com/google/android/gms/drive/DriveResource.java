// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): a file or folder.
package com.google.android.gms.drive;

public interface DriveResource {
}
