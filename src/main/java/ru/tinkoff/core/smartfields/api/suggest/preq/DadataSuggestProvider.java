/*
 * Base for providers that fetch suggestions from a JSON suggestion service and turn each entry
 * into a PreqSuggestItem. obtainRequestParams and getBaseUri shape the request, and
 * fetchRequestResult sends it with the JSON headers held by this instance. parseResponse then
 * walks the "suggestions" array, trimming each value, filling its additional info and filtering by
 * length. Subclasses choose the endpoint, the item count and how generic keys become JSON paths,
 * and those translations are cached per instance in keysMappingCache.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq;

import android.content.Context;
import android.net.Uri;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.log.Logger;
import kotlin.text.StringsKt;
import me.gardavia.di2.BackendAddress;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import ru.tinkoff.core.smartfields.suggest.StringSuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

public abstract class DadataSuggestProvider extends PreqSuggestProvider {

    public static final String TAG = "DadataSuggestProvider";
    public static final String STROENIE_ABBREVIATION = "стр";

    /**
     * filter drops items whose value is longer than this many characters.
     */
    private static final int MAX_LENGTH = 150;
    /**
     * Maps each generic key to its JSON paths; getSuggestField fills it lazily, so convertKey runs
     * once per key for this instance.
     */
    private final Map<String, Collection<String>> keysMappingCache = new ArrayMap<>();
    /**
     * Set once in the constructor, sent with every request by fetchRequestResult and returned by
     * getHeaders.
     */
    private final Map<String, String> headers = new ArrayMap<>(3);


    public DadataSuggestProvider(SmartFieldsApiConfigurator smartFieldsApiConfigurator,
                                 RequestExecutor requestExecutor) {
        super(smartFieldsApiConfigurator, requestExecutor);
        headers.put("Accept", "application/json");
        headers.put("Content-type", "application/json");
    }

    /**
     * Subclasses return true for keys whose copied value should end with a space.
     */
    protected boolean checkNeedToAppendSpace(String key) {
        return false;
    }

    protected abstract int getItemsToRequestCount();

    protected abstract String getUrlEndpoint();

    protected abstract Collection<String> convertKey(String key);

    /**
     * Returns the object that holds block and block_type for parseStroenieKorpus, or null when
     * there is none.
     */
    protected abstract JSONObject getAddressDataJson(JSONObject jsonObject);

    /**
     * Tries each mapped path in order and returns the first non-null value, cast to whatever type
     * the caller assigns it to; with no paths or no match it returns null.
     */
    @SuppressWarnings("unchecked")
    private <T> T getSuggestField(JSONObject jsonObject, String generalKey) {
        Collection<String> keys = keysMappingCache.get(generalKey);
        if (keys == null) {
            keys = convertKey(generalKey);
            keysMappingCache.put(generalKey, keys);
        }
        Object val = null;
        for (String key : keys) {
            val = JsonUtils.optByPath(jsonObject, key);
            if (val != null) {
                break;
            }
        }
        return (T) val;
    }

    /**
     * Builds the destination-to-value map for one suggestion from the SuggestInfo binds. Stroenie
     * and corpus are computed once per suggestion from the block fields, and every other source is
     * looked up through getSuggestField.
     */
    private Map<String, String> parseAdditionalData(JSONObject jsonObject, SuggestInfo info) {
        Map<String, String> additionalDataMap = new ArrayMap<>();
        List<AdditionalInfoBind> additionalInfoBinds = info.getAdditionalInfo();
        Pair<String, String> stroenieKorpus = parseStroenieKorpus(getAddressDataJson(jsonObject));
        for (AdditionalInfoBind bind : additionalInfoBinds) {
            String fromVariable = bind.getSource();
            String toVariable = bind.getDestination();
            Object value;

            if ("stroenie".equals(fromVariable)) {
                value = stroenieKorpus.first;
            } else if ("corpus".equals(fromVariable)) {
                value = stroenieKorpus.second;
            } else {
                value = getSuggestField(jsonObject, fromVariable);
                if (checkNeedToAppendSpace(fromVariable)) {
                    value = value + " ";
                }
            }
            // Sources that are missing or hold the text "null" are left out, so the map only
            // contains keys that have a value.
            if (value == null || "null".equals(value)) {
                continue;
            }
            additionalDataMap.put(toVariable, value.toString());
        }
        return additionalDataMap;
    }

    private Pair<String, String> parseStroenieKorpus(JSONObject addressData) {
        if (addressData == null) {
            return new Pair<>(null, null);
        }

        String stroenie = null;
        String corpus = null;
        // optString gives an empty string when a field is absent, so block is never null here.
        String block = addressData.optString("block");
        String blockType = addressData.optString("block_type");
        if (STROENIE_ABBREVIATION.equals(blockType)) {
            stroenie = block;
        } else if ("к".equals(blockType)) {
            int corpusAbbrIndex = block.indexOf(STROENIE_ABBREVIATION);
            if (corpusAbbrIndex < 0) {
                corpus = block;
            } else {
                corpus = block.substring(0, corpusAbbrIndex);
                // Skips past the three characters of the abbreviation; the bound check stops an
                // abbreviation at the very end from producing an empty stroenie.
                corpusAbbrIndex = corpusAbbrIndex + 3;
                if (corpusAbbrIndex < block.length()) {
                    stroenie = block.substring(corpusAbbrIndex, block.length());
                }
            }
        }
        return new Pair<>(stroenie, corpus);
    }

    @Override
    protected List<PreqSuggestItem> fetchRequestResult(Uri.Builder uri, SuggestInfo info, String query, Map<String,
            String> params, Map<String, String> headers, List<String> bearerToken) {
        try {
            // The request uses this provider's header map, not the headers argument, and query and
            // params are not read here, so everything else must already be in uri.
            String responseString = getRequestExecutor().get(uri.build(), this.headers);

            return parseResponse(responseString, info);
        } catch (IOException e) {
            Logger.error(TAG, "", e);
            return new ArrayList<>();
        }
    }

    /**
     * A 150-character value passes and a 151-character one is dropped; subclasses may override
     * this rule.
     */
    protected boolean filter(final PreqSuggestItem item) {
        return item.getValue().length() <= MAX_LENGTH;
    }

    @Override
    protected Uri getBaseUri() {
        // The endpoint name is appended straight after the base address string, for example
        // "address" or "party" from the subclasses.
        return Uri.parse(BackendAddress.of("https://api.bank.example/dadata/suggestions/api/4_1/rs/suggest/")
                + getUrlEndpoint());
    }

    protected Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> obtainRequestParams(Query query) {
        Map<String, String> params = super.obtainRequestParams(query);
        params.put("query", query.query);

        int count = getItemsToRequestCount();
        if (count > 0) {
            params.put("count", String.valueOf(count));
        }
        return params;
    }

    protected List<PreqSuggestItem> parseResponse(String responseString, final SuggestInfo info) {
        final List<PreqSuggestItem> preqSuggestItems = new ArrayList<>();
        try {
            JSONObject responseObject = new JSONObject(responseString);
            JsonUtils.iterateArray(responseObject, "suggestions", new JsonUtils.JSONArrayProcessor() {
                @Override
                public void process(int index, boolean isLast, final JSONObject jsonObject) throws
                        JSONException {
                    String value = jsonObject.getString("value");
                    // When SuggestInfo names a key to cut from, that field's value plus one space
                    // is removed from the end of the value, but only if the value ends with
                    // exactly that text: "A B C " with field "C" becomes "A B ".
                    if (info.getKeyToCutFrom() != null) {
                        String valueToCut = getSuggestField(jsonObject, info.getKeyToCutFrom());
                        if (valueToCut != null) {
                            value = StringsKt.removeSuffix(value, valueToCut + " ");
                        }
                    }
                    PreqSuggestItem item = PreqSuggestItem.createInstance(value);
                    // Additional info is parsed before filtering, so it is also computed for items
                    // that are then dropped.
                    item.setAdditionalInfo(parseAdditionalData(jsonObject, info));
                    if (filter(item)) {
                        preqSuggestItems.add(item);
                    }
                }
            });
        } catch (JSONException e) {
            // The error is logged, and items added before it stay in the returned list; a body
            // that is not a JSON object gives an empty list.
            Logger.error(TAG, "", e);
        }
        return preqSuggestItems;
    }

    @Override
    public SuggestAdapter createAdapter(Context context, SuggestAdapterCallback suggestAdapterCallback) {
        return new StringSuggestAdapter(suggestAdapterCallback);
    }
}
