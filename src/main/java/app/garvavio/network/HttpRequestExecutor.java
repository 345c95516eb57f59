/*
 * Performs GET requests with OkHttp and returns the response body as text. Any failure, checked or
 * not, is rethrown unchanged through sneakyThrow, so the method needs no throws clause.
 */
package app.garvavio.network;

import android.net.Uri;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Map;

public class HttpRequestExecutor implements GarvaVioRequestExecutor {

    /**
     * Supplied by the caller, or created for each executor by the no-argument constructor.
     */
    private final OkHttpClient httpClient;

    public HttpRequestExecutor() {
        this(new OkHttpClient());
    }

    public HttpRequestExecutor(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public String get(Uri uri, Map<String, String> headers) {
        try {
            String url = uri.toString();
            Request.Builder request = new Request.Builder();
            request.url(url);
            // A null header map sends no extra headers.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }

            // execute blocks the calling thread, and the body is read as text whatever the status
            // code.
            return httpClient.newCall(request.build()).execute().body().string();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception, checked ones included, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable itself is thrown; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }

}
