/*
 * Resolves a file name to the Uri used for a capture.
 */
package ru.tinkoff.core.smartfields;

import android.net.Uri;

public interface CaptureUriProvider {
    Uri getCaptureUri(String fileName);
}
