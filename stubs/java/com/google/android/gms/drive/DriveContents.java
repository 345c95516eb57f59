// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): the contents of a file.
package com.google.android.gms.drive;

import java.io.InputStream;
import java.io.OutputStream;

public interface DriveContents {
    InputStream getInputStream();

    OutputStream getOutputStream();
}
