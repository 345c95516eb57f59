package ru.tinkoff.tisdk.gateway;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.List;
import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.gateway.model.FileRequestBody;

/**
 * Class contains basic functions to make a request and to parse the response
 */

public abstract class BaseGateway {

    /**
     * Every string body built by getRequestBody is sent with this JSON, UTF-8 content type.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private static final String MULTIPART_VALUE_NAME = "file";

    private final OkHttpClient httpClient;


    /**
     * Basic constructor
     *
     * @param client {@link OkHttpClient} to perform requests
     */
    public BaseGateway(OkHttpClient client) {
        this.httpClient = client;
    }

    /**
     * Does nothing here, so requests carry no authorization unless a subclass overrides this.
     */
    protected void addAuthorizationHeader(String token, Request.Builder request) {
    }

    /**
     * Actually makes a request
     *
     * @param request to execute
     * @return string body of the response
     */
    private String executeRequest(Request request) throws Exception {
        // OkHttp's execute() blocks, so callers must not run this on the main thread. Network
        // failures propagate as exceptions.
        final Response response = httpClient.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Builds a GET request
     *
     * @param path        api path
     * @param queryParams {@link Map} or get params which would be added to the url
     * @param token       {@link String} access token
     * @return {@link Request} to perform
     */
    private Request getGetRequest(String path, Map<String, String> queryParams, String token) {
        // The authorization header is added after the URL. A null token is still handed to the
        // override, which decides what to do with it.
        final HttpUrl requestUrl = getRequestUrl(path, queryParams);
        final Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        addAuthorizationHeader(token, builder);
        return builder.build();
    }

    /**
     * Builds a POST request
     *
     * @param path        api path
     * @param body        {@link RequestBody}
     * @param queryParams {@link Map} or get params which would be added to the url
     * @param token       {@link String} access token
     * @return {@link Request} to perform
     */
    private Request getPostRequest(String path, RequestBody body, Map<String, String> queryParams, String token) {
        // POST body and query parameters are both applied. The header step runs last, the same as
        // for GET.
        final HttpUrl requestUrl = getRequestUrl(path, queryParams);
        final Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        builder.post(body);
        addAuthorizationHeader(token, builder);
        return builder.build();
    }

    protected MultipartBody getMultipartBodyFile(List<FileRequestBody> parts) {
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Every part is sent under the same form name "file" with its own file name. OkHttp
        // refuses to build a multipart body with no parts, so an empty list fails here.
        for (FileRequestBody part : parts) {
            builder.addFormDataPart(MULTIPART_VALUE_NAME, part.getFileName(), part);
        }
        return builder.build();
    }

    /**
     * Creates a {@link RequestBody} from {@link String}
     *
     * @param bodyParams string to be converted to {@link RequestBody}
     * @return {@link RequestBody} to be used as a Post request attachment
     */
    protected RequestBody getRequestBody(String bodyParams) {
        // bodyParams is expected to be a JSON string, since the content type is always JSON.
        return RequestBody.create(MEDIA_TYPE_JSON, bodyParams);
    }

    /**
     * Creates an url to make a request
     */
    protected HttpUrl getRequestUrl(String path, Map<String, String> queryParams) {
        // Default target: insurance base URL and port from Config. A non-positive port leaves the
        // base URL's own port.
        return getRequestUrl(path, queryParams, Config.getBaseUrlInsurance(), Config.getInsurancePort());
    }

    /**
     * Makes a request and parses the response
     *
     * @param request   to be executed
     * @param converter {@link Converter} used to convert the response to {@link T}
     * @return parsed response
     * @throws Exception
     */
    protected <T> T request(Request request, Converter<T, ?> converter) throws Exception {
        // The converter gets the raw response body string. Errors from the call or the conversion
        // go to the caller.
        String response = executeRequest(request);
        return converter.convert(response);
    }

    /**
     * Makes a GET request and parses the response
     *
     * @param path        api path
     * @param queryParams {@link Map} or get params which would be added to the url
     * @return parsed response
     */
    protected <T> T requestGet(String path, Map<String, String> queryParams, Converter<T, ?> converter) throws Exception {
        // Passes a null token, so no authorization header unless an override adds one.
        return requestGet(path, queryParams, null, converter);
    }

    /**
     * Makes a Post request and parses the response
     *
     * @param path    api path
     * @param builder {@link ParamsBuilder}  to build body
     * @return parsed response
     */
    protected <T> T requestPost(String path, ParamsBuilder builder, Converter<T, ?> converter) throws Exception {
        // Body and query parameters both come from the builder. The token is null.
        return requestPost(
                path,
                builder.buildBodyParams(),
                null,
                builder.buildQueryParams(),
                converter
        );
    }

    /**
     * Makes a GET request and parses the response
     *
     * @param path        api path
     * @param queryParams {@link Map} or get params which would be added to the url
     * @param converter   {@link Converter} used to convert the response to {@link T}
     * @param token       {@link String} access token
     * @return parsed response
     */
    protected <T> T requestGet(String path, Map<String, String> queryParams, String token, Converter<T, ?> converter) throws Exception {
        return request(
                getGetRequest(path, queryParams, token),
                converter
        );
    }

    /**
     * Makes a Post request and parses the response
     *
     * @param path    api path
     * @param builder {@link ParamsBuilder} to build the body and queryParams
     * @param token   {@link String} access token
     * @return parsed response
     */
    protected <T> T requestPost(String path, ParamsBuilder builder, String token, Converter<T, ?> converter) throws Exception {
        return requestPost(
                path,
                builder.buildBodyParams(),
                token,
                builder.buildQueryParams(),
                converter
        );
    }

    /**
     * Makes a Post request and parses the response
     *
     * @param path        api path
     * @param bodyParams  {@link String} to be added as request attach
     * @param token       {@link String} access token
     * @param queryParams {@link Map} or get params which would be added to the url
     * @param converter   {@link Converter} used to convert the response to {@link T}
     * @return parsed response
     */
    protected <T> T requestPost(String path, String bodyParams, String token, Map<String, String> queryParams, Converter<T, ?> converter) throws Exception {
        return requestPost(path, getRequestBody(bodyParams), token, queryParams, converter);
    }

    /**
     * Creates an url to make a request
     */
    protected HttpUrl getRequestUrl(String path, Map<String, String> queryParams, String baseUrl, int port) {
        // The path is applied after the base URL is parsed. A port is applied only when positive,
        // and callers pass 0 to skip it.
        final HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl).newBuilder();
        urlBuilder.addPathSegments(path);
        if (port > 0) {
            urlBuilder.port(port);
        }
        // A null map adds no parameters. Parameters are added in the map's own iteration order.
        if (queryParams != null) {
            for (String key : queryParams.keySet()) {
                String value = queryParams.get(key);
                urlBuilder.addQueryParameter(key, value);
            }
        }
        return urlBuilder.build();
    }

    /**
     * Makes a Post request and parses the response
     *
     * @param path        api path
     * @param body        {@link RequestBody}
     * @param token       {@link String} access token
     * @param queryParams {@link Map} or get params which would be added to the url
     * @param converter   {@link Converter} used to convert the response to {@link T}
     * @return parsed response
     */
    protected <T> T requestPost(String path, RequestBody body, String token, Map<String, String> queryParams, Converter<T, ?> converter) throws Exception {
        return request(
                getPostRequest(path, body, queryParams, token),
                converter
        );
    }

}
