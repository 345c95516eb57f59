/*
 * Fetches address suggestions by POSTing a JSON body to the endpoint and headers from
 * `DaDataConfigurator`, then parses the response and merges block type into block.
 * `collectRequestParameters` marks each field's request with a region-filter flag, and
 * `performQuery` reads that flag back from the nested request params. When the flag is true and
 * regions were set, the query is limited to those kladr ids. Bounds set through
 * `setFromBound`/`setToBound` are added to every request, and `convertKey` maps suggestion keys to
 * `data.*` response paths.
 */
package ru.tinkoff.tisdk.common;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;
import app.garvavio.suggest.AdditionalInfoSuggest;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import address.suggest.AddressSuggest;
import address.suggest.GarvavioPreqSuggestProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.tisdk.common.network.PostRequestExecutor;
import ru.tinkoff.tisdk.utils.StringUtilsKt;
import timber.log.Timber;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AddressProvider extends AddressSuggest {


    // Keys in each suggestion's additional info; `convertKey` maps each one to the matching
    // `data.*` path in the response.
    public static final String TCS_SUGGEST_KEY_REGION = "region";
    public static final String TCS_SUGGEST_KEY_REGION_KLADR = "region_kladr_id";
    public static final String TCS_SUGGEST_KEY_CITY_KLADR = "city_kladr_id";
    public static final String TCS_SUGGEST_KEY_SETTLEMENT_KLADR = "settlement_kladr_id";
    public static final String TCS_SUGGEST_KEY_STREET_KLADR = "street_kladr_id";
    public static final String TCS_SUGGEST_KEY_HOUSE_KLADR = "house_kladr_id";
    public static final String TCS_SUGGEST_KEY_BLOCK = "block";
    public static final String TCS_SUGGEST_KEY_BLOCK_TYPE = "block_type";
    public static final String TCS_SUGGEST_KEY_POSTAL_CODE = "postal_code";
    public static final String TCS_SUGGEST_KEY_SETTLEMENT = "settlement";
    public static final String IDENTIFIER = "address";
    private static final String PARAM_KEY_VALUE = "value";

    // Written into the request parameters as "true" or "false" by `collectRequestParameters` and
    // parsed back by `performQuery`.
    private static final String KEY_FILTER_REGIONS = "AddressProvider.FILTER_REGIONS";
    // Only fields with one of these two parameter keys get region filtering.
    private static final String KEY_FIELD_REGISTERED_ADDRESS_OWNER = "registered_address_owner";
    private static final String KEY_FIELD_REGISTERED_ADDRESS_INSURER = "registered_address_insurant";

    private static final String PARAM_KEY_QUERY = "query";
    private static final String PARAM_KEY_LOCATIONS = "locations";
    private static final String PARAM_KEY_FROM_BOUND = "from_bound";
    private static final String PARAM_KEY_TO_BOUND = "to_bound";
    private static final String PARAM_KEY_KLADR_ID = "kladr_id";
    protected static final String BOUND_SETTLEMENT = "settlement";
    protected static final String BOUND_CITY = "city";

    // Kladr ids used as location filters; an empty list sends no locations even when filtering is
    // requested. It must not be null, because `buildRequestParams` calls `isEmpty` on it.
    private ArrayList<String> availableRegions = new ArrayList<>();

    // A null or empty bound is left out of the request body.
    private String fromBound;
    private String toBound;

    public AddressProvider(ApiConfigurator apiConfigurator, GarvaVioRequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
    }

    // Example: query "abc", `filterRegions` true, regions [r1, r2], `fromBound` "city" gives
    // {"query":"abc","locations":[{"kladr_id":"r1"},{"kladr_id":"r2"}],"from_bound":{"value":"city"}}.
    private String buildRequestParams(String query, boolean filterRegions){
        final JSONObject requestParams = new JSONObject();

        try {
            requestParams.put(PARAM_KEY_QUERY, query);

            if (filterRegions && !availableRegions.isEmpty()) {
                final JSONArray locations = new JSONArray();
                for (String region : availableRegions) {
                    final JSONObject params = new JSONObject();
                    // A failure here is only logged, and an object without `kladr_id` is still
                    // appended.
                    try {
                        params.put(PARAM_KEY_KLADR_ID, region);
                    } catch (JSONException e) {
                        Timber.w(e, "Unable to put region to JSON");
                    }
                    locations.put(params);
                }
                requestParams.put(PARAM_KEY_LOCATIONS, locations);
            }

            if(!StringUtilsKt.isEmpty(fromBound)){
                requestParams.put(PARAM_KEY_FROM_BOUND, new JSONObject().put(PARAM_KEY_VALUE, fromBound));
            }
            if(!StringUtilsKt.isEmpty(toBound)){
                requestParams.put(PARAM_KEY_TO_BOUND, new JSONObject().put(PARAM_KEY_VALUE, toBound));
            }

        } catch (Throwable error) {
            // Any error, including the checked `JSONException`, propagates unchanged without a
            // throws clause on this method.
            throw sneakyThrow(error);
        }
        return requestParams.toString();
    }

    private List<AdditionalInfoSuggest> fetchRequestResultAddress(Uri.Builder baseUrl, SuggestInfo info, String body) {
        List<AdditionalInfoSuggest> result = new ArrayList<>();
        try {
            // The executor given to the constructor must implement `PostRequestExecutor`, or this
            // cast throws `ClassCastException`.
            final PostRequestExecutor requestExecutor = (PostRequestExecutor) getRequestExecutor();
            final String response = requestExecutor.post(baseUrl.build(), getHeaders(), body);
            result = parseResponse(response, info);
            // Rewrites the block values of the parsed suggestions in place before they are
            // returned.
            prepareBlockString(result);

        } catch (Exception e) {
            // post() declares no checked exceptions, so its IOException is caught here
            if (!(e instanceof IOException)) {
                throw e;
            }
            // On an IO failure the empty list is returned, so the field shows no suggestions
            // instead of failing.
            Timber.e(e);
        }
        return result;
    }

    // Example: block "2" with block type "bld" becomes "bld2". It is left as is when either value
    // is null or empty, and a non-String value would fail the cast.
    private void prepareBlockString(List<AdditionalInfoSuggest> suggests){
        for(AdditionalInfoSuggest suggest : suggests){
            final String block = (String) suggest.getAdditionalInfo().get(TCS_SUGGEST_KEY_BLOCK);
            final String blockType = (String) suggest.getAdditionalInfo().get(TCS_SUGGEST_KEY_BLOCK_TYPE);
            if(!StringUtilsKt.isEmpty(block) && !StringUtilsKt.isEmpty(blockType)) {
                suggest.getAdditionalInfo().put(TCS_SUGGEST_KEY_BLOCK, blockType + block);
            }
        }
    }

    @Override
    protected Map<String, String> collectRequestParameters(SmartField<?> field, SuggestInfo info) {
        Map<String, String> result = super.collectRequestParameters(field, info);
        // The constant is compared first, so a null parameter key just yields "false". The flag is
        // written for every field, never left out.
        if (KEY_FIELD_REGISTERED_ADDRESS_OWNER.equals(field.getParameterKey()) || KEY_FIELD_REGISTERED_ADDRESS_INSURER.equals(field.getParameterKey())) {
            result.put(KEY_FILTER_REGIONS, String.valueOf(true));
        } else {
            result.put(KEY_FILTER_REGIONS, String.valueOf(false));
        }
        return result;
    }

    @Override
    protected Collection<String> convertKey(String key) {
        // A null or empty key maps to no paths.
        if(StringUtilsKt.isEmpty(key)){
            return Collections.emptyList();
        }

        switch (key) {
            case TCS_SUGGEST_KEY_REGION_KLADR:
                return Collections.singleton("data.region_kladr_id");
            case TCS_SUGGEST_KEY_CITY_KLADR:
                return Collections.singleton("data.city_kladr_id");
            case TCS_SUGGEST_KEY_STREET_KLADR:
                return Collections.singleton("data.street_kladr_id");
            case TCS_SUGGEST_KEY_HOUSE_KLADR:
                return Collections.singleton("data.house_kladr_id");
            case TCS_SUGGEST_KEY_BLOCK:
                return Collections.singleton("data.block");
            case TCS_SUGGEST_KEY_BLOCK_TYPE:
                return Collections.singleton("data.block_type");
            // A literal with the same value as `BOUND_CITY`.
            case "city":
                return Collections.singleton("data.city");
            case TCS_SUGGEST_KEY_REGION:
                return Collections.singleton("data.region");
            case TCS_SUGGEST_KEY_POSTAL_CODE:
                return Collections.singleton("data.postal_code");
            case TCS_SUGGEST_KEY_SETTLEMENT:
                return Collections.singleton("data.settlement");
            case TCS_SUGGEST_KEY_SETTLEMENT_KLADR:
                return Collections.singleton("data.settlement_kladr_id");
        }

        // Keys not listed here are resolved by the base class.
        return super.convertKey(key);
    }

    @Override
    protected Uri getBaseUri() {
        return DaDataConfigurator.getEndpoint(getUrlEndpoint());
    }

    @Override
    protected Map<String, String> getHeaders() {
        return DaDataConfigurator.getBaseHeaders();
    }

    @Override
    protected Object performQuery(SuggestProvider.Query query) {
        final List<AdditionalInfoSuggest> empty = new ArrayList<>();
        // A missing query, query text or params map yields no suggestions and no network call.
        if (query == null || query.query == null || query.params == null) {
            return empty;
        }
        boolean filterRegions = false;
        // Filtering stays off unless the nested request params hold the flag as a String;
        // `Boolean.valueOf` is true only for "true", ignoring case.
        if (query.params.containsKey(GarvavioPreqSuggestProvider.KEY_REQUEST_PARAMS)
                && query.params.get(GarvavioPreqSuggestProvider.KEY_REQUEST_PARAMS) instanceof Map) {
            final Map<String, Object> params = (Map<String, Object>) query.params.get(GarvavioPreqSuggestProvider.KEY_REQUEST_PARAMS);
            if (params.containsKey(KEY_FILTER_REGIONS) && params.get(KEY_FILTER_REGIONS) instanceof String) {
                filterRegions = Boolean.valueOf((String) params.get(KEY_FILTER_REGIONS));
            }
        }
        // Null when the params hold no "suggestion" entry; that null is then passed on to
        // `parseResponse`.
        final SuggestInfo info = (SuggestInfo) query.params.get("suggestion");

        return fetchRequestResultAddress(getBaseUri().buildUpon(), info, buildRequestParams(query.query, filterRegions));
    }

    public void setAvailableRegions(ArrayList<String> availableRegions) {
        // Keeps the caller's list itself, so later changes to it affect the following requests.
        this.availableRegions = availableRegions;
    }

    public void setFromBound(String fromBound) {
        this.fromBound = fromBound;
    }

    public void setToBound(String toBound) {
        this.toBound = toBound;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // `RuntimeException` return type only lets callers write "throw sneakyThrow(e)"; it never
        // returns.
        throw (T) thrown;
    }
}
