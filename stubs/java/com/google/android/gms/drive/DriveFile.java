// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): a file.
package com.google.android.gms.drive;

public interface DriveFile extends DriveResource {
    int MODE_READ_ONLY = 268435456;
    int MODE_WRITE_ONLY = 536870912;
}
