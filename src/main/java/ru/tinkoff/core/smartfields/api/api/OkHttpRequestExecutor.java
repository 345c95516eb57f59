/*
 * Performs blocking HTTP GET requests through OkHttp and returns the response body as text, or
 * throws IOException when the call fails or the status is not successful.
 */
package ru.tinkoff.core.smartfields.api.api;

import android.net.Uri;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class OkHttpRequestExecutor implements RequestExecutor {

    private final OkHttpClient httpClient;

    /**
     * Each executor made this way gets its own client; pass a shared OkHttpClient to reuse one
     * connection pool.
     */
    public OkHttpRequestExecutor() {
        this(new OkHttpClient());
    }

    public OkHttpRequestExecutor(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public String get(Uri url, Map<String, String> headers) throws IOException {
        String strUrl = url.toString();
        Request.Builder rawRequest = new Request.Builder();
        rawRequest.url(strUrl);
        // A null map sends no extra headers, and header() replaces any earlier value stored under
        // the same name.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                rawRequest.header(header.getKey(), header.getValue());
            }
        }
        Request request = rawRequest.build();
        // executes the call synchronously and returns the response body as a string
        Response response = httpClient.newCall(request).execute();
        // For a non-2xx status such as 404, the body is closed first so the connection is
        // released, and then the status code is reported.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected HTTP status " + response.code());
        }
        // string() reads the whole body into memory and closes it.
        return response.body().string();
    }
}
