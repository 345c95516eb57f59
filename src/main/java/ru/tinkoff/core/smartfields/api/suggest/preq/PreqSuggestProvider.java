/*
 * Builds and runs suggest requests for a field from its SuggestInfo. filter checks the info's
 * conditions, reads the current texts of the fields that filters and request parameters name, and
 * stores everything in a params map under the KEY_ constants before handing the query to the base
 * class. performQuery reads that map back, builds the URL from the base or overridden address, the
 * info's path and parameters, and passes the filters on to fetchRequestResult. fetchRequestResult
 * loads the JSON, drops items that fail the filters or the typed prefix, and turns the rest into
 * PreqSuggestItem objects.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log.Logger;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem;
import ru.tinkoff.core.smartfields.api.suggest.ApiSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.preq.condition.SuggestCondition;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.FilterInfo;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestRequestParameter;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

/**
 * Suggests for the fields of a prequalification form, as their {@link SuggestInfo} describes
 * them: the request path and parameters, the conditions under which a request is worth sending,
 * and the filters the items must pass.
 */
public class PreqSuggestProvider extends ApiSuggestProvider {

    private static final String TAG = "PreqSuggestProvider";

    public static final String KEY_SUGGEST_INFO = "suggestion";
    public static final String KEY_ITEMS_PREFIX = "items_prefix";
    public static final String KEY_EQ_FILTERS = "eq_filters";
    public static final String KEY_NEQ_FILTERS = "neq_filters";
    public static final String KEY_UNIQUE_FILTERS = "unique_filters";
    public static final String KEY_REQUEST_PARAMS = "request_params";

    public PreqSuggestProvider(SmartFieldsApiConfigurator apiConfigurator, RequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
    }

    /**
     * Asks for the suggests of the field's text. Nothing is asked while a condition of the info
     * is not met. Field filters and request parameters take the current texts of the fields
     * they name.
     */
    public void filter(String query, SmartField<?> smartField, SuggestInfo suggestInfo) {
        // Any unmet condition ends the call early, so no callback is registered and no request is
        // made.
        if (suggestInfo.getConditions() != null) {
            for (SuggestCondition condition : suggestInfo.getConditions()) {
                if (!condition.isSatisfied(smartField)) {
                    return;
                }
            }
        }
        final Map<String, String> eqFilters = new HashMap<>();
        final Map<String, String> neqFilters = new HashMap<>();
        final List<String> uniqueFilters = new ArrayList<>();
        if (suggestInfo.getFilters() != null) {
            for (FilterInfo filter : suggestInfo.getFilters()) {
                // A unique filter has only a key; its value is never read. It is checked against
                // the earlier items of the same response in fetchRequestResult.
                if (FilterInfo.TYPE_UNIQUE.equals(filter.type)) {
                    uniqueFilters.add(filter.key);
                    continue;
                }
                // For a field filter, the value is the named field's text, which is null when the
                // form or the field is missing. passes compares through String.valueOf, so a null
                // value is compared as the text "null". Negated filters go to the neq map. A later
                // filter with the same key replaces an earlier one in its map.
                final String value = FilterInfo.TYPE_FIELD.equals(filter.type) ?
                        fieldText(smartField, filter.value) : filter.value;
                (filter.negation ? neqFilters : eqFilters).put(filter.key, value);
            }
        }
        // performQuery casts these entries back to SuggestInfo, String, Map<String, String> and
        // List<String>. Any change to a key or a value type must be made on both sides.
        final Map<String, Object> params = new HashMap<>();
        params.put(KEY_SUGGEST_INFO, suggestInfo);
        params.put(KEY_ITEMS_PREFIX, query);
        params.put(KEY_EQ_FILTERS, eqFilters);
        params.put(KEY_NEQ_FILTERS, neqFilters);
        params.put(KEY_UNIQUE_FILTERS, uniqueFilters);
        // The parameters are collected now, so field edits made after this call do not change the
        // request.
        params.put(KEY_REQUEST_PARAMS, collectRequestParameters(smartField, suggestInfo));
        // The callback is registered under the field's uuid, the same key the query is filed under
        // on the next line.
        registerCallback(smartField.getUuid(), smartField);
        filter(query, smartField.getUuid(), params);
    }

