/*
 * Sends one GET with fixed JSON headers to an endpoint chosen by the subclass and turns the
 * returned suggestions array into AdditionalInfoSuggest items. Subclasses supply the endpoint, the
 * item count, the mapping from logical keys to JSON paths and the object that holds block data.
 * For each suggestion, the display value may be trimmed by a prefix field, bound extra fields are
 * copied under their destination names, and values over the length limit are dropped.
 */
package address.suggest;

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
import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;
import app.garvavio.suggest.AdditionalInfoSuggest;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import ru.tinkoff.core.smartfields.suggest.StringSuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.core.smartfields.utils.JsonUtils;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public abstract class SuggestBase extends GarvavioPreqSuggestProvider {
    public static final String TAG = "c";

    public static final String STROENIE_ABBREVIATION = "стр";
    private static final int MAX_LENGTH = 150;

    /**
     * Memoises convertKey results per logical key, so repeated lookups of the same key reuse one
     * path list for the life of the instance.
     */
    private final Map<String, Collection<String>> keysMappingCache = new ArrayMap<>();
    private final Map<String, String> headers = new ArrayMap<>(3);

    public SuggestBase(final ApiConfigurator apiConfigurator,
                       final GarvaVioRequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
        headers.put("Accept", "application/json");
        headers.put("Content-type", "application/json");
    }

    @Override
    protected List<AdditionalInfoSuggest> fetchRequestResult(final Uri.Builder uriBuilder,
                                                       final SuggestInfo suggestInfo,
                                                       final String field,
                                                       final Map<String, String> requestParams,
                                                       final Map<String, String> params,
                                                       final List<String> headers) {
        try {
            // An IOException is logged and becomes an empty list, so a network failure reaches
            // callers as no suggestions.
            return parseResponse(getRequestExecutor().get(uriBuilder.build(), this.headers), suggestInfo);
        } catch (IOException e) {
            Logger.error(TAG, "", e);
            return new ArrayList<>();
        }
    }

    protected boolean filter(AdditionalInfoSuggest suggest) {
        // Keeps a suggestion only if its value has at most 150 characters; a 151-character value
        // is dropped.
        return suggest.getValue().length() <= MAX_LENGTH;
    }

    @Override
    protected Uri getBaseUri() {
        return Uri.parse("https://api.bank.example/dadata/suggestions/api/4_1/rs/suggest/" + getUrlEndpoint());
    }

    protected Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> obtainRequestParams(final SuggestProvider.Query query) {
        final Map<String, String> params = super.obtainRequestParams(query);
        params.put("query", query.query);
        final int count = getItemsToRequestCount();
        // For example, -1 adds no count parameter, while 5 adds count=5.
        if (count > 0) params.put("count", String.valueOf(count));
        return params;
    }

    /**
     * Tries each mapped JSON path in order and returns the first non-null value, or null if none
     * match; the cast is unchecked, so the caller's expected type must match what the path holds.
     */
    private <T> T getSuggestField(JSONObject suggest, String key) {
        Collection<String> keys = keysMappingCache.get(key);
        if (keys == null) {
            keys = convertKey(key);
            keysMappingCache.put(key, keys);
        }
        Object result = null;
        for (final String jsonKey : keys) {
            result = JsonUtils.optByPath(suggest, jsonKey);
            if (result != null) break;
        }
        return (T) result;
    }

    protected boolean checkNeedToAppendSpace(String key) {
        return false;
    }

    protected abstract JSONObject getAddressDataJson(JSONObject suggest);

    protected abstract Collection<String> convertKey(String key);

    protected abstract String getUrlEndpoint();

    protected abstract int getItemsToRequestCount();

    protected List<AdditionalInfoSuggest> parseResponse(final String response,
                                                        final SuggestInfo suggestInfo) {
        final List<AdditionalInfoSuggest> suggests = new ArrayList<>();
        try {
            JsonUtils.iterateArray(new JSONObject(response), "suggestions", (index, isLast, object) -> {
                String value = object.getString("value");
                if (suggestInfo.getKeyToCutFrom() != null) {
                    // The value is passed through substringAfter with this field's value plus a
                    // space as the delimiter; a missing field leaves the value untouched.
                    final String prefix = getSuggestField(object, suggestInfo.getKeyToCutFrom());
                    if (prefix != null) {
                        value = StringUtilsKt.substringAfter(value, prefix + " ");
                    }
                }
                final AdditionalInfoSuggest suggest = AdditionalInfoSuggest.of(value);
                suggest.setAdditionalInfo(parseAdditionalData(object, suggestInfo));
                if (filter(suggest)) suggests.add(suggest);
            });
        } catch (JSONException je) {
            // The list is returned rather than an exception thrown: it holds whatever was added
            // before the error, and it is empty if the response itself is not valid JSON.
            Logger.error(TAG, "", je);
        }
        return suggests;
    }

    private Map<String, String> parseAdditionalData(final JSONObject suggest,
                                                    final SuggestInfo suggestInfo) {
        final Map<String, String> data = new ArrayMap<>();
        final List<AdditionalInfoBind> mappings = suggestInfo.getAdditionalInfo();
        // The block is split once per suggestion, before the loop, so the stroenie and corpus
        // bindings share one result.
        Pair<String, String> stroenieKorpus = parseStroenieKorpus(getAddressDataJson(suggest));

        for (final AdditionalInfoBind mapping : mappings) {
            final String key = mapping.getSource();
            final String newKey = mapping.getDestination();
            Object value;
            // These two source names are answered from the block split and never go through
            // convertKey.
            if ("stroenie".equals(key)) {
                value = stroenieKorpus.first;
            } else if ("corpus".equals(key)) {
                value = stroenieKorpus.second;
            } else {
                value = getSuggestField(suggest, key);
                if (checkNeedToAppendSpace(key)) value = value + " ";
            }

            // Null values and the literal text null are skipped; a later binding with the same
            // destination overwrites an earlier one.
            if (value != null && !"null".equals(value)) {
                data.put(newKey, value.toString());
            }
        }
        return data;
    }

    // Splits the block into the stroenie (first) and korpus (second) parts by the block type
    private Pair<String, String> parseStroenieKorpus(JSONObject addressData) {
        if (addressData == null) {
            return new Pair<>(null, null);
        }

        String stroenie = null;
        String korpus = null;
        String block = addressData.optString("block");
        String blockType = addressData.optString("block_type");
        // Example: block_type "стр" with block "5" gives stroenie "5" and no korpus; any type
        // other than this or "к" gives two nulls.
        if (STROENIE_ABBREVIATION.equals(blockType)) {
            stroenie = block;
        } else if ("к".equals(blockType)) {
            // Example: "2стр1" gives korpus "2" and stroenie "1"; "2стр" gives korpus "2" and
            // stroenie null, since nothing follows the abbreviation; "3" gives korpus "3".
            final int stroenieIndex = block.indexOf(STROENIE_ABBREVIATION);
            if (stroenieIndex < 0) {
                korpus = block;
            } else {
                korpus = block.substring(0, stroenieIndex);
                final int blockStart = stroenieIndex + STROENIE_ABBREVIATION.length();
                if (blockStart < block.length()) {
                    stroenie = block.substring(blockStart, block.length());
                }
            }
        }
        return new Pair<>(stroenie, korpus);
    }

    @Override
    public SuggestAdapter createAdapter(final Context context, final SuggestProvider.SuggestAdapterCallback callback) {
        return new StringSuggestAdapter<>(callback);
    }
}
