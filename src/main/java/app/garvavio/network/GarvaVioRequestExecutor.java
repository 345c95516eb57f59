/*
 * Executor contract that adds a GET taking optional headers and returning the response body as a
 * string.
 */
package app.garvavio.network;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import ru.tinkoff.core.smartfields.api.api.RequestExecutor;

public interface GarvaVioRequestExecutor extends RequestExecutor {
    String get(Uri uri, Map<String, String> requestHeaders) throws IOException;
}
