/*
 * Configures the shared suggestion logic for address lookups. It names the endpoint, maps each
 * public field key to one or more dotted JSON paths inside a suggestion, picks the nested data
 * object used for block parsing and sets the requested item count. The base class calls these
 * hooks while building the request and while parsing each returned suggestion, so any key a caller
 * binds must be one of the constants below.
 */
package address.suggest;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;

import org.json.JSONObject;

public class AddressSuggest extends SuggestBase {
    public static final String TCS_SUGGEST_KEY_COUNTRY =       "country";
    public static final String TCS_SUGGEST_KEY_PLACE =         "place";
    public static final String TCS_SUGGEST_KEY_AREA =          "area";
    public static final String TCS_SUGGEST_KEY_CITY =          "city";
    public static final String TCS_SUGGEST_KEY_STREET =        "street";
    public static final String TCS_SUGGEST_KEY_BUILDING =      "building";
    public static final String TCS_SUGGEST_KEY_BUILDING_TYPE = "buildingType";
    public static final String TCS_SUGGEST_KEY_FLAT =          "flat";
    public static final String TCS_SUGGEST_KEY_ADDRESS_TITLE = "address_title";
    public static final String TCS_SUGGEST_KEY_FIAS_LEVEL =    "fias_level";

    public AddressSuggest(final ApiConfigurator apiConfigurator,
                          final GarvaVioRequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
    }

    @Override
    protected String getUrlEndpoint() {
        return "address";
    }

    @Override
    protected boolean checkNeedToAppendSpace(String key) {
        // Only the address title gets a trailing space appended by the base class before it is
        // stored.
        if (TCS_SUGGEST_KEY_ADDRESS_TITLE.equals(key)) return true;
        return false;
    }

    @Override
    protected Collection<String> convertKey(String originKey) {
        // A null or empty key maps to no paths, so the base class finds no value for it and leaves
        // it out of the result map.
        if (TextUtils.isEmpty(originKey)) return Collections.emptyList();
        switch (originKey) {
            case TCS_SUGGEST_KEY_ADDRESS_TITLE:
                return Collections.singleton("value");
            case TCS_SUGGEST_KEY_COUNTRY:
                return Collections.singleton("data.country");
            case TCS_SUGGEST_KEY_PLACE:
                return Collections.singleton("data.region_with_type");
            case TCS_SUGGEST_KEY_AREA:
                return Collections.singleton("data.area_with_type");
            case TCS_SUGGEST_KEY_CITY:
                // City is the only key with two paths; they are tried in order, so when
                // data.city_with_type yields null the settlement path is read instead.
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
                // Any other key fails fast, and because the base class caches a mapping only after
                // this returns, an unknown key throws again on every use.
                throw new IllegalArgumentException("Unknown key: " + originKey);
        }
    }

    @Override
    protected JSONObject getAddressDataJson(JSONObject object) {
        // Yields null when a suggestion has no data object, which makes the block split return two
        // nulls.
        return object.optJSONObject("data");
    }

    @Override
    protected int getItemsToRequestCount() {
        // A count of zero or less makes the base class send no count parameter at all.
        return -1;
    }
}
