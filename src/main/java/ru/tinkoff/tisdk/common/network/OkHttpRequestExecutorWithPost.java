/*
 * Sends a JSON POST through the OkHttp client held by the service locator and returns the response
 * body as a string, blocking the calling thread until the response arrives.
 */
package ru.tinkoff.tisdk.common.network;

import android.net.Uri;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

import app.garvavio.network.HttpRequestExecutor;

import ru.tinkoff.tisdk.common.ServiceLocator;

public class OkHttpRequestExecutorWithPost extends HttpRequestExecutor implements PostRequestExecutor {
    @Override
    public String post(Uri uri, Map<String, String> headers, String content) {
        try {
            String urlString = uri.toString();
            // The body is always sent as UTF-8 JSON, so content must already be serialized JSON
            // text.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlString);
            requestBuilder.post(body);
            // A null header map is allowed and simply adds no headers.
            if (headers != null) {
                for (Map.Entry<String, String> item : headers.entrySet()) {
                    requestBuilder.addHeader(item.getKey(), item.getValue());
                }
            }
            Request request = requestBuilder.build();
            OkHttpClient client = ServiceLocator.Companion.instance().getOkHttpInstance();
            // There is no status check, so an error response's body is returned like a successful
            // one.
            return client.newCall(request).execute().body().string();
        } catch (Throwable throwable) {
            // Any failure, including OkHttp's checked IOException, leaves this method undeclared
            // and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked generic cast lets the compiler accept throwing a checked exception without
        // a throws clause, and the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }
}
