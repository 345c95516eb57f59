/*
 * Returns the body of a GET call as a string; OkHttpRequestExecutor implements it.
 */
package ru.tinkoff.core.smartfields.api.api;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface RequestExecutor {

    String get(Uri url, Map<String, String> header) throws IOException;

}