    /**
     * The request parameters of the info: constants as given, field parameters with the current
     * text of the field they name (left out while that field has no text).
     */
    protected Map<String, String> collectRequestParameters(SmartField<?> smartField, SuggestInfo suggestInfo) {
        final Map<String, String> requestParams = new HashMap<>();
        if (suggestInfo.getRequestInfo() != null && suggestInfo.getRequestInfo().getParameters() != null) {
            for (SuggestRequestParameter parameter : suggestInfo.getRequestInfo().getParameters()) {
                final String value = SuggestRequestParameter.TYPE_FIELD.equals(parameter.type) ?
                        fieldText(smartField, parameter.value) : parameter.value;
                // A null value leaves the parameter out. This covers a missing field and also a
                // constant whose value is null.
                if (value != null) {
                    requestParams.put(parameter.name, value);
                }
            }
        }
        return requestParams;
    }

    /**
     * Gives null when the field is not attached to a form or when its form has no field with that
     * key.
     */
    private static String fieldText(SmartField<?> smartField, String key) {
        final SmartField<?> field = smartField.isAttachedToForm() ?
                smartField.getForm().findFieldById(0, key) : null;
        return field != null ? field.getStringValue() : null;
    }

    /**
     * The request parameters taken from the fields when the query was made.
     */
    @SuppressWarnings("unchecked")
    protected Map<String, String> obtainRequestParams(Query query) {
        final Map<String, String> params = new HashMap<>();
        // A missing params map or entry gives an empty map. The entries are copied into a new map,
        // so callers can add to the result without changing the query's stored parameters.
        final Object requestParams = query.params != null ? query.params.get(KEY_REQUEST_PARAMS) : null;
        if (requestParams instanceof Map) {
            params.putAll((Map<String, String>) requestParams);
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object performQuery(Query query) {
        final SuggestInfo suggestInfo = (SuggestInfo) query.params.get(KEY_SUGGEST_INFO);
        // When the info has an overridden URL, it replaces the base URI entirely.
        final Uri uri = suggestInfo.getOverriddenUrl() != null ?
                Uri.parse(suggestInfo.getOverriddenUrl()) : getBaseUri();
        final Uri.Builder builder = uri.buildUpon();
        String path = null;
        if (suggestInfo.getRequestInfo() != null) {
            // appendPath encodes the given text as a single segment. When there is no request
            // info, path stays null, and collectAdditionalParameters receives that null.
            path = suggestInfo.getRequestInfo().getPath();
            builder.appendPath(path);
        }
        final Map<String, String> params = obtainRequestParams(query);
        // The parameters come from a HashMap, so their order in the query string is not fixed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // This runs after the info's own parameters have been appended to the same builder.
        collectAdditionalParameters(path, builder);
        return fetchRequestResult(builder, suggestInfo,
                (String) query.params.get(KEY_ITEMS_PREFIX),
                (Map<String, String>) query.params.get(KEY_EQ_FILTERS),
                (Map<String, String>) query.params.get(KEY_NEQ_FILTERS),
                (List<String>) query.params.get(KEY_UNIQUE_FILTERS));
    }

    /**
     * Loads the items and keeps those that start with the typed text and pass the filters: every
     * eq filter's key equals its value, no neq filter's key equals its value, and no two items
     * share a value of a unique key. A failed request gives no items.
     */
    protected List<? extends PreqSuggestItem> fetchRequestResult(Uri.Builder uri, SuggestInfo info, String query,
                                                       Map<String, String> eqFilters,
                                                       Map<String, String> neqFilters,
                                                       List<String> uniqueFilters) {
        // Items keep the order of the response array.
        final List<PreqSuggestItem> items = new ArrayList<>();
        try {
            final String response = getRequestExecutor().get(uri.build(), null);
            // The JSON entries are read from either a top-level array or the array at the info's
            // path.
            final JSONArray array = itemsArray(response, info.getItemsArrayPath());
            // Maps each unique key to the values that accepted items already have. It is new for
            // every request.
            final Map<String, Set<String>> seen = new HashMap<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                final JSONObject itemJson = array.optJSONObject(i);
                // Entries of the array that are not objects are skipped.
                if (itemJson == null) continue;
                final JSONObject item = info.getItemPath() != null ?
                        (JSONObject) JsonUtils.optByPath(itemJson, info.getItemPath()) : itemJson;
                // The filters run before the prefix test. passes only reads seen and never adds to
                // it.
                if (item == null || !passes(item, eqFilters, neqFilters, uniqueFilters, seen)) continue;
                final PreqSuggestItem suggestItem = PreqSuggestItem.createInstance(item.toString(), info.getSuggestDisplayInfo());
                // The prefix test ignores case: the query "mo" keeps an item whose value is
                // "Moscow". A null query or a null item value keeps the item.
                if (query == null || suggestItem.getValue() == null
                        || suggestItem.getValue().toLowerCase().startsWith(query.toLowerCase())) {
                    items.add(suggestItem);
                    // Only kept items are remembered, so an item dropped by the prefix test does
                    // not block a later item with the same unique value. For example, with the
                    // unique key "city", the first kept item with "A" causes later items with "A"
                    // to be dropped.
                    remember(item, uniqueFilters, seen);
                }
            }
        } catch (IOException | JSONException e) {
            // On failure, the items added before the error are returned. The list is empty when
            // the request itself or the parse of the response fails.
            Logger.error(TAG, "", e);
        }
        return items;
    }

    /**
     * With no array path, the response must be a JSON array itself. Otherwise it is parsed as an
     * object and the array is read at the path.
     */
    private static JSONArray itemsArray(String response, String arrayPath) throws JSONException {
        if (arrayPath == null) {
            return new JSONArray(response);
        }
        return JsonUtils.optByPath(new JSONObject(response), arrayPath);
    }

    /**
     * All comparisons go through String.valueOf, so the filter value "1" matches the JSON number
     * 1, and a null on either side compares as "null".
     */
    private static boolean passes(JSONObject item, Map<String, String> eqFilters, Map<String, String> neqFilters,
                                  List<String> uniqueFilters, Map<String, Set<String>> seen) {
        if (eqFilters != null) {
            for (Map.Entry<String, String> filter : eqFilters.entrySet()) {
                if (!String.valueOf(filter.getValue()).equals(String.valueOf((Object) JsonUtils.optByPath(item, filter.getKey())))) {
                    return false;
                }
            }
        }
        if (neqFilters != null) {
            for (Map.Entry<String, String> filter : neqFilters.entrySet()) {
                if (String.valueOf(filter.getValue()).equals(String.valueOf((Object) JsonUtils.optByPath(item, filter.getKey())))) {
                    return false;
                }
            }
        }
        if (uniqueFilters != null) {
            for (String key : uniqueFilters) {
                // The set for a key is created here on first use. remember calls seen.get without
                // a null check and relies on passes having run with the same unique keys.
                Set<String> values = seen.get(key);
                if (values == null) {
                    values = new HashSet<>();
                    seen.put(key, values);
                }
                if (values.contains(String.valueOf((Object) JsonUtils.optByPath(item, key)))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void remember(JSONObject item, List<String> uniqueFilters, Map<String, Set<String>> seen) {
        if (uniqueFilters == null) return;
        for (String key : uniqueFilters) {
            seen.get(key).add(String.valueOf((Object) JsonUtils.optByPath(item, key)));
        }
    }

    @Override
    public SuggestAdapter createAdapter(Context context, SuggestAdapterCallback callback) {
        // The context is not used; the adapter gets only the callback.
        return new PreqSuggestAdapter(callback);
    }
}
