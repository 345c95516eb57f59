/*
 * Maps generic suggestion keys onto JSON paths in an address suggestion response, so the shared
 * parsing in DadataSuggestProvider can read address parts without knowing the response layout.
 * Requests go to the "address" endpoint with no count parameter. Each key is translated by
 * convertKey, block details are read from the response's "data" object, and only the address title
 * gets a trailing space.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;

public class AddressDadataSuggestProvider extends DadataSuggestProvider {

    /**
     * These are the keys convertKey accepts; any other non-empty key makes it throw
     * IllegalArgumentException.
     */
    public static final String TCS_SUGGEST_KEY_ADDRESS_TITLE = "address_title";
    public static final String TCS_SUGGEST_KEY_COUNTRY = "country";
    public static final String TCS_SUGGEST_KEY_PLACE = "place";
    public static final String TCS_SUGGEST_KEY_AREA = "area";
    public static final String TCS_SUGGEST_KEY_CITY = "city";
    public static final String TCS_SUGGEST_KEY_STREET = "street";
    public static final String TCS_SUGGEST_KEY_BUILDING = "building";
    public static final String TCS_SUGGEST_KEY_BUILDING_TYPE = "buildingType";
    public static final String TCS_SUGGEST_KEY_FLAT = "flat";
    public static final String TCS_SUGGEST_KEY_FIAS_LEVEL = "fias_level";


    public AddressDadataSuggestProvider(SmartFieldsApiConfigurator smartFieldsApiConfigurator, RequestExecutor requestExecutor) {
        super(smartFieldsApiConfigurator, requestExecutor);
    }

    @Override
    protected int getItemsToRequestCount() {
        // A value of zero or less makes obtainRequestParams leave out the count parameter, so no
        // count is sent for addresses.
        return -1;
    }

    @Override
    protected String getUrlEndpoint() {
        return "address";
    }

    @Override
    protected Collection<String> convertKey(String key) {
        // Null or empty keys map to no paths, so getSuggestField finds nothing and returns null
        // instead of failing.
        if (TextUtils.isEmpty(key)) {
            return Collections.emptyList();
        }

        switch (key) {
            case TCS_SUGGEST_KEY_ADDRESS_TITLE:
                return Collections.singleton("value");
            case TCS_SUGGEST_KEY_COUNTRY:
                return Collections.singleton("data.country");
            case TCS_SUGGEST_KEY_PLACE:
                return Collections.singleton("data.region_with_type");
            case TCS_SUGGEST_KEY_AREA:
                return Collections.singleton("data.area_with_type");
            case TCS_SUGGEST_KEY_CITY:
                // City tries two paths in order, and getSuggestField returns the first non-null
                // one, so the settlement is used only when no city value is found.
                return Arrays.asList("data.city_with_type", "data.settlement_with_type");
            case TCS_SUGGEST_KEY_STREET:
                return Collections.singleton("data.street_with_type");
            case TCS_SUGGEST_KEY_BUILDING:
                return Collections.singleton("data.house");
            case TCS_SUGGEST_KEY_BUILDING_TYPE:
                return Collections.singleton("data.building_type");
            case TCS_SUGGEST_KEY_FLAT:
                return Collections.singleton("data.flat");
            case TCS_SUGGEST_KEY_FIAS_LEVEL:
                return Collections.singleton("data.fias_level");
            default:
                // This is a runtime exception, not a JSONException, so a key in SuggestInfo that
                // is not listed here propagates out of parseResponse and fetchRequestResult.
                throw new IllegalArgumentException("Unknown key: " + key);
        }
    }

    @Override
    protected JSONObject getAddressDataJson(JSONObject jsonObject) {
        return jsonObject.optJSONObject("data");
    }

    @Override
    protected boolean checkNeedToAppendSpace(String key) {
        // parseAdditionalData appends a space to the address title value; every other key's value
        // is copied unchanged.
        return TCS_SUGGEST_KEY_ADDRESS_TITLE.equals(key);
    }
}
