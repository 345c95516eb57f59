/*
 * Implements the vehicle lookups as HTTP GET calls to the insurance host configured in Config.
 * Each query method checks its inputs and gets its query parameters from a ParamsBuilder subclass,
 * while each search method formats its value into the path. The URL is then built, the call runs
 * synchronously on the shared OkHttpClient, and the body text goes to a Converter that parses it,
 * raises server errors and returns the typed result. Apart from the client, no state is kept
 * between calls.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.builder.MakerAndModelsParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.builder.MakersParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.builder.ModelsParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.builder.ModificationsParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.builder.YearsParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.MakerAndModelsConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.MakersConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.ModelsConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.ModificationsConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.YearsConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search.AutoboxConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search.EngineConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search.GearboxConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search.MakerConverter;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search.ModelConverter;
import ru.tinkoff.tisdk.carreference.model.Autobox;
import ru.tinkoff.tisdk.carreference.model.Engine;
import ru.tinkoff.tisdk.carreference.model.Gearbox;
import ru.tinkoff.tisdk.carreference.model.Maker;
import ru.tinkoff.tisdk.carreference.model.Model;
import ru.tinkoff.tisdk.carreference.model.Modification;
import ru.tinkoff.tisdk.carreference.model.Year;
import ru.tinkoff.tisdk.gateway.Config;
import ru.tinkoff.tisdk.utils.Preconditions;

public class VehicleGatewayImpl implements VehicleGateway {

    /**
     * Relative paths are appended after the base URL's own path, and each slash starts a new path
     * segment.
     */
    private static final String METHOD_MAKER_MODEL = "api/vehicle_search";
    private static final String METHOD_MAKERS = "api/vehicle_search/mark";
    private static final String METHOD_MODELS = "api/vehicle_search/model";
    private static final String METHOD_MODIFICATIONS = "api/vehicle_search/modifications";
    private static final String METHOD_YEARS = "api/vehicle_search/years";

    /**
     * String.format puts the search value into the last segment, so the value abc gives
     * api/vehicle_search/search/engine/abc.
     */
    private static final String METHOD_SEARCH_AUTOBOX = "api/vehicle_search/search/autobox/%s";
    private static final String METHOD_SEARCH_ENGINE = "api/vehicle_search/search/engine/%s";
    private static final String METHOD_SEARCH_GEARBOX = "api/vehicle_search/search/gearbox/%s";
    private static final String METHOD_SEARCH_MAKER = "api/vehicle_search/search/mark/%s";
    private static final String METHOD_SEARCH_MODEL = "api/vehicle_search/search/model/%s";

    /**
     * Executes every request this gateway makes; its configuration is whatever the caller passed
     * in.
     */
    private final OkHttpClient httpClient;

    public VehicleGatewayImpl(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * HttpUrl.get parses the base and throws IllegalArgumentException if it is not a valid http or
     * https URL. addPathSegments then splits the method on '/' and percent-encodes each segment.
     */
    private HttpUrl getBaseUrl(String method, Map<String, String> params, String baseUrl, int port) {
        HttpUrl.Builder httpBuilder = HttpUrl.get(baseUrl).newBuilder();
        httpBuilder.addPathSegments(method);
        // A port of zero or less leaves the base URL's port, or the scheme default, unchanged, so
        // only a positive value overrides it.
        if (port > 0) {
            httpBuilder.port(port);
        }
        // The search methods pass null and get no query string. Entries are added in HashMap
        // iteration order, which is unspecified, and addQueryParameter encodes both keys and
        // values.
        if (params != null) {
            for (String key : params.keySet()) {
                httpBuilder.addQueryParameter(key, params.get(key));
            }
        }

        return httpBuilder.build();
    }

    /**
     * Reads the insurance base URL and port from Config on every call, so a change there applies
     * to the next request.
     */
    private HttpUrl getBaseUrl(String method, Map<String, String> params) {
        return getBaseUrl(method, params, Config.getBaseUrlInsurance(), Config.getInsurancePort());
    }

    private Request getGetRequest(String method, Map<String, String> params) {
        HttpUrl url = getBaseUrl(method, params);

        // No method is set, so Request.Builder defaults to GET, and this code adds nothing to the
        // request except the URL.
        Request.Builder builder = new Request.Builder();

        builder.url(url);

        return builder.build();
    }

    private String executeRequest(Request request) throws Exception {
        // Blocks until the reply arrives and reads the whole body as text without checking the
        // HTTP status, so error replies also reach the converter. Network failures from execute
        // propagate as IOException.
        return httpClient.newCall(request).execute().body().string();
    }

    /**
     * Any parse failure or server error raised by the converter propagates to the caller
     * unchanged.
     */
    protected <T> T request(Request request, Converter<T, ?> converter) throws Exception {
        String response = executeRequest(request);

        return converter.convert(response);
    }

    private <T> T requestGet(String method, Map<String, String> params, Converter<T, ?> converter) throws Exception {
        Request request = getGetRequest(method, params);

        return request(request, converter);
    }

    @Override
    public List<Pair<Maker, Model>> queryMakerAndModels(String accessToken) throws Exception {
        // The token is checked before any URL is built, so a null token never reaches the network.
        Preconditions.checkNotNull(accessToken);

        Map<String, String> params = new MakerAndModelsParamsBuilder(accessToken).buildQueryParams();

        return requestGet(METHOD_MAKER_MODEL, params, new MakerAndModelsConverter());
    }

    @Override
    public List<Maker> queryMakers(String accessToken) throws Exception {
        Preconditions.checkNotNull(accessToken);

        Map<String, String> params = new MakersParamsBuilder(accessToken).buildQueryParams();

        return requestGet(METHOD_MAKERS, params, new MakersConverter());
    }

    @Override
    public List<Model> queryModels(String makeId, String accessToken) throws Exception {
        // The token is checked before makeId, so if both are null the failure comes from the token
        // check.
        Preconditions.checkNotNull(accessToken);
        Preconditions.checkNotNull(makeId);

        Map<String, String> params = new ModelsParamsBuilder(makeId, accessToken).buildQueryParams();

        return requestGet(METHOD_MODELS, params, new ModelsConverter());
    }

    @Override
    public List<Modification> queryModifications(String accessToken, int modelId) throws Exception {
        Preconditions.checkNotNull(accessToken);
        // Zero and negative model ids fail the argument check before any request is built.
        Preconditions.checkArgument(modelId > 0);

        Map<String, String> params = new ModificationsParamsBuilder(accessToken, modelId).buildQueryParams();

        return requestGet(METHOD_MODIFICATIONS, params, new ModificationsConverter());
    }

    @Override
    public List<Year> queryYears(String accessToken) throws Exception {
        Preconditions.checkNotNull(accessToken);

        Map<String, String> params = new YearsParamsBuilder(accessToken).buildQueryParams();

        return requestGet(METHOD_YEARS, params, new YearsConverter());
    }

    @Override
    public Autobox searchAutobox(String value) throws Exception {
        // The search methods skip input checks and send no query parameters. A null value formats
        // as the text null, addPathSegments percent-encodes the value, and any '/' inside it
        // becomes an extra path segment.
        return requestGet(String.format(METHOD_SEARCH_AUTOBOX, value), null, new AutoboxConverter());
    }

    @Override
    public Engine searchEngine(String value) throws Exception {
        return requestGet(String.format(METHOD_SEARCH_ENGINE, value), null, new EngineConverter());
    }

    @Override
    public Gearbox searchGearbox(String value) throws Exception {
        return requestGet(String.format(METHOD_SEARCH_GEARBOX, value), null, new GearboxConverter());
    }

    @Override
    public Maker searchMaker(String value) throws Exception {
        return requestGet(String.format(METHOD_SEARCH_MAKER, value), null, new MakerConverter());
    }

    @Override
    public Model searchModel(String value) throws Exception {
        return requestGet(String.format(METHOD_SEARCH_MODEL, value), null, new ModelConverter());
    }
}
