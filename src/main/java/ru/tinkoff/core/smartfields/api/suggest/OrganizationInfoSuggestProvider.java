/*
 * Searches organizations through a suggestion service and returns OrganizationSuggest objects
 * holding a name, INN and KPP. performQuery puts the user's text into the query parameter of a
 * fixed endpoint. fetchRequestResult sends the request with JSON Accept and Content-Type headers
 * and walks the reply's suggestions array. Each value is read by JSON path from a key-to-path
 * mapping that is computed once per key and kept in keysMappingCache for later rows and queries.
 */
package ru.tinkoff.core.smartfields.api.suggest;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.OrganizationInfoSuggestAdapter;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.api.model.OrganizationSuggest;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

/**
 * Простейшая реализация поиска организаций через Dadata
 */
public class OrganizationInfoSuggestProvider extends ApiSuggestProvider {
    private static final String TAG = "OrganizationInfoSuggestProvider";
    private static final String ORGANIZATION_ENDPOINT_URL = "party";

    private static final String NAME = "name";
    private static final String INN = "inn";
    private static final String KPP = "kpp";

    /**
     * Only handed to OrganizationInfoSuggestAdapter and not used in the request itself.
     */
    private final String paramKey;
    private final Map<String, String> headers;
    /**
     * Shared by all queries of this provider and filled lazily by getSuggestField.
     */
    private final Map<String, Collection<String>> keysMappingCache = new HashMap<>();

    public OrganizationInfoSuggestProvider(SmartFieldsApiConfigurator apiConfigurator,
            RequestExecutor requestExecutor, String paramKey) {
        super(apiConfigurator, requestExecutor);
        this.paramKey = paramKey;
        headers = new HashMap<>(3);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
    }

    @Override
    protected Uri getBaseUri() {
        // Returns a fixed address instead of the configurator's base URL, so the configured host
        // has no effect on this provider.
        return Uri.parse("https://api.bank.example/dadata/suggestions/api/4_1/rs/suggest/party");
    }

    @Override
    protected Object performQuery(Query query) throws Exception {
        // Only a null query is cut short, and an empty query string is still sent.
        if (query == null) {
            return new ArrayList<OrganizationSuggest>();
        }

        Uri.Builder builder = getBaseUri().buildUpon();

        Map<String, String> queryParams = new HashMap<>();
        // For the input abc, the request becomes the fixed endpoint with ?query=abc.
        queryParams.put("query", query.query);

        injectRequestParams(builder, queryParams);

        return fetchRequestResult(builder);
    }

    private void injectRequestParams(Uri.Builder builder, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Rows are added while the array is iterated. A JSON or I/O failure is logged and the rows
     * added before it are returned, so callers never see those two exception types.
     */
    private List<OrganizationSuggest> fetchRequestResult(Uri.Builder builder) {
        final List<OrganizationSuggest> result = new ArrayList<>();

        try {
            String json = getRequestExecutor().get(builder.build(), headers);
            JsonUtils.iterateArray((new JSONObject(json)), "suggestions", new JsonUtils.JSONArrayProcessor() {
                @Override
                public void process(int i, boolean isLast, JSONObject object)
                        throws JSONException {

                    final String name = getSuggestField(object, NAME);
                    final String inn = getSuggestField(object, INN);
                    final String kpp = getSuggestField(object,  KPP);

                    result.add(new OrganizationSuggest(name, inn, kpp));
                }
            });
        } catch (JSONException | IOException e) {
            Logger.warn(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * Maps a logical key to the JSON paths that may hold it: NAME reads the top-level value, while
     * INN and KPP read fields inside data. An empty key maps to no paths, and an unknown key
     * throws IllegalArgumentException.
     */
    private Collection<String> convertKey(final String key) {
        if (TextUtils.isEmpty(key)) {
            return Collections.emptyList();
        }
        switch (key) {
            case NAME:
                return Collections.singleton("value");
            case INN:
                return Collections.singleton("data.inn");
            case KPP:
                return Collections.singleton("data.kpp");
        }
        throw new IllegalArgumentException("Unknown key: " + key);
    }

    /**
     * Returns the value at the first mapped path that is non-null, or null when none matches. For
     * example, INN reads data.inn. The result is cast unchecked to the caller's type, which here
     * is String.
     */
    private <T> T getSuggestField(final JSONObject json, final String key) {
        Collection<String> mapping = keysMappingCache.get(key);
        // The mapping is cached per key, so convertKey runs once per key for the provider's
        // lifetime.
        if (mapping == null)  {
            mapping = convertKey(key);
            keysMappingCache.put(key, mapping);
        }
        T value = null;
        for (String mappingKey : mapping) {
            value = (T) JsonUtils.optByPath(json, mappingKey);
            if (value != null) {
                return value;
            }
        }
        return value;
    }

    @Override
    public SuggestAdapter createAdapter(Context context, SuggestAdapterCallback adapterCallback) {
        return new OrganizationInfoSuggestAdapter(adapterCallback, paramKey);
    }
}
