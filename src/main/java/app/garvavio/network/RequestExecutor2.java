package app.garvavio.network;

import android.net.Uri;

import java.util.Map;

public interface RequestExecutor2 {
    /**
     * Returns the response body for a GET. Callers may pass null headers.
     */
    String get(Uri uri, Map<String, String> requestHeaders);
}
