// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): a folder.
package com.google.android.gms.drive;

public interface DriveFolder extends DriveResource {
}
