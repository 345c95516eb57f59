/*
 * Adds an X-secure-key header to HTTPS requests sent to a fixed set of hosts and passes every
 * other request through unchanged.
 */
package ru.tinkoff.tisdk.common.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class QASecureInterceptor implements Interceptor {

    private static final String HEADER_X_SECURE_KEY = "X-secure-key";

    /**
     * Only these exact host names match, so subdomains or other hosts never receive the header.
     */
    private static final List<String> DEFAULT_HOST_LIST = Arrays.asList(
            "www-qa.corp.example",
            "www-qa2.corp.example",
            "www-qa3.corp.example",
            "www-qa4.corp.example",
            "www-uat.corp.example",
            "www-uat2.corp.example");

    /**
     * Copied into a set so that each request needs only a hash lookup.
     */
    private HashSet<String> hosts;
    private String secureKey;

    /**
     * Перехватчик запросов к заданным доменам, добавляющий в них специальный заголовок.
     *
     * @param secureKey Значение заголовка запроса X-secure-key
     */
    public QASecureInterceptor(String secureKey) {
        // The public constructor always uses the default host list; only the private one accepts
        // another list.
        this(DEFAULT_HOST_LIST, secureKey);
    }

    private QASecureInterceptor(List<String> hostList, String secureKey) {
        this.hosts = new HashSet<>(hostList);
        this.secureKey = secureKey;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            Request request = chain.request();

            HttpUrl url = request.url();

            // Both conditions are required: a plain HTTP request to a listed host is passed on
            // without the key.
            if (request.isHttps() && hosts.contains(url.host())) {
                // addHeader appends rather than replaces, so a request that already carries
                // X-secure-key ends up with two values.
                Request newRequest =
                        request.newBuilder().addHeader(HEADER_X_SECURE_KEY, secureKey).build();
                return chain.proceed(newRequest);
            }
            return chain.proceed(request);
        } catch (Throwable throwable) {
            // Lets the IOException from proceed propagate unchanged even though this override
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
